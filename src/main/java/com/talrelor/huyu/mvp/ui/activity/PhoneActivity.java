/*
 * Binds a mobile number to the signed-in account using an SMS code and an invite field, on the
 * same layout as the phone login screen. PhonePresenter sends the code request and the bind
 * request. A successful bind makes LoginPresenter fetch user info again, and only when that
 * succeeds is "updateUserInfo" posted and the screen closed. The activity implements both views to
 * receive both presenters' callbacks; it starts no login, so the login callbacks stay empty.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.LoginBean;
import com.talrelor.huyu.mvp.presenter.LoginPresenter;
import com.talrelor.huyu.mvp.presenter.PhonePresenter;
import com.talrelor.huyu.mvp.view.LoginView;
import com.talrelor.huyu.mvp.view.PhoneView;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a mobile to the account; afterwards user info is reloaded and the Me tab redraws
 * ("updateUserInfo").
 */
public class PhoneActivity extends BaseActivity implements PhoneView, LoginView {
    private PhonePresenter phonePresenter = new PhonePresenter(this);
    private LoginPresenter loginPresenter = new LoginPresenter(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.imageView3).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.textView3)).setText(getTitle());
        EditText mobileEdit = findViewById(R.id.mobile_edit);
        EditText codeEdit = findViewById(R.id.code_edit);
        // Unlike in LoginActivity, the fields are locals captured by the click lambdas, since
        // nothing else here reads them.
        EditText inviteEdit = findViewById(R.id.invite_edit);
        findViewById(R.id.get_code_btn).setOnClickListener(v -> phonePresenter.getSmsCode(mobileEdit.getText().toString()));
        // The submit label is left as the layout sets it; LoginActivity rewrites it for login.
        findViewById(R.id.submit_btn).setOnClickListener(v -> phonePresenter.bindPhone(mobileEdit.getText().toString(),
                codeEdit.getText().toString(), inviteEdit.getText().toString()));
    }

    @Override
    public void onBindPhoneSuccess() {
        Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
        // A successful bind does not close the screen; it stays open until the user-info reload
        // below finishes.
        loginPresenter.getUserInfo();
    }

    @Override
    public void onBindPhoneFail(int code, String msg) {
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
    public void onUserInfoSuccess() {
        // Posted only after the reload, so listeners redraw from fresh data.
        EventBus.getDefault().post("updateUserInfo");
        finish();
    }

    /**
     * A failed reload shows nothing and leaves the screen open, although the bind itself went
     * through.
     */
    @Override
    public void onUserInfoFail(int code, String msg) {
    }

    @Override
    public void onMobileLoginSuccess(LoginBean bean) {
    }

    @Override
    public void onMobileLoginFail(int code, String msg) {
    }

    @Override
    public void onWxLoginSuccess(LoginBean bean) {
    }

    @Override
    public void onWxLoginFail(int code, String msg) {
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void dismissProgress() {
        hideProgressDialog();
    }
}
