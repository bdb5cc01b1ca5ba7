/*
 * Callbacks reporting success, or failure with a code and message, for one request.
 */
package com.talrelor.huyu.mvp.view;

public interface FenHongView extends BaseView {
    void onGetFenHongSuccess();

    void onGetFenHongFail(int code, String message);
}
