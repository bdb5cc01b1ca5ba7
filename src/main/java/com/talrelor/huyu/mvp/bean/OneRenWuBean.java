package com.talrelor.huyu.mvp.bean;

/**
 * left_num: how many ad tasks the user finished today.
 */
public class OneRenWuBean {
    private int left_num;

    public int getLeft_num() {
        return left_num;
    }
}
