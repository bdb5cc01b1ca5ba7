/*
 * Shows the user's avatar, nickname, coin balance and bonus figures, all parsed from the user-info
 * JSON kept in preferences, and lets the user claim a bonus. The fragment implements both
 * FenHongView and LoginView so it can receive callbacks from both presenters. A claim goes from
 * the textView206 tap to fenHongPresenter.getShareoutbonus. On success the fragment shows a toast
 * and calls loginPresenter.getUserInfo, and onUserInfoSuccess then calls setUserInfo to read
 * preferences again. The screen only shows new figures if the stored JSON has changed by then.
 */
package com.talrelor.huyu.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.LoginBean;
import com.talrelor.huyu.mvp.bean.UserInfo;
import com.talrelor.huyu.mvp.presenter.FenHongPresenter;
import com.talrelor.huyu.mvp.presenter.LoginPresenter;
import com.talrelor.huyu.mvp.ui.activity.MyMoneyListActivity;
import com.talrelor.huyu.mvp.view.FenHongView;
import com.talrelor.huyu.mvp.view.LoginView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.GlideUtils;
import com.talrelor.huyu.utils.PreferenceUtil;

public class FenHongFragment extends BaseFragment implements FenHongView, LoginView {

    /**
     * Both presenters are created with this fragment as their view, so their results come back
     * through the callback methods below.
     */
    private FenHongPresenter fenHongPresenter = new FenHongPresenter(this);
    private LoginPresenter loginPresenter = new LoginPresenter(this);
    private ImageView headImg;
    private TextView nickNameText;
    private TextView mineMiaoBiText;
    private TextView dayFenHongText;
    private TextView leiJiFenHongText;
    private TextView mineMiaoBiText2;
    private TextView miaoBiTujingText;
    private TextView fankuiText;
    /**
     * Replaced on each setUserInfo call with a fresh parse of the stored JSON.
     */
    private UserInfo userInfo;

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        headImg = parentView.findViewById(R.id.imageView77);
        nickNameText = parentView.findViewById(R.id.textView200);
        mineMiaoBiText = parentView.findViewById(R.id.textView201);
        parentView.findViewById(R.id.textView10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MyMoneyListActivity.class));
            }
        });
        dayFenHongText = parentView.findViewById(R.id.textView205);
        parentView.findViewById(R.id.textView206).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is updated here; the result arrives later in onGetFenHongSuccess or
                // onGetFenHongFail.
                fenHongPresenter.getShareoutbonus();
            }
        });
        leiJiFenHongText = parentView.findViewById(R.id.textView207);
        mineMiaoBiText2 = parentView.findViewById(R.id.textView209);
        miaoBiTujingText = parentView.findViewById(R.id.textView211);
        fankuiText = parentView.findViewById(R.id.textView213);
        // This call must come after the findViewById lookups above, because setUserInfo writes
        // into those fields.
        setUserInfo();
    }

    private void setUserInfo() {
        // Preferences are read on every call, so the screen shows whatever user info was saved
        // last.
        userInfo = JSON.parseObject(PreferenceUtil.getString(Constants.USER_INFO,""), UserInfo.class);
        GlideUtils.glideCircleImage(MyApp.app,headImg,userInfo.getHeadimg(),R.mipmap.ic_launcher,true);
        nickNameText.setText(userInfo.getNickname());

        // The balance is shown twice in different formats: a balance of 120 gives "我的喵币:120" here
        // and "120个" in mineMiaoBiText2 below.
        mineMiaoBiText.setText("我的喵币:"+userInfo.getBalance());
        dayFenHongText.setText("¥"+userInfo.getToday_shareoutbonus());
        leiJiFenHongText.setText("¥"+userInfo.getTotal_shareoutbonus());
        mineMiaoBiText2.setText(userInfo.getBalance()+"个");
        miaoBiTujingText.setText(userInfo.getGain_way());
        fankuiText.setText(userInfo.getPlatform_des());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_fen_hong;
    }

    @Override
    public void onGetFenHongSuccess() {
        Toast.makeText(getActivity(),"领取成功",Toast.LENGTH_SHORT).show();
        // The bonus figures are not updated directly; the screen is redrawn only when
        // onUserInfoSuccess arrives.
        loginPresenter.getUserInfo();
    }

    @Override
    public void onGetFenHongFail(int code, String desc) {
        // The toast shows the failure code and description, for example "领取失败:500:…". The
        // displayed figures stay unchanged.
        Toast.makeText(getActivity(),"领取失败:"+code+":"+desc,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Left empty: this fragment only calls getUserInfo on loginPresenter, so the login callbacks
     * have nothing to handle.
     */
    @Override
    public void onWxLoginSuccess(LoginBean data) {

    }

    @Override
    public void onWxLoginFail(int code, String desc) {

    }

    @Override
    public void onUserInfoSuccess() {
        // Re-reads the user info from preferences and redraws every field, including the bonus
        // amounts after a claim.
        setUserInfo();
    }

    /**
     * On failure, the figures already on screen are kept.
     */
    @Override
    public void onUserInfoFail(int code, String desc) {

    }
}
