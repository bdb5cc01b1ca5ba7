package com.talrelor.huyu.mvp.bean;

/**
 * The ad that 点我赚 picked, with the sign its platform needs.
 */
public class DianWoBean extends AdListBean.ListBean {
    private String sign;

    public String getSign() {
        return sign;
    }
}
