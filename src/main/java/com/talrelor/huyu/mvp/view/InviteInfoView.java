/*
 * Receives the InviteInfoBean result, or a failure code and message.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.InviteInfoBean;

public interface InviteInfoView extends BaseView {
    void onInviteInfoSuccess(InviteInfoBean bean);

    void onInviteInfoFail(int code, String msg);
}
