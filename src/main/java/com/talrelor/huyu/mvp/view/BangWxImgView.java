/*
 * Receives the BangWxImgBean result, or a failure code and message.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.BangWxImgBean;

public interface BangWxImgView extends BaseView {
    void onWxCodeSuccess(BangWxImgBean bean);

    void onWxCodeFail(int code, String msg);
}
