/*
 * Receives three results: mobile login's LoginBean, the SMS code request's message, and phone
 * binding's bare success.
 */
package com.talrelor.huyu.mvp.view;

import com.talrelor.huyu.mvp.bean.LoginBean;

public interface PhoneView extends BaseView {
    void onMobileLoginSuccess(LoginBean bean);

    void onMobileLoginFail(int code, String msg);

    void onSmsCodeSuccess(String msg);

    void onSmsCodeFail(int code, String msg);

    void onBindPhoneSuccess();

    void onBindPhoneFail(int code, String msg);
}
