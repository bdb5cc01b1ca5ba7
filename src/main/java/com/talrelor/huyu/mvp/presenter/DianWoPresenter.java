/*
 * Gathers the device id, OAID and system version from TelephoneUtil and sends them through
 * AdModel, with a progress dialog shown while waiting. On either outcome the dialog is dismissed
 * first. DianWoView then gets the chosen ad or the error code and message.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.DianWoBean;
import com.talrelor.huyu.mvp.model.AdModel;
import com.talrelor.huyu.mvp.view.DianWoView;
import com.talrelor.huyu.utils.TelephoneUtil;

import io.reactivex.disposables.Disposable;

/**
 * 点我赚: asks the server to pick an ad for this device.
 */
public class DianWoPresenter extends BasePresenterImp<DianWoView, DianWoBean> {

    private AdModel adModel = new AdModel();

    public DianWoPresenter(DianWoView baseView) {
        super(baseView);
    }

    public void getDianWoConfig() {
        baseView.showProgress();
        // Uses the application context, since the presenter holds no Context of its own.
        String imei = TelephoneUtil.getDeviceId(MyApp.app);
        String oaid = TelephoneUtil.getOaid();
        int systemVersion = TelephoneUtil.getSystemVersion();
        // The int version is turned into text by concatenation because the request takes strings.
        adModel.getDianWoConfig(imei, "" + systemVersion, oaid, new RequestCallBack<DianWoBean>() {
            @Override
            protected void onHandleSuccess(DianWoBean data) {
                baseView.dismissProgress();
                baseView.onSuccessDianWo(data);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                baseView.dismissProgress();
                baseView.onFailDianWo(errorCode, msg);
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }
}
