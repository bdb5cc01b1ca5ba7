/*
 * Hosts the main screen with five bottom-bar tabs, each a RelativeLayout matched by position with
 * a fragment and switched through FragmentTabAdapter. On start it registers with EventBus and
 * builds the tabs. It then asks SettingInfoPresenter for settings, which are saved to preferences
 * and drive the home and notice dialogs, and asks VersionPresenter for the latest version, which
 * may raise an update prompt. Tabs can also be switched from outside, by a new intent carrying a
 * tab index or by an EventBus string. Back presses go through a reusable exit dialog instead of
 * closing at once.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talrelor.huyu.BuildConfig;
import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.SettingBean;
import com.talrelor.huyu.mvp.bean.VersionBean;
import com.talrelor.huyu.mvp.presenter.SettingInfoPresenter;
import com.talrelor.huyu.mvp.presenter.VersionPresenter;
import com.talrelor.huyu.mvp.ui.adapter.FragmentTabAdapter;
import com.talrelor.huyu.mvp.ui.fragment.AdListFragment;
import com.talrelor.huyu.mvp.ui.fragment.FenHongFragment;
import com.talrelor.huyu.mvp.ui.fragment.HomeFragment;
import com.talrelor.huyu.mvp.ui.fragment.InviteFragment;
import com.talrelor.huyu.mvp.ui.fragment.MeFragment;
import com.talrelor.huyu.mvp.view.SettingInfoView;
import com.talrelor.huyu.mvp.view.VersionView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.DeviceIdUtils;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.widget.dialog.ExitDialog;
import com.talrelor.huyu.widget.dialog.GonggaoDialog;
import com.talrelor.huyu.widget.dialog.HomeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements SettingInfoView, VersionView {

    private SettingInfoPresenter settingInfoPresenter = new SettingInfoPresenter(this);
    /**
     * fragments and viewList each get five entries added in the same order (home, money, oneYuan,
     * invite, me), so index i refers to the same tab in both.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<View> viewList = new ArrayList<>();
    private ExitDialog exitDialog;
    /**
     * This is kept as a field, unlike the other tab layouts, because startPage clicks it to switch
     * to the invite tab.
     */
    private RelativeLayout invite_layout;
    private VersionPresenter versionPresenter = new VersionPresenter(this);

    @Override
    public void initView(Bundle bundle) {
        // Registration here is paired with the unregister in onDestroy, and startPage receives
        // events only between the two.
        EventBus.getDefault().register(this);
        //注册事件
        RelativeLayout home_layout = findViewById(R.id.home_layout);
        RelativeLayout money_layout = findViewById(R.id.money_layout);
        RelativeLayout oneYuan_layout = findViewById(R.id.oneYuan_layout);
         invite_layout = findViewById(R.id.invite_layout);
        RelativeLayout me_layout = findViewById(R.id.me_layout);
        // The views are collected before initBottomBar runs because the adapter is constructed
        // from viewList.
        viewList.add(home_layout);
        viewList.add(money_layout);
        viewList.add(oneYuan_layout);
        viewList.add(invite_layout);
        viewList.add(me_layout);
        initBottomBar();
        settingInfoPresenter.getSettingInfo();

        //检查版本更新
        versionPresenter.checkVersion();
    }

    private void initBottomBar() {
        // fragments is never null. Clearing it stops a second call from appending another five
        // fragments.
        if (fragments != null && fragments.size() > 0) {
            fragments.clear();
        }
        fragments.add(new HomeFragment());
        //模块2
        fragments.add(new AdListFragment());
        fragments.add(new FenHongFragment());
        //好友邀请
        fragments.add(new InviteFragment());
        fragments.add(new MeFragment());
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(this, fragments, R.id.container, viewList);
        fragmentTabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
            @Override
            public boolean isNextTouchThrough() {
                return true;
            }

            @Override
            public void OnRgsExtraCheckedChanged(int checkedId) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(null != intent){
            // A missing extra falls back to index 1, the money tab. performClick selects the tab
            // the way a user tap would, and an index outside 0–4 throws IndexOutOfBoundsException.
            int tabIndex = intent.getIntExtra("tab_index",1);
            viewList.get(tabIndex).performClick();

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onSettingInfoSuccess(SettingBean data) {
        String invite_rule = data.getInvite_rule();
        String kefu_h5_url = data.getKefu_h5_url();
        // Only non-empty values are saved, so a blank field in the response leaves the previously
        // stored value in place.
        if(!TextUtils.isEmpty(invite_rule)){
            PreferenceUtil.put(Constants.INVITE_RULE,invite_rule);
        }
        if(!TextUtils.isEmpty(kefu_h5_url)){
            PreferenceUtil.put(Constants.KEFU_H5_URL,kefu_h5_url);
        }
        // The home dialog is shown on every successful settings load, and tapping through it opens
        // DailyActivity.
        HomeDialog homeDialog = new HomeDialog(this, data.getHome_dialog().getImg());
        homeDialog.setOnHomeDialogClickBack(() -> {
            Intent intent = new Intent(this, DailyActivity.class);
            startActivity(intent);
        });
        homeDialog.show();
        //决定是否显示公告
        if((data.getHome_dialog_switch() == 1) && (!TextUtils.isEmpty(data.getHome_dialog_content()))){
            new GonggaoDialog(this,data.getHome_dialog_content()).show();
        }

    }

    @Override
    public void onSettingInfoFail(int errorCode, String msg) {
        Toast.makeText(this, msg + ":" + errorCode, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCheckVersionSuccess(VersionBean data) {
        if (data == null || data.getAndroid() == null) {
            return;
        }
        VersionBean.AndroidBean androidInfo = data.getAndroid();
        // parseInt throws NumberFormatException if the server's code is not a whole number.
        int code = Integer.parseInt(androidInfo.getCode());
        // The prompt appears only for a code strictly above this build's VERSION_CODE (43), e.g. 44
        // prompts and 43 does not.
        if(code>BuildConfig.VERSION_CODE){
            showupdateDialog(androidInfo);
        }

    }

    @Override
    public void onCheckVersionFail(int errorCode, String msg) {

    }

    public void showupdateDialog(VersionBean.AndroidBean data) {
        // The dialog is not cancelable, so back presses and outside taps leave it open; only the
        // update button closes it, since AlertDialog buttons dismiss by default. A null remark
        // shows as the text "null".
        new AlertDialog.Builder(this, R.style.tt_custom_dialog)
                .setTitle("版本更新")
                .setMessage(data.getRemark() + "")
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Any exception from starting the update is shown as a toast instead
                            // of propagating out of the click handler.
                            DeviceIdUtils.updateVersion(data.getApp_url());
                        }catch (Exception e){
                            Toast.makeText(HomeActivity.this, ""+e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .create()
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startPage(String string) {
        // Every String posted on the default bus reaches this method. Only "startInviteFragment"
        // acts, and it clicks the invite tab on the main thread.
        if(TextUtils.equals("startInviteFragment",string)){
            invite_layout.performClick();
        }
    }

    @Override public void onBackPressed() {
        // The dialog is created on the first back press and reused after that. Confirming exit
        // finishes this activity.
        if(exitDialog == null){
            exitDialog = new ExitDialog(this);
            exitDialog.setOnClickExitApp(new ExitDialog.OnClickExitApp() {
                @Override public void onClickExit() {
                    finish();
                }
            });
        }
        exitDialog.show();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
