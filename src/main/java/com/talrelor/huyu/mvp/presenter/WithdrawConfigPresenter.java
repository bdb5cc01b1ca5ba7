/*
 * Loads the withdrawal options, the rule and the Alipay binding through WithdrawModel.
 * showProgress runs before the request starts. dismissProgress runs on both the success and the
 * error path before the view is told, so the dialog is closed by the time the view handles the
 * answer.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.WithdrawConfigBean;
import com.talrelor.huyu.mvp.model.WithdrawModel;
import com.talrelor.huyu.mvp.view.WithdrawConfigView;

import io.reactivex.disposables.Disposable;

public class WithdrawConfigPresenter extends BasePresenterImp<WithdrawConfigView, WithdrawConfigBean> {

    private WithdrawModel withdrawModel = new WithdrawModel();

    public WithdrawConfigPresenter(WithdrawConfigView baseView) {
        super(baseView);
    }

    public void getWithdrawConfig() {
        baseView.showProgress();
        withdrawModel.getWithdrawConfig(new RequestCallBack<WithdrawConfigBean>() {
            @Override
            protected void onHandleSuccess(WithdrawConfigBean data) {
                baseView.dismissProgress();
                baseView.onWithdrawConfigSuccess(data);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                baseView.dismissProgress();
                baseView.onWithdrawConfigFail(errorCode, msg);
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }
}
