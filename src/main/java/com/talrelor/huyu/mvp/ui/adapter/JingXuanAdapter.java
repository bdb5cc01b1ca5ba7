/*
 * Binds the featured ads (AdListBean rows) into playing_game_item_layout, showing an image, the
 * name and a plus-prefixed reward. Images load through the application context MyApp.app, so the
 * adapter takes no context of its own.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The home tab's 精选 row, in the 在玩 row's item layout.
 */
public class JingXuanAdapter extends BaseQuickAdapter<AdListBean.ListBean, BaseViewHolder> {

    public JingXuanAdapter() {
        super(R.layout.playing_game_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdListBean.ListBean item) {
        GlideUtils.glideImage(MyApp.app, helper.getView(R.id.imageView36), item.getImgurl(), R.mipmap.ic_launcher, true);
        ((TextView) helper.getView(R.id.textView102)).setText(item.getAdname());
        ((TextView) helper.getView(R.id.textView103)).setText("+" + item.getMoney());
    }
}
