/*
 * Lists this week's ranking through PageListActivity's paging, using the rank row layout instead
 * of the default row. Each row loads the avatar as a circle and shows the name and a plus-prefixed
 * amount. It also fills a horizontal nested list with that row's entries through
 * NewPaihangDetailAdapter.
 */
package com.talrelor.huyu.mvp.ui.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.PaihangBean;
import com.talrelor.huyu.mvp.ui.adapter.NewPaihangDetailAdapter;
import com.talrelor.huyu.utils.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 排行榜: this week's earners, each row with the ads earned from (NewPaihangDetailAdapter).
 */
public class PaiHangActivity extends PageListActivity<PaihangBean.ThisWeekBean.ListBean> {

    @Override
    protected int getItemLayoutId() {
        return R.layout.rank_item_layout;
    }

    @Override
    protected void convert(BaseViewHolder helper, PaihangBean.ThisWeekBean.ListBean item) {
        GlideUtils.glideCircleImage(MyApp.app, helper.getView(R.id.rank_head), item.getHeadimg(), R.mipmap.ic_launcher, true);
        ((TextView) helper.getView(R.id.rank_name)).setText(item.getNickname());
        ((TextView) helper.getView(R.id.rank_money)).setText("+" + item.getMoney());
        RecyclerView recyclerView = helper.getView(R.id.rank_recycler);
        // A new layout manager and detail adapter are made on every bind. A recycled row is
        // therefore rebuilt for the item it now shows instead of keeping the previous item's
        // entries.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        NewPaihangDetailAdapter detailAdapter = new NewPaihangDetailAdapter();
        detailAdapter.bindToRecyclerView(recyclerView);
        detailAdapter.setNewData(item.getList());
    }

    @Override
    protected void loadPage(int page) {
        withdrawModel.getPaiHangList(page, new PageCallBack<PaihangBean>() {
            @Override
            protected List<PaihangBean.ThisWeekBean.ListBean> getList(PaihangBean data) {
                // Rows come from the this-week section of the response.
                return data.getThis_week().getList();
            }
        });
    }
}
