/*
 * Receives the OneRenWuBean result, or a failure code and message.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.OneRenWuBean;

public interface OneRenWuView extends BaseView {
    void onRenWuSuccess(OneRenWuBean bean);

    void onRenWuFail(int code, String msg);
}
