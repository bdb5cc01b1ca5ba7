/*
 * Offers two ways out of the account: log out locally, or ask LoginModel to close the account on
 * the server and log out once that succeeds. Both paths end in loginOut. It clears the stored user
 * info, token and user id, posts "loginOut" on EventBus, opens LoginActivity and closes this
 * screen.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.talrelor.huyu.R;
import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.model.LoginModel;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Log out, or close the account on the server and then log out.
 */
public class SettingActivity extends BaseActivity {
    private LoginModel loginModel = new LoginModel();

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.imageView3).setOnClickListener(v -> finish());
        findViewById(R.id.logout_btn).setOnClickListener(v -> loginOut());
        // The close request runs behind a progress dialog. Only a server success leads to logout;
        // an error shows its message and leaves the stored login in place.
        findViewById(R.id.close_account_btn).setOnClickListener(v -> {
            showProgressDialog();
            loginModel.closeAccount(new RequestCallBack<Object>() {
                @Override
                protected void onHandleSuccess(Object data) {
                    hideProgressDialog();
                    Toast.makeText(SettingActivity.this, "账号已注销", Toast.LENGTH_SHORT).show();
                    loginOut();
                }

                @Override
                protected void onHandleError(int errorCode, String msg) {
                    hideProgressDialog();
                    Toast.makeText(SettingActivity.this, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                protected void onDisposable(Disposable d) {

                }
            });
        });
    }

    /**
     * Drops the stored login; the Me tab clears itself on "loginOut".
     */
    private void loginOut() {
        // The keys are removed before the event is posted, so listeners reacting to "loginOut"
        // already find no stored login.
        PreferenceUtil.remove(Constants.USER_INFO);
        PreferenceUtil.remove(Constants.TOKEN);
        PreferenceUtil.remove(Constants.USER_ID);
        EventBus.getDefault().post("loginOut");
        // The Intent carries no flags, so activities below this one in the back stack are not
        // cleared by it.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
