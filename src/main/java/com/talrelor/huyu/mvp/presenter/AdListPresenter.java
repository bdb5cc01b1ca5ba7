/*
 * Fetches an ad list for a view. getAdList gathers the device id, OAID and OS version from
 * TelephoneUtil and sends them to AdModel with the caller's ad type and page. It then forwards the
 * parsed AdListBean, or the error code and message, to the AdListView given to the constructor.
 * Unlike the other presenters here, it shows no progress indicator.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.mvp.model.AdModel;
import com.talrelor.huyu.mvp.view.AdListView;
import com.talrelor.huyu.utils.TelephoneUtil;

import io.reactivex.disposables.Disposable;

public class AdListPresenter extends BasePresenterImp<AdListView, AdListBean> {

    private AdModel adModel = new AdModel();

    public AdListPresenter(AdListView baseView) {
        super(baseView);
    }

    /**
     * The result is not returned; the view learns of it only through onAdListSuccess or
     * onAdListFail once the callback fires.
     */
    public void getAdList(String adtype, String page, String appId){
        String imei = TelephoneUtil.getDeviceId(MyApp.app);
        String oaid = TelephoneUtil.getOaid();
        int systemVersion = TelephoneUtil.getSystemVersion();
        // The system version goes out as a decimal string, e.g. 29 becomes "29". The page
        // argument is followed by a fixed platform "2".
        adModel.getAdList(imei,""+systemVersion,oaid,adtype, page,"2", new RequestCallBack<AdListBean>() {

            @Override
            protected void onHandleSuccess(AdListBean data) {
                baseView.onAdListSuccess(data);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                baseView.onAdListFail(errorCode,msg);
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }
}
