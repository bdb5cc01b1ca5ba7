/*
 * Fetches today's count of finished ad tasks through AdModel and forwards the OneRenWuBean or the
 * error code and message to OneRenWuView. No progress dialog is shown, and the Disposable is
 * dropped, so the request is not cancelled when the view leaves.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.OneRenWuBean;
import com.talrelor.huyu.mvp.model.AdModel;
import com.talrelor.huyu.mvp.view.OneRenWuView;

import io.reactivex.disposables.Disposable;

public class OneRenWuPresenter extends BasePresenterImp<OneRenWuView, OneRenWuBean> {

    private AdModel adModel = new AdModel();

    public OneRenWuPresenter(OneRenWuView baseView) {
        super(baseView);
    }

    public void getOneRenWu() {
        adModel.getOneRenWu(new RequestCallBack<OneRenWuBean>() {
            @Override
            protected void onHandleSuccess(OneRenWuBean data) {
                baseView.onRenWuSuccess(data);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                baseView.onRenWuFail(errorCode, msg);
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }
}
