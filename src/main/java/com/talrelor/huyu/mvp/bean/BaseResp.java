package com.talrelor.huyu.mvp.bean;

/**
 * Envelope of every server answer: code 1 is success and carries data; any other code carries msg.
 */
public class BaseResp<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
