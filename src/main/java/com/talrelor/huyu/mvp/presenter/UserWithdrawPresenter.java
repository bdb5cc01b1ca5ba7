/*
 * Sends a withdrawal request through WithdrawModel with an option id and a type, both as text. A
 * progress dialog brackets the call and is dismissed before the view hears the result. The
 * answer's data is not read, so the view learns only that the request succeeded, or gets the error
 * code and message.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.model.WithdrawModel;
import com.talrelor.huyu.mvp.view.UserWithdrawView;

import io.reactivex.disposables.Disposable;

public class UserWithdrawPresenter extends BasePresenterImp<UserWithdrawView, Object> {

    private WithdrawModel withdrawModel = new WithdrawModel();

    public UserWithdrawPresenter(UserWithdrawView baseView) {
        super(baseView);
    }

    public void userWithdraw(String id, String type) {
        baseView.showProgress();
        withdrawModel.userWithdraw(id, type, new RequestCallBack<Object>() {
            @Override
            protected void onHandleSuccess(Object data) {
                baseView.dismissProgress();
                baseView.onUserWithdrawSuccess();
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                baseView.dismissProgress();
                baseView.onUserWithdrawFail(errorCode, msg);
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }
}
