/*
 * Wraps DataManager requests for login, user info, SMS codes, phone binding, settings, version
 * checks and account closing. Each method builds the request from its arguments, runs it on the
 * RxJava io scheduler, delivers results on the Android main thread and subscribes the caller's
 * RequestCallBack. That callback then decides success from the response code. The methods return
 * nothing, so a caller cancels through the Disposable handed to the callback's onDisposable.
 */
package com.talrelor.huyu.mvp.model;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.BindPhoneBean;
import com.talrelor.huyu.mvp.bean.LoginBean;
import com.talrelor.huyu.mvp.bean.SettingBean;
import com.talrelor.huyu.mvp.bean.UserInfo;
import com.talrelor.huyu.mvp.bean.VersionBean;
import com.talrelor.huyu.mvp.bean.YzmBean;
import com.talrelor.huyu.network.DataManager;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginModel {
    /**
     * Each LoginModel creates and owns its own DataManager; it is never replaced after
     * construction.
     */
    private final DataManager mDataManager;

    public LoginModel() {
        mDataManager = new DataManager();
    }


    public void loginWx(String code, String imei, String sim, String modal, String position, RequestCallBack<LoginBean> callBack) {
        // subscribeOn moves the network work off the main thread. observeOn brings the callback
        // hooks back onto it, which the Toast and startActivity in RequestCallBack.onError rely
        // on.
        mDataManager.loginWx(code, imei, sim, modal, position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void loginMobile(String mobile, String mobile_code, String imei, String sim, String modal, String position, RequestCallBack<LoginBean> callBack) {
        mDataManager.loginMobile(mobile, mobile_code, imei, sim, modal, position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }


    public void getUserInfo(RequestCallBack<UserInfo> callBack) {
        // The user id is read from preferences on every call, so it follows the latest login; if
        // none is stored, an empty string is sent.
        mDataManager.getUserInfo(PreferenceUtil.getString(Constants.USER_ID, ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack);
    }

    public void getSmsCode(String mobile, RequestCallBack<YzmBean> callBack) {
        mDataManager.getSmsCode(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //绑定手机
    public void bindPhone(String mobile, String mobile_code, String imei, String invite_code, RequestCallBack<BindPhoneBean> callBack) {
        // mobile, mobile_code, imei and invite_code are passed through with no format check here.
        mDataManager.bindPhone(mobile, mobile_code, imei, invite_code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //首页设置
    public void getSettingInfo(RequestCallBack<SettingBean> callBack) {
        mDataManager.getSettingInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //获取版本
    public void checkVersion(RequestCallBack<VersionBean> callBack) {
        mDataManager.checkVersion().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //注销账号
    public void closeAccount(RequestCallBack callBack) {
        // A raw RequestCallBack, so onHandleSuccess receives the data as Object and any caller use
        // needs a cast.
        mDataManager.closeAccount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
