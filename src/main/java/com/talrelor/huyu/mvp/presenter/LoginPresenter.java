/*
 * Drives WeChat login and the user-profile fetch for a LoginView. loginWx collects the IMEI, a
 * SIM-present flag and a model-plus-brand string, sends them with the WeChat code and invite code
 * through LoginModel, and hands back the LoginBean. getUserInfo saves the returned profile to
 * preferences before it notifies the view. Each call shows progress first and dismisses it on both
 * success and error, before the view callback runs.
 */
package com.talrelor.huyu.mvp.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.LoginBean;
import com.talrelor.huyu.mvp.bean.UserInfo;
import com.talrelor.huyu.mvp.model.LoginModel;
import com.talrelor.huyu.mvp.view.LoginView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.utils.TelephoneUtil;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenterImp<LoginView, LoginBean> {

    private LoginModel loginModel = new LoginModel();

    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }

    public void loginWx(String wxcode, String inviteCode){
        baseView.showProgress();
        String imei = TelephoneUtil.getIMEI(MyApp.app);
        Log.e("imei",imei+":"+TelephoneUtil.getOaid());
        // The SIM flag is an int sent as its decimal text, e.g. 1 becomes "1".
        int hasSimCard = TelephoneUtil.isHasSimCard(MyApp.app);
        // Model and brand are joined with no separator, so model "A1" and brand "B" yield "A1B".
        String brand = TelephoneUtil.getSystemModel() + TelephoneUtil.getDeviceBrand();
        loginModel.loginWx(wxcode,imei,""+hasSimCard,brand,inviteCode,new RequestCallBack<LoginBean>() {
            @Override
            protected void onHandleSuccess(LoginBean data) {
                baseView.dismissProgress();
                baseView.onWxLoginSuccess(data);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                baseView.dismissProgress();
                baseView.onWxLoginFail(errorCode, msg);
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }

    public void getUserInfo(){
        baseView.showProgress();
        loginModel.getUserInfo(new RequestCallBack<UserInfo>() {
            @Override
            protected void onHandleSuccess(UserInfo data) {
                //存储用户信息
                PreferenceUtil.put(Constants.USER_INFO, JSON.toJSONString(data));
                // Both preference writes happen before onUserInfoSuccess, so the stored profile
                // and invite code already hold the new values when the view is told.
                PreferenceUtil.put(Constants.INVITE_CODE,data.getInvite_code());
                baseView.dismissProgress();
                baseView.onUserInfoSuccess();
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                baseView.dismissProgress();
                baseView.onUserInfoFail(errorCode,msg);
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }
}
