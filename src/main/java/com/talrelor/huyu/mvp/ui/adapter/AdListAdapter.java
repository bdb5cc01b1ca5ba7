/*
 * Binds ad rows into ad_list_item: an icon loaded through GlideUtils with the context given to the
 * constructor, plus name, description and reward. The launcher icon is passed to GlideUtils along
 * with each image URL.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.AdListBean;
import com.talrelor.huyu.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * One ad a row: icon, name, description and reward.
 */
public class AdListAdapter extends BaseQuickAdapter<AdListBean.ListBean, BaseViewHolder> {
    /**
     * Used only for the Glide image calls in convert.
     */
    private final Context context;

    public AdListAdapter(Context context) {
        super(R.layout.ad_list_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdListBean.ListBean item) {
        // The reward gets a leading plus; for example, money "0.5" shows as "+0.5".
        GlideUtils.glideImage(context, helper.getView(R.id.ad_icon), item.getImgurl(), R.mipmap.ic_launcher, true);
        ((TextView) helper.getView(R.id.ad_name)).setText(item.getAdname());
        ((TextView) helper.getView(R.id.ad_desc)).setText(item.getDesc());
        ((TextView) helper.getView(R.id.ad_money)).setText("+" + item.getMoney());
    }
}
