/*
 * Receives the SettingBean result, or a failure code and message.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.SettingBean;

public interface SettingInfoView extends BaseView {
    void onSettingInfoSuccess(SettingBean bean);

    void onSettingInfoFail(int code, String msg);
}
