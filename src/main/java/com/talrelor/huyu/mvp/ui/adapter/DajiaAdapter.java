/*
 * Turns each entry of who earned what into one sentence in dajia_item. The context given to the
 * constructor is not kept.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.AllMakeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 大家在做: who earned what from which ad.
 */
public class DajiaAdapter extends BaseQuickAdapter<AllMakeBean.ListBean, BaseViewHolder> {

    public DajiaAdapter(Context context) {
        super(R.layout.dajia_item);
    }

    /**
     * Example: nickname "A", ad "B" and money 1 produce "A 试玩 B 获得 +1".
     */
    @Override
    protected void convert(BaseViewHolder helper, AllMakeBean.ListBean item) {
        ((TextView) helper.getView(R.id.dajia_text)).setText(item.getNickname() + " 试玩 " + item.getAdname() + " 获得 +" + item.getMoney());
    }
}
