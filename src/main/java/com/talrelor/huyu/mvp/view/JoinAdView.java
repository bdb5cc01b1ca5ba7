/*
 * Receives the JoinAdBean list result, or a failure code and message.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.JoinAdBean;

public interface JoinAdView extends BaseView {
    void onJoinListSuccess(JoinAdBean bean);

    void onJoinListFail(int code, String msg);
}
