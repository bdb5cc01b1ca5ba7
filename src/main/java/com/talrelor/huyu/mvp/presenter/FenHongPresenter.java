/*
 * Requests the share-out bonus through WithdrawModel and reports only whether it worked. The
 * progress indicator is shown first and is dismissed on both outcomes, before the FenHongView
 * hears of success or of the error code and message.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.model.WithdrawModel;
import com.talrelor.huyu.mvp.view.FenHongView;

import io.reactivex.disposables.Disposable;

public class FenHongPresenter extends BasePresenterImp<FenHongView, Object> {

    private WithdrawModel withdrawModel = new WithdrawModel();
    public FenHongPresenter(FenHongView baseView) {
        super(baseView);
    }

    public void getShareoutbonus(){
        baseView.showProgress();
        withdrawModel.getShareoutbonus(new RequestCallBack<Object>() {
            @Override
            protected void onHandleSuccess(Object data) {
                baseView.dismissProgress();
                baseView.onGetFenHongSuccess();
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                baseView.dismissProgress();
                baseView.onGetFenHongFail(errorCode,msg);
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }
}
