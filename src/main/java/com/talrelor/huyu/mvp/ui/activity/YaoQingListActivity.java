package com.talrelor.huyu.mvp.ui.activity;

import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.YaoQingBean;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

/**
 * 邀请列表: the users this user invited.
 */
public class YaoQingListActivity extends PageListActivity<YaoQingBean.ListBean> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.page_list_item;
    }

    @Override
    protected void convert(BaseViewHolder helper, YaoQingBean.ListBean item) {
        ((TextView) helper.getView(R.id.item_title)).setText(item.getNickname());
        ((TextView) helper.getView(R.id.item_money)).setText("");
        ((TextView) helper.getView(R.id.item_time)).setText(item.getCreate_time());
    }

    @Override
    protected void loadPage(int page) {
        withdrawModel.getInviteList(page, new RequestCallBack<YaoQingBean>() {
            @Override
            protected void onHandleSuccess(YaoQingBean data) {
                onPageSuccess(data.getList());
            }

            @Override
            protected void onHandleError(int errorCode, String msg) {
                onPageFail(errorCode, msg);
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }
}
