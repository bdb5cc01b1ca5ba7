/*
 * Receives two independent request results, AllMakeBean and ZhuanBangBean, each paired with its
 * own code-and-message failure callback.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.AllMakeBean;
import com.talrelor.huyu.mvp.bean.ZhuanBangBean;

public interface AllMakeView extends BaseView {
    void onAllMakeSuccess(AllMakeBean bean);

    void onAllMakeFail(int code, String msg);

    void onZhuanBangSuccess(ZhuanBangBean bean);

    void onZhuanBangFail(int code, String msg);
}
