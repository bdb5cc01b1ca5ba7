package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.mvp.view.BaseView;

/**
 * Holds the view that the presenter's requests report back to.
 */
public class BasePresenterImp<V extends BaseView, T> {
    protected V baseView;

    public BasePresenterImp(V baseView) {
        this.baseView = baseView;
    }
}
