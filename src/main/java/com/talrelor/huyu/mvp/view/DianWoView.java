/*
 * Receives a DianWoBean, the type DianWoDialog displays, or a failure.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.DianWoBean;

public interface DianWoView extends BaseView {
    void onSuccessDianWo(DianWoBean bean);

    void onFailDianWo(int code, String msg);
}
