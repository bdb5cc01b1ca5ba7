/*
 * Shows the money ledger as a paged list. PageListActivity drives the paging and calls loadPage,
 * which asks WithdrawModel for that page of money details and hands its row list back through a
 * PageCallBack.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.MyMoneyDetailBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 资金明细: the user's money ledger.
 */
public class MyMoneyListActivity extends PageListActivity<MyMoneyDetailBean.ListBean> {

    /**
     * Fills the shared page_list_item row with title, amount and creation time, shown as the
     * server sent them, with no formatting.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyMoneyDetailBean.ListBean item) {
        ((TextView) helper.getView(R.id.item_title)).setText(item.getTitle());
        ((TextView) helper.getView(R.id.item_money)).setText(item.getMoney());
        ((TextView) helper.getView(R.id.item_time)).setText(item.getCreate_time());
    }

    @Override
    protected void loadPage(int page) {
        withdrawModel.getMoneyDetailList(page, new PageCallBack<MyMoneyDetailBean>() {
            @Override
            protected List<MyMoneyDetailBean.ListBean> getList(MyMoneyDetailBean data) {
                return data.getList();
            }
        });
    }
}
