/*
 * Asks the server for the latest version through LoginModel and hands VersionView the VersionBean
 * or the error code and message. Comparing versions is left to the view. No progress dialog is
 * shown, and the Disposable is not kept.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.VersionBean;
import com.talrelor.huyu.mvp.model.LoginModel;
import com.talrelor.huyu.mvp.view.VersionView;

import io.reactivex.disposables.Disposable;

public class VersionPresenter extends BasePresenterImp<VersionView, VersionBean> {

    private LoginModel loginModel = new LoginModel();

    public VersionPresenter(VersionView baseView) {
        super(baseView);
    }

    public void checkVersion() {
        loginModel.checkVersion(new RequestCallBack<VersionBean>() {
            @Override
            protected void onHandleSuccess(VersionBean data) {
                baseView.onCheckVersionSuccess(data);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                baseView.onCheckVersionFail(errorCode, msg);
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }
}
