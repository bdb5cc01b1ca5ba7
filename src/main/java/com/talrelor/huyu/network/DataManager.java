/*
 * Wraps the Retrofit service in one shared access point, so presenters call plain Java methods
 * instead of the annotated interface. A holder class builds the single instance lazily, and its
 * constructor fetches the service from RetrofitHelper once. Each method forwards its arguments to
 * the service method of the same name and returns the resulting RxJava Observable unchanged.
 * Threading, error mapping and subscription are left to the caller. The HTTP request goes out only
 * when that Observable is subscribed.
 */
package com.talrelor.huyu.network;

import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.mvp.bean.AllMakeBean;
import com.talrelor.huyu.mvp.bean.BangWxImgBean;
import com.talrelor.huyu.mvp.bean.BaseResp;
import com.talrelor.huyu.mvp.bean.BindPhoneBean;
import com.talrelor.huyu.mvp.bean.DailyListBean;
import com.talrelor.huyu.mvp.bean.DianWoBean;
import com.talrelor.huyu.mvp.bean.InviteInfoBean;
import com.talrelor.huyu.mvp.bean.JoinAdBean;
import com.talrelor.huyu.mvp.bean.LoginBean;
import com.talrelor.huyu.mvp.bean.MyMoneyDetailBean;
import com.talrelor.huyu.mvp.bean.MyWithdrawBean;
import com.talrelor.huyu.mvp.bean.OneRenWuBean;
import com.talrelor.huyu.mvp.bean.PaihangBean;
import com.talrelor.huyu.mvp.bean.SettingBean;
import com.talrelor.huyu.mvp.bean.UserInfo;
import com.talrelor.huyu.mvp.bean.VersionBean;
import com.talrelor.huyu.mvp.bean.WithdrawBean;
import com.talrelor.huyu.mvp.bean.WithdrawConfigBean;
import com.talrelor.huyu.mvp.bean.YaoQingBean;
import com.talrelor.huyu.mvp.bean.YzmBean;
import com.talrelor.huyu.mvp.bean.ZhuanBangBean;

import io.reactivex.Observable;

public class DataManager {
    /**
     * Service proxy fetched once in the constructor and shared by every call on this instance.
     */
    private RetrofitService mRetrofitService;

    public DataManager() {
        this.mRetrofitService = RetrofitHelper.getInstance().getServer();
    }

    /**
     * The JVM initializes the holder class only on the first getInstance call. The instance is
     * therefore created lazily and at most once through this path, without explicit locking.
     */
    public static DataManager getInstance() {
        return DataManagerHolder.instance;
    }

    private static class DataManagerHolder {
        private static final DataManager instance = new DataManager();
    }

    //微信登录
    public Observable<BaseResp<LoginBean>> loginWx(String code, String imei, String sim, String modal, String position) {
        return this.mRetrofitService.loginWx(code, imei, sim, modal, position);
    }

    //手机登录
    public Observable<BaseResp<LoginBean>> loginMobile(String mobile, String mobile_code, String imei, String sim, String modal, String position) {
        return this.mRetrofitService.loginMobile(mobile, mobile_code, imei, sim, modal, position);
    }

    //获取用户数据
    public Observable<BaseResp<UserInfo>> getUserInfo(String userId) {
        return this.mRetrofitService.getUserInfo(userId);
    }

    //验证码
    public Observable<BaseResp<YzmBean>> getSmsCode(String mobile) {
        return this.mRetrofitService.getSmsCode(mobile);
    }

    //绑定手机
    public Observable<BaseResp<BindPhoneBean>> bindPhone(String mobile, String mobile_code, String imei, String invite_code) {
        return this.mRetrofitService.bindPhone(mobile, mobile_code, imei, invite_code);
    }

    //首页设置
    public Observable<BaseResp<SettingBean>> getSettingInfo() {
        return this.mRetrofitService.getSettingInfo();
    }

    //每日任务
    public Observable<BaseResp<DailyListBean>> getDailyList() {
        return this.mRetrofitService.getDailyList();
    }

