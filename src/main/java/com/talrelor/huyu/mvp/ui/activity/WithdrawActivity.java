/*
 * Shows the withdrawal screen: a grid of preset amounts, the balance, the withdrawal rules and the
 * Alipay binding state, and submits a withdrawal for the chosen amount. Each resume fetches the
 * config again; onWithdrawConfigSuccess fills the grid only on the first load that has amounts,
 * while it refreshes rules, balance and binding every time. Tapping an amount sets currentBean and
 * moves the check mark, and the submit button needs a chosen amount and a bound account before it
 * calls the presenter.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.BangWxImgBean;
import com.talrelor.huyu.mvp.bean.UserInfo;
import com.talrelor.huyu.mvp.bean.WithdrawConfigBean;
import com.talrelor.huyu.mvp.presenter.BangWxPresenter;
import com.talrelor.huyu.mvp.presenter.UserWithdrawPresenter;
import com.talrelor.huyu.mvp.presenter.WithdrawConfigPresenter;
import com.talrelor.huyu.mvp.ui.adapter.WithdrawMoneyAdapter;
import com.talrelor.huyu.mvp.view.BangWxImgView;
import com.talrelor.huyu.mvp.view.UserWithdrawView;
import com.talrelor.huyu.mvp.view.WithdrawConfigView;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.widget.dialog.WxCodeDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener, UserWithdrawView, WithdrawConfigView, BangWxImgView {
    private UserWithdrawPresenter userWithdrawPresenter = new UserWithdrawPresenter(this);
    private WithdrawConfigPresenter withdrawConfigPresenter = new WithdrawConfigPresenter(this);
    private WithdrawMoneyAdapter moreWithdrawMoneyAdapter;
    private WxCodeDialog wxCodeDialog;
    private TextView yueText;
    private TextView bangText;
    private TextView ruleText;
    private BangWxPresenter bangWxPresenter = new BangWxPresenter(this);
    private RadioButton zfbRadioButton;
    private BangWxImgBean wxImgBean;
    /**
     * Amount to submit; submission is blocked while it is null, which lasts until the config loads
     * or an amount is tapped.
     */
    private WithdrawConfigBean.ConfigBean.MoreBean currentBean;
    private boolean isFirstLoadConfig = true;
    /**
     * Payout channel sent with the withdrawal; the submit checks read "1" as Alipay and "2" as
     * WeChat.
     */
    private String type = "1";
    /**
     * 0 means no Alipay account is bound; it is set again from each config response.
     */
    private int bind_alipay;
    private int bind_wx;


    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.imageView3).setOnClickListener(this);
        findViewById(R.id.textView3).setOnClickListener(this);
        findViewById(R.id.button4).setOnClickListener(this);

        yueText = findViewById(R.id.textView57);
        bangText = findViewById(R.id.textView59);
        ruleText = findViewById(R.id.textView182);

        RecyclerView moreWithdrawRecyclerView = findViewById(R.id.recyclerView);
        moreWithdrawMoneyAdapter = new WithdrawMoneyAdapter();
        moreWithdrawMoneyAdapter.bindToRecyclerView(moreWithdrawRecyclerView);
        moreWithdrawMoneyAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        moreWithdrawRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        moreWithdrawRecyclerView.setAdapter(moreWithdrawMoneyAdapter);
        moreWithdrawMoneyAdapter.setOnItemClickListener((adapter, view, position) -> {
            setOnDataClick(1, position);
        });

        zfbRadioButton = findViewById(R.id.textView58);
        zfbRadioButton.setChecked(true);
        // Each tap leaves the Alipay option checked and sets type back to "1".
        zfbRadioButton.setOnClickListener(v -> {
            zfbRadioButton.setChecked(true);
            type = "1";
        });
    }

    /**
     * Marks the tapped amount as current and checks every item whose money equals it, clearing the
     * rest; a type of 0 does nothing. Because items are matched by money, two items with the same
     * amount would both show as checked.
     */
    private void setOnDataClick(int type, int position) {
        if (type != 0) {
            List<WithdrawConfigBean.ConfigBean.MoreBean> data = moreWithdrawMoneyAdapter.getData();
            currentBean = data.get(position);
            for (WithdrawConfigBean.ConfigBean.MoreBean bean : data
            ) {
                boolean check = currentBean.getMoney() == bean.getMoney();
                bean.setCheck(check);
            }
            // Every cell is redrawn because any of them may have lost its check mark.
            moreWithdrawMoneyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on each resume lets balance and binding state change after the user returns
        // from BindAliPayActivity.
        withdrawConfigPresenter.getWithdrawConfig();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button4:
                if (currentBean == null) {
                    Toast.makeText(this, "请选择金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: type "1" with bind_alipay 0 shows a toast and sends nothing.
                if (TextUtils.equals("1", type) && bind_alipay == 0) {
                    Toast.makeText(this, "未绑定支付宝", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.equals("2", type) && bind_wx == 0) {
                    Toast.makeText(this, "未绑定微信", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The request carries the amount's id as a string, not its money value.
                userWithdrawPresenter.userWithdraw("" + currentBean.getId(), type);
                break;
            case R.id.imageView3:
            case R.id.textView3:
                finish();
                break;
        }
    }

    @Override
    public void onUserWithdrawSuccess() {
        Toast.makeText(this, "提交成功,审核中", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserWithdrawFail(int errorCode, String msg) {
        Toast.makeText(this, "提交失败:" + msg, Toast.LENGTH_SHORT).show();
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
    public void onWithdrawConfigSuccess(WithdrawConfigBean bean) {
        // The amount list and its default selection are filled only once, so later refreshes keep
        // the user's pick. If more is missing, the flag stays true and the next resume tries again.
        if (bean != null && bean.getConfig() != null && bean.getConfig().getMore() != null && isFirstLoadConfig) {
            WithdrawConfigBean.ConfigBean configBean = bean.getConfig();
            List<WithdrawConfigBean.ConfigBean.MoreBean> more = configBean.getMore();
            isFirstLoadConfig = false;
            // The first amount becomes the default selection, so submit works without a tap.
            for (int i = 0; i < more.size(); i++) {
                WithdrawConfigBean.ConfigBean.MoreBean moreBean = more.get(i);
                if (i == 0) {
                    currentBean = moreBean;
                    moreBean.setCheck(true);
                } else {
                    moreBean.setCheck(false);
                }
            }
            moreWithdrawMoneyAdapter.setNewData(more);
        }
        if (bean != null) {
            String withdrawRule = bean.getWithdraw_rule();
            if (!TextUtils.isEmpty(withdrawRule)) {
                // @@ marks line breaks in the rule text; for example "a@@b" is shown as a and b on
                // separate lines.
                withdrawRule = withdrawRule.replace("@@", "\n");
                ruleText.setText("提现规则：\n" + withdrawRule);
            }
            // The balance comes from the user info cached in preferences, not from this response.
            UserInfo userInfo = JSON.parseObject(PreferenceUtil.getString(Constants.USER_INFO, ""), UserInfo.class);
            bind_alipay = bean.getBind_alipay();
            yueText.setText("余额: " + userInfo.getAccount_money());
            // When nothing is bound the label opens the binding screen; once bound it shows the
            // account and loses its click handler, so it switches over on the next resume after
            // binding.
            if (bind_alipay == 0) {
                bangText.setText("未绑定");
                bangText.setClickable(true);
                bangText.setOnClickListener(v -> {
                    startActivity(new Intent(this, BindAliPayActivity.class));
                });
            } else {
                bangText.setText(bean.getBind_alipay_account());

                bangText.setTextColor(getResources().getColor(R.color.black_txt));
                bangText.setClickable(false);
                bangText.setBackground(null);
                bangText.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onWxCodeSuccess(BangWxImgBean bean) {
        this.wxImgBean = bean;
    }

    @Override
    public void onWithdrawConfigFail(int errorCode, String msg) {
        // The error code is appended straight after the message text.
        Toast.makeText(this, "获取金额列表:" + msg + errorCode, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWxCodeFail(int errorCode, String msg) {
        Toast.makeText(this, "获取微信二维码失败:" + msg + errorCode, Toast.LENGTH_SHORT).show();
    }
}
