package com.talrelor.huyu.mvp.ui.activity;

import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.callback.RequestCallBack;
import com.talrelor.huyu.mvp.bean.MyWithdrawBean;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.disposables.Disposable;

/**
 * 提现记录: the user's withdrawals, amount, state and time.
 */
public class WithdrawListActivity extends PageListActivity<MyWithdrawBean.ListBean> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.page_list_item;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWithdrawBean.ListBean item) {
        ((TextView) helper.getView(R.id.item_title)).setText(item.getStatus());
        ((TextView) helper.getView(R.id.item_money)).setText(item.getMoney());
        ((TextView) helper.getView(R.id.item_time)).setText(item.getCreate_time());
    }

    @Override
    protected void loadPage(int page) {
        withdrawModel.getMyWithdrawList(page, new RequestCallBack<MyWithdrawBean>() {
            @Override
            protected void onHandleSuccess(MyWithdrawBean data) {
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
