/*
 * Loads the settings data through LoginModel and passes the SettingBean or the error code and
 * message to SettingInfoView. No progress dialog is shown, and no Disposable is kept, so leaving
 * the view early does not stop the request.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.SettingBean;
import com.talrelor.huyu.mvp.model.LoginModel;
import com.talrelor.huyu.mvp.view.SettingInfoView;

import io.reactivex.disposables.Disposable;

public class SettingInfoPresenter extends BasePresenterImp<SettingInfoView, SettingBean> {

    private LoginModel loginModel = new LoginModel();

    public SettingInfoPresenter(SettingInfoView baseView) {
        super(baseView);
    }

    public void getSettingInfo() {
        loginModel.getSettingInfo(new RequestCallBack<SettingBean>() {
            @Override
            protected void onHandleSuccess(SettingBean data) {
                baseView.onSettingInfoSuccess(data);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                baseView.onSettingInfoFail(errorCode, msg);
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }
}
