package com.talrelor.huyu.mvp.bean;

/**
 * Login answer: the token sent with later requests and the user's id.
 */
public class LoginBean {
    private String token;
    private String userid;

    public String getToken() {
        return token;
    }

    public String getUserid() {
        return userid;
    }
}
