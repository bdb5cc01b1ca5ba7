/*
 * Loads the day's tasks and claims a task's reward through one AdModel. Loading reports straight
 * to DailyListView. Claiming wraps the request in showProgress and dismissProgress, and dismisses
 * before either result method so the dialog is gone when the view reacts.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.DailyListBean;
import com.talrelor.huyu.mvp.model.AdModel;
import com.talrelor.huyu.mvp.view.DailyListView;

import io.reactivex.disposables.Disposable;

/**
 * The day's tasks, and claiming a finished one.
 */
public class DailyPresenter extends BasePresenterImp<DailyListView, DailyListBean> {

    private AdModel adModel = new AdModel();

    public DailyPresenter(DailyListView baseView) {
        super(baseView);
    }

    public void getDailyList() {
        adModel.getDailyList(new RequestCallBack<DailyListBean>() {
            @Override
            protected void onHandleSuccess(DailyListBean data) {
                baseView.onDailyListSuccess(data);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                baseView.onDailyListFail(errorCode, msg);
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }

    /**
     * onGetMoneySuccess gets no data, so a task's new status is seen only after getDailyList runs
     * again.
     */
    public void getDailyMoney(String id) {
        baseView.showProgress();
        // The answer's data is not read, so Object is enough as the type.
        adModel.getDailyMoney(id, new RequestCallBack<Object>() {
            @Override
            protected void onHandleSuccess(Object data) {
                baseView.dismissProgress();
                baseView.onGetMoneySuccess();
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                baseView.dismissProgress();
                baseView.onGetMoneyFail(errorCode, msg);
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }
}
