/*
 * Signs the user in either through the WeChat SDK or with a mobile number and SMS code, and both
 * paths meet in onLogin. The WeChat path is split in two: the button sends an auth request, and
 * the answer arrives later as a SendAuth.Resp event on EventBus. That is why the activity
 * registers in initView and unregisters in onDestroy. After either login, the token and user id
 * are stored and then LoginPresenter.getUserInfo runs. Only onUserInfoSuccess leaves the screen;
 * each login, code or user-info failure shows its message and keeps the form open.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.LoginBean;
import com.talrelor.huyu.mvp.presenter.LoginPresenter;
import com.talrelor.huyu.mvp.presenter.PhonePresenter;
import com.talrelor.huyu.mvp.view.LoginView;
import com.talrelor.huyu.mvp.view.PhoneView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.utils.SkipGameUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * WeChat login (WXEntryActivity hands WeChat's answer back here) and phone login. Either way the
 * token and user id are stored, user info is loaded, and HomeActivity opens.
 */
public class LoginActivity extends BaseActivity implements LoginView, PhoneView {
    /**
     * The activity is both LoginView and PhoneView, so both presenters call back into the methods
     * below. This screen starts no bind request, so the bind callbacks do nothing.
     */
    private LoginPresenter loginPresenter = new LoginPresenter(this);
    private PhonePresenter phonePresenter = new PhonePresenter(this);
    private EditText mobileEdit;
    private EditText codeEdit;
    /**
     * Read by both login paths, so an invite code typed before either login is sent along with it.
     */
    private EditText inviteEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered first thing, before the WeChat button can be tapped, so onWxAuth is
        // subscribed before any auth request goes out.
        EventBus.getDefault().register(this);
        findViewById(R.id.imageView3).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.textView3)).setText(getTitle());
        mobileEdit = findViewById(R.id.mobile_edit);
        codeEdit = findViewById(R.id.code_edit);
        inviteEdit = findViewById(R.id.invite_edit);
        // activity_phone is also PhoneActivity's layout. This screen therefore makes the WeChat
        // button visible itself and rewrites the submit label to the login text below.
        View wxButton = findViewById(R.id.wx_login_btn);
        wxButton.setVisibility(View.VISIBLE);
        wxButton.setOnClickListener(v -> {
            // A fresh API object is made on each tap and registered with the app key before use.
            // If WeChat is not installed, the tap ends with a toast and nothing is sent.
            IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.WX_KEY, true);
            api.registerApp(Constants.WX_KEY);
            if (!api.isWXAppInstalled()) {
                Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            // The scope asks for user-info access. WeChat returns the state value with its
            // response.
            req.scope = "snsapi_userinfo";
            req.state = "login";
            api.sendReq(req);
        });
        // Both buttons read the fields at tap time and pass the raw text to PhonePresenter.
        findViewById(R.id.get_code_btn).setOnClickListener(v -> phonePresenter.getSmsCode(mobileEdit.getText().toString()));
        ((TextView) findViewById(R.id.submit_btn)).setText("登录");
        findViewById(R.id.submit_btn).setOnClickListener(v -> phonePresenter.loginMobile(mobileEdit.getText().toString(),
                codeEdit.getText().toString(), inviteEdit.getText().toString()));
    }

    /**
     * WeChat's answer to the auth request, from WXEntryActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxAuth(SendAuth.Resp resp) {
        // resp.code is WeChat's one-time auth code, sent with the invite text to LoginPresenter.
        // ThreadMode.MAIN lets this method read the EditText and lets the presenter's callbacks
        // touch the UI.
        loginPresenter.loginWx(resp.code, inviteEdit.getText().toString());
    }

    /**
     * The shared end of both login paths. It stores the token and user id first, then asks for
     * user info; the screen changes only when that call succeeds.
     */
    private void onLogin(LoginBean bean) {
        PreferenceUtil.put(Constants.TOKEN, bean.getToken());
        PreferenceUtil.put(Constants.USER_ID, bean.getUserid());
        loginPresenter.getUserInfo();
    }

    @Override
    public void onWxLoginSuccess(LoginBean bean) {
        onLogin(bean);
    }

    @Override
    public void onMobileLoginSuccess(LoginBean bean) {
        onLogin(bean);
    }

    @Override
    public void onUserInfoSuccess() {
        // The game SDK is set up only once a user is known. Listeners for "updateUserInfo" are
        // told to refresh, then HomeActivity opens and this screen closes.
        SkipGameUtils.initSdk(this);
        EventBus.getDefault().post("updateUserInfo");
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onWxLoginFail(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMobileLoginFail(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserInfoFail(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSmsCodeSuccess(String msg) {
        Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSmsCodeFail(int code, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBindPhoneSuccess() {
    }

    @Override
    public void onBindPhoneFail(int code, String msg) {
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void dismissProgress() {
        hideProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in initView. Without it, EventBus would keep the finished
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }
}
