/*
 * Loads the user's invite figures through WithdrawModel and hands InviteInfoView either the
 * InviteInfoBean or the error code and message. No progress dialog is shown. The Disposable is not
 * kept, so a load runs to its end even after the view has gone.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.InviteInfoBean;
import com.talrelor.huyu.mvp.model.WithdrawModel;
import com.talrelor.huyu.mvp.view.InviteInfoView;

import io.reactivex.disposables.Disposable;

public class InviteInfoPresenter extends BasePresenterImp<InviteInfoView, InviteInfoBean> {

    private WithdrawModel withdrawModel = new WithdrawModel();

    public InviteInfoPresenter(InviteInfoView baseView) {
        super(baseView);
    }

    public void getInviteInfo() {
        withdrawModel.getInviteInfo(new RequestCallBack<InviteInfoBean>() {
            @Override
            protected void onHandleSuccess(InviteInfoBean data) {
                baseView.onInviteInfoSuccess(data);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                baseView.onInviteInfoFail(errorCode, msg);
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }
}
