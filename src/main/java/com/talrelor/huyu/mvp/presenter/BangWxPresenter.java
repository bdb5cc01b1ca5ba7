package com.talrelor.huyu.mvp.presenter;

import com.talrelor.huyu.mvp.bean.BangWxImgBean;
import com.talrelor.huyu.mvp.view.BangWxImgView;

/**
 * WithdrawActivity holds one; nothing asks it for the WeChat binding image yet.
 */
public class BangWxPresenter extends BasePresenterImp<BangWxImgView, BangWxImgBean> {

    public BangWxPresenter(BangWxImgView baseView) {
        super(baseView);
    }
}
