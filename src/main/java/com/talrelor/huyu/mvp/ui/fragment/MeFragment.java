/*
 * Shows the signed-in user's profile on the "me" screen and sends each menu tap to the screen it
 * opens. The user record is read as JSON from preferences by showUserInfo, which runs when the
 * view is created, after a pull-to-refresh succeeds through LoginPresenter, and when an
 * "updateUserInfo" event arrives on EventBus. A "loginOut" event clears every field and drops the
 * cached record, so the invite-code copy handler does nothing until the record is loaded again.
 * The fragment registers with EventBus when its view is built and unregisters in onDestroy.
 */
package com.talrelor.huyu.mvp.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.LoginBean;
import com.talrelor.huyu.mvp.bean.UserInfo;
import com.talrelor.huyu.mvp.presenter.LoginPresenter;
import com.talrelor.huyu.mvp.ui.activity.LoginActivity;
import com.talrelor.huyu.mvp.ui.activity.MyMoneyListActivity;
import com.talrelor.huyu.mvp.ui.activity.PaiHangActivity;
import com.talrelor.huyu.mvp.ui.activity.PhoneActivity;
import com.talrelor.huyu.mvp.ui.activity.SettingActivity;
import com.talrelor.huyu.mvp.ui.activity.WebActivity;
import com.talrelor.huyu.mvp.ui.activity.WithdrawActivity;
import com.talrelor.huyu.mvp.ui.activity.WithdrawListActivity;
import com.talrelor.huyu.mvp.ui.activity.YaoQingListActivity;
import com.talrelor.huyu.mvp.view.LoginView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.GlideUtils;
import com.talrelor.huyu.utils.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment implements View.OnClickListener, LoginView {

    private ImageView headImg;
    private TextView name;
    private TextView userIdText;
    private TextView yuerText;
    private TextView leijiText;
    private TextView shifuID;
    private TextView inviteCodeText;
    private ImageView imgDaren;

    /**
     * Built with this fragment as its LoginView, so the presenter reports back through
     * onUserInfoSuccess and onUserInfoFail below.
     */
    private LoginPresenter loginPresenter = new LoginPresenter(this);

    /**
     * Last record parsed from preferences; null before parsing, when the stored JSON gives no
     * object, or after a "loginOut" event.
     */
    private UserInfo userInfo;

    private SwipeRefreshLayout main_refresh;

    @Override
    public void finishCreateView(Bundle state) {
        // Must be paired with the unregister in onDestroy, or the bus keeps a reference to this
        // fragment and keeps calling loginOutMsg.
        EventBus.getDefault().register(this);
        headImg = parentView.findViewById(R.id.imageView5);
        name = parentView.findViewById(R.id.textView6);
        userIdText = parentView.findViewById(R.id.textView9);
        yuerText = parentView.findViewById(R.id.textView12);
        leijiText = parentView.findViewById(R.id.textView13);
        imgDaren = parentView.findViewById(R.id.img_daren);
        parentView.findViewById(R.id.textView10).setOnClickListener(this);
        parentView.findViewById(R.id.tixian_layout).setOnClickListener(this);
        parentView.findViewById(R.id.zhanghumx_layout).setOnClickListener(this);
        parentView.findViewById(R.id.wztzs_layout).setOnClickListener(this);
        parentView.findViewById(R.id.layout0).setOnClickListener(this);
        parentView.findViewById(R.id.layout1).setOnClickListener(this);
        parentView.findViewById(R.id.layout2).setOnClickListener(this);
        parentView.findViewById(R.id.layout3).setOnClickListener(this);
        parentView.findViewById(R.id.layout4).setOnClickListener(this);
        parentView.findViewById(R.id.layout5).setOnClickListener(this);
        shifuID = parentView.findViewById(R.id.textView18);
        inviteCodeText = parentView.findViewById(R.id.textView27);
        TextView textView28 = parentView.findViewById(R.id.textView28);
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing is
        // switched back on in the next line.
        textView28.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView28.getPaint().setAntiAlias(true);

        parentView.findViewById(R.id.yqm_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no loaded record there is no invite code to copy, so the tap is ignored.
                if (userInfo == null) {
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The empty-string concatenation turns whatever type getInvite_code returns into
                // text for a plain-text clip with no label.
                cmb.setPrimaryClip(ClipData.newPlainText(null, "" + userInfo.getInvite_code()));
                Toast.makeText(getActivity(), "邀请码复制成功", Toast.LENGTH_SHORT).show();
            }
        });


        main_refresh = parentView.findViewById(R.id.main_refresh);
        main_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner started by this gesture is stopped only in onUserInfoSuccess or
                // onUserInfoFail, so the presenter must call one of them.
                loginPresenter.getUserInfo();
            }
        });
        // Fills the views from the stored record right away, without waiting for a network
        // refresh.
        showUserInfo();
    }

    private void showUserInfo() {
        String userInfoStr = PreferenceUtil.getString(Constants.USER_INFO, "");
        // If parsing gives null, no view is touched and the screen keeps whatever it showed
        // before.
        userInfo = JSON.parseObject(userInfoStr, UserInfo.class);
        if (userInfo != null) {
            inviteCodeText.setText("我的邀请码:" + userInfo.getInvite_code());
            GlideUtils.glideCircleImage(MyApp.app, headImg, userInfo.getHeadimg(), R.mipmap.ic_launcher, true);
            name.setText(userInfo.getNickname());
            userIdText.setText("ID: " + userInfo.getId());
            yuerText.setText(": " + userInfo.getAccount_money() + "元");
            leijiText.setText(": " + userInfo.getTotal_account_money() + "元");
            shifuID.setText("ID: " + userInfo.getPid());
            Drawable drawable = null;
            // Only levels 1, 2 and 3 pick an icon; any other value leaves drawable null, so the
            // icon already shown stays. For example, a record with level 0 read after one with
            // level 2 still shows the level-2 icon.
            switch (userInfo.getDaren()) {
                case 1:
                    drawable = getResources().getDrawable(R.mipmap.ic_daren1);
                    break;
                case 2:
                    drawable = getResources().getDrawable(R.mipmap.ic_daren2);
                    break;
                case 3:
                    drawable = getResources().getDrawable(R.mipmap.ic_daren3);
                    break;
            }
            if (drawable != null) {
                imgDaren.setImageDrawable(drawable);
            }
        }
    }

    /**
     * 退出登录或刷新用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOutMsg(String msg) {
        if (TextUtils.equals("loginOut", msg)) {
            GlideUtils.glideCircleImage(MyApp.app, headImg, R.mipmap.ic_launcher, R.mipmap.ic_launcher, true);
            name.setText("");
            userIdText.setText("ID: ");
            yuerText.setText("未登录");
            leijiText.setText("未登录");
            shifuID.setText("ID: ");
            inviteCodeText.setText("");
            imgDaren.setImageDrawable(null);
            // Clearing the record makes the invite-code copy handler a no-op until showUserInfo
            // runs again.
            userInfo = null;
        } else if (TextUtils.equals("updateUserInfo", msg)) {
            showUserInfo();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onClick(View view) {
        // Every view wired to this listener first needs a logged-in user; otherwise any of these
        // taps opens LoginActivity instead.
        if (!Constants.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.textView10://提现
                startActivity(new Intent(getActivity(), WithdrawActivity.class));
                break;
            case R.id.tixian_layout://提现记录
                startActivity(new Intent(getActivity(), WithdrawListActivity.class));
                break;
            case R.id.zhanghumx_layout://账号明细
                startActivity(new Intent(getActivity(), MyMoneyListActivity.class));
                break;
            case R.id.wztzs_layout:
                startActivity(new Intent(getActivity(), PaiHangActivity.class));
                break;
            case R.id.layout0:
                startActivity(new Intent(getActivity(), YaoQingListActivity.class));
                break;
            case R.id.layout2://手机账号
                startActivity(new Intent(getActivity(), PhoneActivity.class));
                break;
            case R.id.layout3://客服中心
                // The support URL comes from preferences and is passed to WebActivity under the
                // "url" extra, with the page title under "title".
                String url = PreferenceUtil.getString(Constants.KEFU_H5_URL, "");
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "客服中心");
                startActivity(intent);
                break;
            case R.id.layout4://系统消息
                Toast.makeText(getActivity(), "暂无消息", Toast.LENGTH_SHORT).show();
                break;
            case R.id.layout5://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onWxLoginSuccess(LoginBean loginBean) {

    }

    @Override
    public void onWxLoginFail(int code, String msg) {
    }

    @Override
    public void onUserInfoSuccess() {
        main_refresh.setRefreshing(false);
        showUserInfo();
    }

    @Override
    public void onUserInfoFail(int code, String msg) {
        // Only stops the spinner; the views keep the values from the last successful load.
        main_refresh.setRefreshing(false);
    }
}
