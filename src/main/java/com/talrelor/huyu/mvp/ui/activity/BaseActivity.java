/*
 * Base for activities that registers each one in MyApp's activity list on creation and removes it
 * on destruction, so MyApp.finishAllActivity can reach every open screen. Subclasses give the
 * layout id and set up their views in initView, which runs after setContentView. One progress
 * dialog is made on demand, reused and dismissed in onDestroy.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talrelor.huyu.app.MyApp;

public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.app.activities.add(this);
        setContentView(getLayoutId());
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.app.activities.remove(this);
        hideProgressDialog();
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public void showProgressDialog() {
        // The dialog is built once, so later calls show the same dialog again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
