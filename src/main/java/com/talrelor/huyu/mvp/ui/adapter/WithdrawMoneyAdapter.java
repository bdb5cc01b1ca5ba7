/*
 * Renders each withdraw amount option as a row showing the amount with a 元 suffix, drawn selected
 * when the item's check flag is set; a flag change shows only after the row is rebound.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.WithdrawConfigBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Withdraw amounts; the checked one shows selected.
 */
public class WithdrawMoneyAdapter extends BaseQuickAdapter<WithdrawConfigBean.ConfigBean.MoreBean, BaseViewHolder> {

    public WithdrawMoneyAdapter() {
        super(R.layout.withdraw_money_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawConfigBean.ConfigBean.MoreBean item) {
        TextView money = helper.getView(R.id.money_text);
        money.setText(item.getMoney() + "元");
        money.setSelected(item.isCheck());
    }
}