    //完成每日任务
    public Observable<BaseResp> getDailyMoney(String id) {
        // A raw BaseResp gives the caller the response envelope with no typed payload, as with
        // closeAccount and getShareoutbonus.
        return this.mRetrofitService.getDailyMoney(id);
    }

    //获取版本
    public Observable<BaseResp<VersionBean>> checkVersion() {
        return this.mRetrofitService.checkVersion();
    }

    // 注销账号
    public Observable<BaseResp> closeAccount() {
        return this.mRetrofitService.closeAccount();
    }

    //分红
    public Observable<BaseResp> getShareoutbonus() {
        return this.mRetrofitService.getShareoutbonus();
    }

    //提现跑马灯
    public Observable<BaseResp<WithdrawBean>> getWithdrawList(int page) {
        // Here page is an int query value, while getJoinAdList and getAdList take page as a
        // String.
        return this.mRetrofitService.getWithdrawList(page);
    }

    //排行榜
    public Observable<BaseResp<PaihangBean>> getPaiHangList(int page) {
        return this.mRetrofitService.getPaiHangList(page);
    }

    //邀请列表
    public Observable<BaseResp<YaoQingBean>> getInviteList(int page) {
        return this.mRetrofitService.getInviteList(page);
    }

    //我的提现记录
    public Observable<BaseResp<MyWithdrawBean>> getMyWithdrawList(int page) {
        return this.mRetrofitService.getMyWithdrawList(page);
    }

    //资金明细
    public Observable<BaseResp<MyMoneyDetailBean>> getMoneyDetailList(int page) {
        return this.mRetrofitService.getMoneyDetailList(page);
    }

    //参与的广告记录
    public Observable<BaseResp<JoinAdBean>> getJoinAdList(String deviceid, String androidosv, String oaid, String page) {
        // All four values go out as query parameters of a GET.
        return this.mRetrofitService.getJoinAdList(deviceid, androidosv, oaid, page);
    }

    //绑定支付宝
    public Observable<BaseResp> bindAliPay(String name, String account) {
        // Arguments are positional: name is sent as the realname field and account as
        // alipay_account.
        return this.mRetrofitService.bindAliPay(name, account);
    }

    //提现
    public Observable<BaseResp> userWithdraw(String actId, String mode) {
        // actId is sent as the form field id, and mode as the field type.
        return this.mRetrofitService.userWithdraw(actId, mode);
    }

    //广告列表
    public Observable<BaseResp<AdListBean>> getAdList(String deviceid, String androidosv, String oaid, String adtype, String page, String platform) {
        return this.mRetrofitService.getAdList(deviceid, androidosv, oaid, adtype, page, platform);
    }

    //提现配置
    public Observable<BaseResp<WithdrawConfigBean>> getWithdrawConfig() {
        return this.mRetrofitService.getWithdrawConfig();
    }

    //绑定微信图
    public Observable<BaseResp<BangWxImgBean>> getBangWxImgBean() {
        return this.mRetrofitService.getBangWxImgBean();
    }

    //获取邀请信息
    public Observable<BaseResp<InviteInfoBean>> getInviteInfo() {
        return this.mRetrofitService.getInviteInfo();
    }

    //点我赚
    public Observable<BaseResp<DianWoBean>> getDianWoConfig(String deviceid, String androidosv, String oaid) {
        // Argument order differs from the service. This method takes androidosv before oaid, while
        // the service takes oaid second, so the call swaps them to keep each value on its own
        // query name. Example: getDianWoConfig("d", "11", "x") sends deviceid=d, oaid=x,
        // androidosv=11.
        return this.mRetrofitService.getDianWoConfig(deviceid, oaid, androidosv);
    }

    //一元任务完成数
    public Observable<BaseResp<OneRenWuBean>> getOneRenWu() {
        // Yields the OneRenWuBean type that OneYuanFragment.onRenWuSuccess receives.
        return this.mRetrofitService.getOneRenWu();
    }

    //最新收益动态
    public Observable<BaseResp<AllMakeBean>> getAllMakeMoney() {
        return this.mRetrofitService.getAllMakeMoney();
    }

    //赚钱榜
    public Observable<BaseResp<ZhuanBangBean>> getZhuanBangBean() {
        return this.mRetrofitService.getZhuanBangBean();
    }


}
