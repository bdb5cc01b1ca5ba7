/*
 * Turns RxJava Observer events for responses wrapped in BaseResp into three abstract hooks:
 * onDisposable, onHandleSuccess and onHandleError. Each successful emission goes either to the
 * success hook or the error hook, depending on its code. Any stream error is logged first. An HTTP
 * 401 also ends the session and opens LoginActivity. Every error then reaches onHandleError.
 */
package com.talrelor.huyu.callback;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.BaseResp;
import com.talrelor.huyu.mvp.ui.activity.LoginActivity;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.adapter.rxjava2.HttpException;

public abstract class RequestCallBack<T> implements Observer<BaseResp<T>> {
    public static final String TAG = "RequestCallBack";

    @Override
    public void onSubscribe(Disposable d) {
        onDisposable(d);
    }

    protected abstract void onDisposable(Disposable d);

    @Override
    public void onNext(BaseResp<T> t) {

        // Only code 1 counts as success; any other code, including 0, goes to onHandleError with
        // the server message, and the data is not read.
        if (t.getCode() == 1) {
            onHandleSuccess(t.getData());
        } else {
            onHandleError(t.getCode(), t.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()));
        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
            PreferenceUtil.remove(Constants.USER_INFO);
            MyApp.app.finishAllActivity();
            Toast.makeText(MyApp.app, "登录失效", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(MyApp.app, LoginActivity.class);
            // An activity started from the application context rather than an activity needs
            // NEW_TASK, or Android refuses to start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.app.startActivity(intent);
        }
        // This runs for every error, including after the 401 redirect, with -1 marking failures
        // that came through onError rather than from a BaseResp code.
        onHandleError(-1, e.getMessage());
    }

    protected abstract void onHandleError(int code, String message);

    @Override
    public void onComplete() {

    }

    protected abstract void onHandleSuccess(T t);
}
