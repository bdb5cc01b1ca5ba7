/*
 * Progress show and dismiss hooks that each result view interface inherits.
 */
package com.talrelor.huyu.mvp.view;

public interface BaseView {
    void showProgress();

    void dismissProgress();
}
