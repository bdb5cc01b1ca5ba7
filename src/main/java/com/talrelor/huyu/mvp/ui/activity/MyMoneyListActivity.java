package com.talrelor.huyu.mvp.ui.activity;

import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.MyMoneyDetailBean;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

/**
 * 资金明细: the user's money ledger.
 */
public class MyMoneyListActivity extends PageListActivity<MyMoneyDetailBean.ListBean> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.page_list_item;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMoneyDetailBean.ListBean item) {
        ((TextView) helper.getView(R.id.item_title)).setText(item.getTitle());
        ((TextView) helper.getView(R.id.item_money)).setText(item.getMoney());
        ((TextView) helper.getView(R.id.item_time)).setText(item.getCreate_time());
    }

    @Override
    protected void loadPage(int page) {
        withdrawModel.getMoneyDetailList(page, new RequestCallBack<MyMoneyDetailBean>() {
            @Override
            protected void onHandleSuccess(MyMoneyDetailBean data) {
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
