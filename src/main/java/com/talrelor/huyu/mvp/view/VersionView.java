/*
 * Receives the VersionBean from a version check, or a failure.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.VersionBean;

public interface VersionView extends BaseView {
    void onCheckVersionSuccess(VersionBean bean);

    void onCheckVersionFail(int code, String msg);
}
