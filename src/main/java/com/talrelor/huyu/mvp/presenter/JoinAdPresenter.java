/*
 * Requests one page of joined ads through WithdrawModel, sending the page with the device id,
 * system version and OAID from TelephoneUtil. Results and errors go straight to JoinAdView without
 * a progress dialog. The view drives paging by passing each page number as text.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.JoinAdBean;
import com.talrelor.huyu.mvp.model.WithdrawModel;
import com.talrelor.huyu.mvp.view.JoinAdView;
import com.talrelor.huyu.utils.TelephoneUtil;

import io.reactivex.disposables.Disposable;

/**
 * The ads the user took part in, a page at a time, with the same device fields as the ad list.
 */
public class JoinAdPresenter extends BasePresenterImp<JoinAdView, JoinAdBean> {

    private WithdrawModel withdrawModel = new WithdrawModel();

    public JoinAdPresenter(JoinAdView baseView) {
        super(baseView);
    }

    public void getJoinAdList(String page) {
        String imei = TelephoneUtil.getDeviceId(MyApp.app);
        String oaid = TelephoneUtil.getOaid();
        // These values are read on each call rather than once, so every page request sends the
        // current values.
        int systemVersion = TelephoneUtil.getSystemVersion();
        // The int version becomes text by concatenation to match the string parameter.
        withdrawModel.getJoinAdList(imei, "" + systemVersion, oaid, page, new RequestCallBack<JoinAdBean>() {
            @Override
            protected void onHandleSuccess(JoinAdBean data) {
                baseView.onJoinListSuccess(data);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                baseView.onJoinListFail(errorCode, msg);
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }
}
