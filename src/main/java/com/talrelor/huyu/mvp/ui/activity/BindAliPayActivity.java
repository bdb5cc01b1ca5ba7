/*
 * Collects a real name and an account, sends both to WithdrawModel.bindAliPay behind a progress
 * dialog, and closes the screen on success. On failure it stays open with the server's message in
 * a toast, so the user can correct the fields and submit again.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.talrelor.huyu.R;
import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.model.WithdrawModel;

import io.reactivex.disposables.Disposable;

/**
 * Binds an Alipay account (real name and account) for withdrawals, then goes back to
 * WithdrawActivity, which reloads the binding on resume.
 */
public class BindAliPayActivity extends BaseActivity {
    private WithdrawModel withdrawModel = new WithdrawModel();

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_ali_pay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.imageView3).setOnClickListener(v -> finish());
        EditText nameEdit = findViewById(R.id.name_edit);
        EditText accountEdit = findViewById(R.id.account_edit);
        // Both fields are read when the button is tapped, not at setup, so the latest edits are
        // sent. Nothing is checked here, so empty fields go out as empty strings.
        findViewById(R.id.submit_btn).setOnClickListener(v -> {
            showProgressDialog();
            withdrawModel.bindAliPay(nameEdit.getText().toString(), accountEdit.getText().toString(), new RequestCallBack<Object>() {
                @Override
                protected void onHandleSuccess(Object data) {
                    // The dialog is hidden first on both paths, so a failure leaves the form
                    // usable for another try.
                    hideProgressDialog();
                    Toast.makeText(BindAliPayActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                protected void onHandleError(int errorCode, String msg) {
                    hideProgressDialog();
                    Toast.makeText(BindAliPayActivity.this, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                protected void onDisposable(Disposable d) {

                }
            });
        });
    }
}
