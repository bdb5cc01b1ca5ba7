/*
 * Fetches the recent-rewards feed and the earnings ranking through one AdModel. Each outcome goes
 * to the matching success or failure method of AllMakeView. The two requests are independent and
 * may finish in any order. Neither shows a progress dialog, so the view gets no loading signal
 * from here.
 */
package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.AllMakeBean;
import com.talrelor.huyu.mvp.bean.ZhuanBangBean;
import com.talrelor.huyu.mvp.model.AdModel;
import com.talrelor.huyu.mvp.view.AllMakeView;

import io.reactivex.disposables.Disposable;

/**
 * The home tab's 大家在做 list and 赚钱榜.
 */
public class AllMakePresenter extends BasePresenterImp<AllMakeView, AllMakeBean> {

    private AdModel adModel = new AdModel();

    public AllMakePresenter(AllMakeView baseView) {
        super(baseView);
    }

    public void getAllMakeMoney() {
        adModel.getAllMakeMoney(new RequestCallBack<AllMakeBean>() {
            @Override
            protected void onHandleSuccess(AllMakeBean data) {
                baseView.onAllMakeSuccess(data);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                baseView.onAllMakeFail(errorCode, msg);
            }

            // The Disposable is not kept, so the request runs to its end and still calls baseView.
            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }

    public void getZhuanBangBean() {
        adModel.getZhuanBangBean(new RequestCallBack<ZhuanBangBean>() {
            @Override
            protected void onHandleSuccess(ZhuanBangBean data) {
                baseView.onZhuanBangSuccess(data);
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                baseView.onZhuanBangFail(errorCode, msg);
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }
}
