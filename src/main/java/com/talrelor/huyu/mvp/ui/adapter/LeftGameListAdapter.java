/*
 * Lists game categories from the list passed to the constructor and shows each one's checked flag
 * as the title's selected state. A tap only reports its position to OnCheckLeftTypeCallBack. The
 * adapter never changes the checked flags itself, so the receiver must update the items and
 * refresh the adapter for the selection to move.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.LeftGameListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The game categories; the checked one shows selected, a tap reports its position.
 */
public class LeftGameListAdapter extends BaseQuickAdapter<LeftGameListBean, BaseViewHolder> {
    private OnCheckLeftTypeCallBack onCheckLeftTypeCallBack;

    public LeftGameListAdapter(List<LeftGameListBean> data) {
        super(R.layout.left_game_item, data);
        // Registered in the constructor, so taps made before a callback is set are dropped by the
        // null check.
        setOnItemClickListener((adapter, view, position) -> {
            if (onCheckLeftTypeCallBack != null) {
                onCheckLeftTypeCallBack.onCheckLeftType(position);
            }
        });
    }

    public void setOnCheckLeftTypeCallBack(OnCheckLeftTypeCallBack onCheckLeftTypeCallBack) {
        this.onCheckLeftTypeCallBack = onCheckLeftTypeCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeftGameListBean item) {
        TextView title = helper.getView(R.id.left_title);
        title.setText(item.getTitle());
        // The selected state is applied again on every bind, so a recycled row matches its current
        // item's flag.
        title.setSelected(item.isChecked());
    }

    public interface OnCheckLeftTypeCallBack {
        void onCheckLeftType(int position);
    }
}
