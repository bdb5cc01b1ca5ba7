package com.talrelor.huyu.mvp.bean;

public class InviteInfoBean {
    private String invite_url;
    private String invite_image;

    public String getInvite_url() {
        return invite_url;
    }

    public String getInvite_image() {
        return invite_image;
    }
}
