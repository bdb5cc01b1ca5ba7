/*
 * Declares the app's HTTP API as a Retrofit interface, with one method per endpoint. Each method
 * returns an RxJava Observable of a BaseResp envelope, and Retrofit generates the implementation.
 * POST methods marked FormUrlEncoded send their Field values as a URL-encoded form body. GET
 * methods send their Query values as URL parameters. The annotation strings, not the Java
 * parameter names, set the names on the wire. For example, mobileCode goes out as mobile_code and
 * alipayAccount as alipay_account.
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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit rejects a FormUrlEncoded method that has no Field, so the field-less POSTs checkVersion
 * and getShareoutbonus go without that annotation. Only the /user/profile path starts with a
 * slash, so Retrofit resolves it from the host root and drops any path the base URL carries. All
 * other paths are resolved under the base URL. Example: getUserInfo("7") requests
 * /user/profile?userid=7 on the base host.
 */
public interface RetrofitService {
    /**
     * 微信登录
     */
    @POST("login/wechat")
    @FormUrlEncoded
    Observable<BaseResp<LoginBean>> loginWx(@Field("code") String code, @Field("imei") String imei, @Field("sim") String sim, @Field("modal") String modal, @Field("position") String position);

    /**
     * 手机登录
     */
    @POST("login/mobile")
    @FormUrlEncoded
    Observable<BaseResp<LoginBean>> loginMobile(@Field("mobile") String mobile, @Field("mobile_code") String mobileCode, @Field("imei") String imei, @Field("sim") String sim, @Field("modal") String modal, @Field("position") String position);

    /**
     * 获取用户信息
     */
    @GET("/user/profile")
    Observable<BaseResp<UserInfo>> getUserInfo(@Query("userid") String userId);

    /**
     * 获取验证码
     */
    @POST("sms/code")
    @FormUrlEncoded
    Observable<BaseResp<YzmBean>> getSmsCode(@Field("mobile") String mobile);

    /**
     * 绑定手机
     */
    @POST("user/bindmobile")
    @FormUrlEncoded
    Observable<BaseResp<BindPhoneBean>> bindPhone(@Field("mobile") String mobile, @Field("mobile_code") String mobileCode, @Field("imei") String imei, @Field("invite_code") String inviteCode);


    /**
     * 首页
     */
    @GET("setting")
    Observable<BaseResp<SettingBean>> getSettingInfo();

    /**
     * 每日任务
     */
    @GET("today/task")
    Observable<BaseResp<DailyListBean>> getDailyList();


    /**
     * 完成每天任务
     */
    @POST("today/finish")
    @FormUrlEncoded
    Observable<BaseResp> getDailyMoney(@Field("id") String id);


    /**
     * 获取更新内容
     */
    @POST("version")
    Observable<BaseResp<VersionBean>> checkVersion();

    /**
     * 注销账号
     */
    @GET("user/closeaccount")
    Observable<BaseResp> closeAccount();

    /**
     * 分红
     */
    @POST("user/shareoutbonus")
    Observable<BaseResp> getShareoutbonus();


    /**
     * 提现跑马灯
     */
    @GET("home/withdrawlist")
    Observable<BaseResp<WithdrawBean>> getWithdrawList(@Query("page") int page);

    /**
     * 我的提现记录
     */
    @GET("user/withdrawlist")
    Observable<BaseResp<MyWithdrawBean>> getMyWithdrawList(@Query("page") int page);

    /**
     * 排行榜
     */
    @GET("adtask/rank")
    Observable<BaseResp<PaihangBean>> getPaiHangList(@Query("page") int page);

    /**
     * 邀请列表
     */
    @GET("invite/list")
    Observable<BaseResp<YaoQingBean>> getInviteList(@Query("page") int page);

    /**
     * 资金明细
     */
    @GET("user/moneylist")
    Observable<BaseResp<MyMoneyDetailBean>> getMoneyDetailList(@Query("page") int page);

    /**
     * 参与的广告记录
     */
    @GET("adtask/myactionlist")
    Observable<BaseResp<JoinAdBean>> getJoinAdList(@Query("deviceid") String deviceid, @Query("androidosv") String androidosv, @Query("oaid") String oaid, @Query("page") String page);

    /**
     * 绑定支付宝
     */
    @POST("user/bindalipay")
    @FormUrlEncoded
    Observable<BaseResp> bindAliPay(@Field("realname") String realname, @Field("alipay_account") String alipayAccount);

    /**
     * 提现
     */
    @POST("user/withdraw")
    @FormUrlEncoded
    Observable<BaseResp> userWithdraw(@Field("id") String id, @Field("type") String type);

    /**
     * 广告列表
     */
    @GET("adtask/list")
    Observable<BaseResp<AdListBean>> getAdList(@Query("deviceid") String deviceid, @Query("androidosv") String androidosv, @Query("oaid") String oaid, @Query("adtype") String adtype, @Query("page") String page, @Query("platform") String platform);

    /**
     * 提现配置
     */
    @GET("withdraw/config")
    Observable<BaseResp<WithdrawConfigBean>> getWithdrawConfig();

    /**
     * 绑定微信图
     */
    @GET("withdraw/bindwechat")
    Observable<BaseResp<BangWxImgBean>> getBangWxImgBean();

    /**
     * 邀请信息
     */
    @GET("invite/info")
    Observable<BaseResp<InviteInfoBean>> getInviteInfo();

    /**
     * 点我赚
     */
    @GET("adtask/random")
    Observable<BaseResp<DianWoBean>> getDianWoConfig(@Query("deviceid") String deviceid, @Query("oaid") String oaid, @Query("androidosv") String androidosv);


    /**
     * 一元任务完成数量
     */
    @GET("adtask/finishnum")
    Observable<BaseResp<OneRenWuBean>> getOneRenWu();

    /**
     * 最新收益动态
     */
    @GET("adtask/newlog")
    Observable<BaseResp<AllMakeBean>> getAllMakeMoney();


    /**
     * 赚钱榜
     */
    @GET("adtask/newchart")
    Observable<BaseResp<ZhuanBangBean>> getZhuanBangBean();

}
