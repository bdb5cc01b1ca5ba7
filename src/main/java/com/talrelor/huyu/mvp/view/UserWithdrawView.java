/*
 * Receives whether a withdrawal succeeded; success carries no data.
 */
package com.talrelor.huyu.mvp.view;

public interface UserWithdrawView extends BaseView {
    void onUserWithdrawSuccess();

    void onUserWithdrawFail(int code, String msg);
}
