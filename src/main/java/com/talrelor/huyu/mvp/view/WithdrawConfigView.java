/*
 * Receives the WithdrawConfigBean, whose nested MoreBean amounts WithdrawMoneyAdapter lists, or a
 * failure.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.WithdrawConfigBean;

public interface WithdrawConfigView extends BaseView {
    void onWithdrawConfigSuccess(WithdrawConfigBean bean);

    void onWithdrawConfigFail(int code, String msg);
}
