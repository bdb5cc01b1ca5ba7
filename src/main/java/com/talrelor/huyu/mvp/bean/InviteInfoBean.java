/*
 * Holds the user's invite page data: the invite link and image, the number of people invited today
 * and in total, and the money earned from invites today and in total.
 */
package com.talrelor.huyu.mvp.bean;

public class InviteInfoBean {
    private String invite_url;
    private String invite_image;
    /**
     * The counts are ints, while the matching money fields are strings.
     */
    private int today_invite;
    private int total_invite;
    private String today_money;
    private String total_money;

    public String getInvite_url() {
        return invite_url;
    }

    public String getInvite_image() {
        return invite_image;
    }

    public int getToday_invite() {
        return today_invite;
    }

    public int getTotal_invite() {
        return total_invite;
    }

    public String getToday_money() {
        return today_money;
    }

    public String getTotal_money() {
        return total_money;
    }
}
