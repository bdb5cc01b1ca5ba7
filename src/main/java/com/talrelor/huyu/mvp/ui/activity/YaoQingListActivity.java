/*
 * Paged list of the users this account invited. PageListActivity handles paging and calls
 * loadPage, which asks WithdrawModel for that page and returns its rows.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.YaoQingBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 邀请列表: the users this user invited.
 */
public class YaoQingListActivity extends PageListActivity<YaoQingBean.ListBean> {

    /**
     * Invitees carry no amount, so the money slot is set to an empty string. Setting it on every
     * bind keeps a recycled row from showing old text.
     */
    @Override
    protected void convert(BaseViewHolder helper, YaoQingBean.ListBean item) {
        ((TextView) helper.getView(R.id.item_title)).setText(item.getNickname());
        ((TextView) helper.getView(R.id.item_money)).setText("");
        ((TextView) helper.getView(R.id.item_time)).setText(item.getCreate_time());
    }

    @Override
    protected void loadPage(int page) {
        withdrawModel.getInviteList(page, new PageCallBack<YaoQingBean>() {
            @Override
            protected List<YaoQingBean.ListBean> getList(YaoQingBean data) {
                return data.getList();
            }
        });
    }
}
