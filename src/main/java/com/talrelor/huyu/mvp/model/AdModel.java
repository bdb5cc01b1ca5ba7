/*
 * Turns presenter calls into DataManager requests. Every method fetches the reactive source,
 * applies the thread switch named on the class and subscribes the caller's RequestCallBack, which
 * is the only receiver of the result or error. Nothing is returned, so a request can be cancelled
 * only through the Disposable handed to the callback.
 */
package com.talrelor.huyu.mvp.model;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.mvp.bean.AllMakeBean;
import com.talrelor.huyu.mvp.bean.DailyListBean;
import com.talrelor.huyu.mvp.bean.DianWoBean;
import com.talrelor.huyu.mvp.bean.OneRenWuBean;
import com.talrelor.huyu.mvp.bean.ZhuanBangBean;
import com.talrelor.huyu.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Ad and task requests, with LoginModel's threading: io scheduler for the request, main thread for
 * the callback.
 */
public class AdModel {
    /**
     * Each AdModel builds its own DataManager, and each shown presenter holds its own AdModel.
     */
    private final DataManager mDataManager;

    public AdModel() {
        mDataManager = new DataManager();
    }

    /**
     * All six request arguments are strings, so numbers such as the page and the platform are
     * turned into text by the caller.
     */
    public void getAdList(String deviceid, String androidosv, String oaid, String adtype, String page, String platform, RequestCallBack<AdListBean> callBack) {
        // subscribeOn moves the request onto the io pool, and observeOn hands the callback its
        // result on the main thread, where it may touch views.
        mDataManager.getAdList(deviceid, androidosv, oaid, adtype, page, platform).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //点我赚
    public void getDianWoConfig(String deviceid, String androidosv, String oaid, RequestCallBack<DianWoBean> callBack) {
        mDataManager.getDianWoConfig(deviceid, androidosv, oaid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //一元任务完成数
    public void getOneRenWu(RequestCallBack<OneRenWuBean> callBack) {
        mDataManager.getOneRenWu().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //最新收益动态
    public void getAllMakeMoney(RequestCallBack<AllMakeBean> callBack) {
        mDataManager.getAllMakeMoney().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //赚钱榜
    public void getZhuanBangBean(RequestCallBack<ZhuanBangBean> callBack) {
        mDataManager.getZhuanBangBean().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //每日任务
    public void getDailyList(RequestCallBack<DailyListBean> callBack) {
        mDataManager.getDailyList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //完成每日任务
    public void getDailyMoney(String id, RequestCallBack callBack) {
        // The RequestCallBack here is raw because the answer's data type is not fixed;
        // DailyPresenter passes a RequestCallBack<Object>.
        mDataManager.getDailyMoney(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
