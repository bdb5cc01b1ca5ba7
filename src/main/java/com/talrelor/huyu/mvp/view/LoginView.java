/*
 * Receives the WeChat login's LoginBean and, separately, a user-info fetch whose success carries
 * no data.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.LoginBean;

public interface LoginView extends BaseView {
    void onWxLoginSuccess(LoginBean bean);

    void onWxLoginFail(int code, String msg);

    void onUserInfoSuccess();

    void onUserInfoFail(int code, String msg);
}
