/*
 * Handles the phone-number flows for a PhoneView through LoginModel: requesting an SMS code,
 * logging in with a number and code, and binding a number with an invite code. loginMobile sends
 * the same device details as WeChat login (IMEI, SIM flag, model-plus-brand), while bindPhone
 * sends only the IMEI. Every request shows progress, then dismisses it on both outcomes before it
 * calls the matching success or fail method on the view.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.BindPhoneBean;
import com.talrelor.huyu.mvp.bean.LoginBean;
import com.talrelor.huyu.mvp.bean.YzmBean;
import com.talrelor.huyu.mvp.model.LoginModel;
import com.talrelor.huyu.mvp.view.PhoneView;
import com.talrelor.huyu.utils.TelephoneUtil;

import io.reactivex.disposables.Disposable;

public class PhonePresenter extends BasePresenterImp<PhoneView, YzmBean> {

    private LoginModel loginModel = new LoginModel();

    public PhonePresenter(PhoneView baseView) {
        super(baseView);
    }

    public void loginMobile(String mobile, String code, String inviteCode){
        baseView.showProgress();
        String imei = TelephoneUtil.getIMEI(MyApp.app);
        int hasSimCard = TelephoneUtil.isHasSimCard(MyApp.app);
        String brand = TelephoneUtil.getSystemModel() + TelephoneUtil.getDeviceBrand();
        // The SIM flag goes out as text, e.g. 0 becomes "0", and brand is the model followed by
        // the brand with no separator.
        loginModel.loginMobile(mobile,code,imei,""+hasSimCard,brand,inviteCode,new RequestCallBack<LoginBean>() {
            @Override
            protected void onHandleSuccess(LoginBean data) {
                baseView.dismissProgress();
                baseView.onMobileLoginSuccess(data);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                baseView.dismissProgress();
                baseView.onMobileLoginFail(errorCode,msg);
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }

    public void getSmsCode(String mobile){
        baseView.showProgress();
        loginModel.getSmsCode(mobile,new RequestCallBack<YzmBean>() {
            @Override
            protected void onHandleSuccess(YzmBean data) {
                baseView.dismissProgress();
                // The YzmBean is not passed on, and the view always receives an empty string on
                // success, so it cannot rely on that argument for the code itself.
                baseView.onSmsCodeSuccess("");
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                baseView.dismissProgress();
                baseView.onSmsCodeFail(errorCode, msg);
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }

    public void bindPhone(String mobile, String code, String inviteCode){
        baseView.showProgress();
        String imei = TelephoneUtil.getIMEI(MyApp.app);
        loginModel.bindPhone(mobile,code,imei,inviteCode,new RequestCallBack<BindPhoneBean>() {
            @Override
            protected void onHandleSuccess(BindPhoneBean data) {
                baseView.dismissProgress();
                // BindPhoneBean is dropped, and the view gets only the success signal.
                baseView.onBindPhoneSuccess();
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                baseView.dismissProgress();
                baseView.onBindPhoneFail(errorCode,msg);
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }
}
