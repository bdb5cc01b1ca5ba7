/*
 * Shows the daily tasks and routes each button tap, by task status, to the listener set with
 * setOnDailyListBtnClick. Status 0 goes to onGoToGameClick. Any other status goes to
 * onFinishClickItem, though status 2 disables the button first.
 */
package com.talrelor.huyu.mvp.ui.adapter;

import android.widget.TextView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.DailyListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The day's tasks. The button goes to the task while it is not done, claims it once done, and
 * is off once claimed.
 */
public class DailyListAdapter extends BaseQuickAdapter<DailyListBean.TasksBean, BaseViewHolder> {
    /**
     * Null until set. While it is null, taps are ignored.
     */
    private OnDailyListBtnClick onDailyListBtnClick;

    public DailyListAdapter() {
        super(R.layout.daily_item);
    }

    public void setOnDailyListBtnClick(OnDailyListBtnClick onDailyListBtnClick) {
        this.onDailyListBtnClick = onDailyListBtnClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyListBean.TasksBean item) {
        ((TextView) helper.getView(R.id.daily_title)).setText(item.getTitle());
        ((TextView) helper.getView(R.id.daily_money)).setText("+" + item.getMoney());
        TextView button = helper.getView(R.id.daily_btn);
        // Only status 2 disables the button. The label maps 0 to the go-to-task text, 1 to the
        // claim text and every other value to the claimed text; for example, status 3 shows as
        // claimed but stays enabled.
        button.setEnabled(item.getStatus() != 2);
        button.setText(item.getStatus() == 0 ? "去完成" : item.getStatus() == 1 ? "领取" : "已领取");
        button.setOnClickListener(v -> {
            if (onDailyListBtnClick == null) {
                return;
            }
            // The item checked here is the one bound at this bind. Rebinding the row replaces the
            // listener with one for the new item.
            if (item.getStatus() == 0) {
                onDailyListBtnClick.onGoToGameClick(item);
            } else {
                onDailyListBtnClick.onFinishClickItem(item);
            }
        });
    }

    public interface OnDailyListBtnClick {
        void onGoToGameClick(DailyListBean.TasksBean dailyListBean);

        void onFinishClickItem(DailyListBean.TasksBean dailyListBean);
    }
}
