/*
 * Receives the ad list result, or a failure code and message.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.AdListBean;

public interface AdListView extends BaseView {
    void onAdListSuccess(AdListBean bean);

    void onAdListFail(int code, String msg);
}
