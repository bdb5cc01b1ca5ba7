/*
 * Wraps DataManager requests for withdrawal records, money details, ad-join lists, Alipay binding,
 * withdrawals, invites, rankings, withdrawal config, a WeChat binding image, shareout bonus and
 * invite info. Every method follows one pattern: get the Observable from DataManager, subscribeOn
 * io, observeOn the main thread, then subscribe the given RequestCallBack. That callback's onNext
 * treats code 1 as success. Methods taking a raw RequestCallBack hand their data to
 * onHandleSuccess as Object. Each instance owns one DataManager created in the constructor.
 */
package com.talrelor.huyu.mvp.model;

import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.BangWxImgBean;
import com.talrelor.huyu.mvp.bean.InviteInfoBean;
import com.talrelor.huyu.mvp.bean.JoinAdBean;
import com.talrelor.huyu.mvp.bean.MyMoneyDetailBean;
import com.talrelor.huyu.mvp.bean.MyWithdrawBean;
import com.talrelor.huyu.mvp.bean.PaihangBean;
import com.talrelor.huyu.mvp.bean.WithdrawBean;
import com.talrelor.huyu.mvp.bean.WithdrawConfigBean;
import com.talrelor.huyu.mvp.bean.YaoQingBean;
import com.talrelor.huyu.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WithdrawModel {
    private final DataManager mDataManager;

    public WithdrawModel() {
        mDataManager = new DataManager();
    }

    /**
     * page goes straight to DataManager with no check here, so zero or negative values are left to
     * the server.
     */
    public void getWithdrawList(int page, RequestCallBack<WithdrawBean> callBack) {
        mDataManager.getWithdrawList(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    /**
     * Same paging pattern as getWithdrawList but typed with MyWithdrawBean, so the two lists reach
     * callbacks of different types.
     */
    public void getMyWithdrawList(int page, RequestCallBack<MyWithdrawBean> callBack) {
        mDataManager.getMyWithdrawList(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    /**
     * Another paged int request; results arrive on the main thread, so the callback can update
     * views directly.
     */
    public void getMoneyDetailList(int page, RequestCallBack<MyMoneyDetailBean> callBack) {
        mDataManager.getMoneyDetailList(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    /**
     * Unlike the int page in the other list calls, the device values and page are Strings here and
     * go out without any parsing.
     */
    public void getJoinAdList(String deviceid, String androidosv, String oaid, String page, RequestCallBack<JoinAdBean> callBack) {
        mDataManager.getJoinAdList(deviceid, androidosv, oaid, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    public void bindAliPay(String realname, String account, RequestCallBack callBack) {
        // Raw callback: onHandleSuccess gets Object, and realname and account are sent unchecked.
        mDataManager.bindAliPay(realname, account).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    /**
     * id and type go out as given, with no format or range check here. The callback is raw as
     * well.
     */
    public void userWithdraw(String id, String type, RequestCallBack callBack) {
        mDataManager.userWithdraw(id, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    public void getInviteList(int page, RequestCallBack<YaoQingBean> callBack) {
        // Paged like the other int-page lists; only the bean type YaoQingBean differs.
        mDataManager.getInviteList(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //排名
    public void getPaiHangList(int page, RequestCallBack<PaihangBean> callBack) {
        // Same paging and threading as the other lists; the page value is not validated here.
        mDataManager.getPaiHangList(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //提现配置
    public void getWithdrawConfig(RequestCallBack<WithdrawConfigBean> callBack) {
        // Takes no arguments, so the request depends only on what DataManager adds itself.
        mDataManager.getWithdrawConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //绑定微信图片
    public void getBangWxImgBean(RequestCallBack<BangWxImgBean> callBack) {
        // Result is typed as BangWxImgBean and delivered on the main thread like every other call
        // here.
        mDataManager.getBangWxImgBean().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //人脉收益
    public void getShareoutbonus(RequestCallBack callBack) {
        // Raw RequestCallBack, so the bonus data reaches onHandleSuccess as Object and must be
        // cast by the caller.
        mDataManager.getShareoutbonus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }

    //邀请信息
    public void getInviteInfo(RequestCallBack<InviteInfoBean> callBack) {
        // No arguments; typed InviteInfoBean result on the main thread.
        mDataManager.getInviteInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);
    }
}
