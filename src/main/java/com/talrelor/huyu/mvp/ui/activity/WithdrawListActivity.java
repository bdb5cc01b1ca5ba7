/*
 * Paged withdrawal history. PageListActivity handles paging and calls loadPage, which asks
 * WithdrawModel for that page and hands back its list through a PageCallBack.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.MyWithdrawBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 提现记录: the user's withdrawals, amount, state and time.
 */
public class WithdrawListActivity extends PageListActivity<MyWithdrawBean.ListBean> {

    /**
     * The status text goes in the title slot of the shared row, followed by the amount and the
     * creation time, all shown as the server sent them.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyWithdrawBean.ListBean item) {
        ((TextView) helper.getView(R.id.item_title)).setText(item.getStatus());
        ((TextView) helper.getView(R.id.item_money)).setText(item.getMoney());
        ((TextView) helper.getView(R.id.item_time)).setText(item.getCreate_time());
    }

    @Override
    protected void loadPage(int page) {
        withdrawModel.getMyWithdrawList(page, new PageCallBack<MyWithdrawBean>() {
            @Override
            protected List<MyWithdrawBean.ListBean> getList(MyWithdrawBean data) {
                return data.getList();
            }
        });
    }
}
