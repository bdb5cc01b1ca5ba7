/*
 * Receives the daily list, and separately the get-money call's outcome, whose success carries no
 * data.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.DailyListBean;

public interface DailyListView extends BaseView {
    void onDailyListSuccess(DailyListBean bean);

    void onDailyListFail(int code, String msg);

    void onGetMoneySuccess();

    void onGetMoneyFail(int code, String msg);
}
