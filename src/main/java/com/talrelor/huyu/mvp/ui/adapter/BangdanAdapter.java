/*
 * Binds ZhuanBangBean.TodayBean ranking rows into rank_item_layout, the same row PaiHangActivity
 * uses. Each row gets a circular avatar, the name, a plus-prefixed sum and a horizontal nested
 * list of the item's entries. The nested list is drawn by BangdanDetailAdapter.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.ZhuanBangBean;
import com.talrelor.huyu.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 赚钱榜 rows: the earner, the sum, and the ads earned from (BangdanDetailAdapter).
 */
public class BangdanAdapter extends BaseQuickAdapter<ZhuanBangBean.TodayBean, BaseViewHolder> {
    /**
     * Used for the avatar load and for the nested list's layout manager.
     */
    private final Context context;

    public BangdanAdapter(Context context) {
        super(R.layout.rank_item_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhuanBangBean.TodayBean item) {
        GlideUtils.glideCircleImage(context, helper.getView(R.id.rank_head), item.getHeadimg(), R.mipmap.ic_launcher, true);
        ((TextView) helper.getView(R.id.rank_name)).setText(item.getNickname());
        ((TextView) helper.getView(R.id.rank_money)).setText("+" + item.getMoney());
        RecyclerView recyclerView = helper.getView(R.id.rank_recycler);
        // The layout manager and detail adapter are made anew on every bind, so a recycled row
        // does not keep the entries of the item it showed before.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        BangdanDetailAdapter detailAdapter = new BangdanDetailAdapter();
        detailAdapter.bindToRecyclerView(recyclerView);
        detailAdapter.setNewData(item.getList());
    }
}
