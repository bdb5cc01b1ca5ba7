package com.talrelor.huyu.mvp.bean;

/**
 * No code reads this answer's fields.
 */
public class BangWxImgBean {
}
