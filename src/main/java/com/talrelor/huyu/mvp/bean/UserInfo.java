/*
 * Holds one user's account data returned through RequestCallBack<UserInfo> by
 * LoginModel.getUserInfo. It covers profile fields, invite code, phone, several money totals and a
 * few int flags. Money amounts are kept as Strings exactly as set, so no arithmetic or formatting
 * happens here. Int fields default to 0 and String fields to null until set. Each getter returns
 * its field directly, and each setter overwrites it without checks.
 */
package com.talrelor.huyu.mvp.bean;

public class UserInfo {
    /**
     * balance
     * nickname
     * headimg
     * id
     * invite_code
     * mobile
     * account_money
     * total_balance
     * total_account_money
     * pid
     * bind_alipay
     * qqId
     * shareoutbonus  人脉收益
     * today_shareoutbonus
     */

    private String balance;
    private String nickname;
    private String headimg;
    /**
     * id and pid are ints, so an absent value reads as 0 and cannot be told apart from a real 0.
     */
    private int id;
    private String invite_code;
    private String mobile;
    /**
     * account_money, the balance fields and the bonus fields are Strings; a caller that sums or
     * compares them must parse them and handle null or non-numeric text itself.
     */
    private String account_money;
    private String total_balance;
    private String total_account_money;
    private int pid;
    /**
     * An int flag rather than a boolean; this class gives no meaning to its values and does not
     * check them.
     */
    private int bind_alipay;
    private String qqId;
    private String total_shareoutbonus;
    private String today_shareoutbonus;
    /**
     * today_balance, gain_way and platform_des are not in the field list above, but they have
     * getters and setters like the rest.
     */
    private String today_balance;
    private String gain_way;
    private String platform_des;
    private int daren;//是否是达人 1是  0不是

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccount_money() {
        return account_money;
    }

    public void setAccount_money(String account_money) {
        this.account_money = account_money;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTotal_balance() {
        return total_balance;
    }

    public void setTotal_balance(String total_balance) {
        this.total_balance = total_balance;
    }

    public String getTotal_account_money() {
        return total_account_money;
    }

    public void setTotal_account_money(String total_account_money) {
        this.total_account_money = total_account_money;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getBind_alipay() {
        return bind_alipay;
    }

    public void setBind_alipay(int bind_alipay) {
        this.bind_alipay = bind_alipay;
    }

    public String getQqId() {
        return qqId;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public String getToday_shareoutbonus() {
        return today_shareoutbonus;
    }

    public void setToday_shareoutbonus(String today_shareoutbonus) {
        this.today_shareoutbonus = today_shareoutbonus;
    }

    public String getToday_balance() {
        return today_balance;
    }

    public void setToday_balance(String today_balance) {
        this.today_balance = today_balance;
    }

    public String getTotal_shareoutbonus() {
        return total_shareoutbonus;
    }

    public void setTotal_shareoutbonus(String total_shareoutbonus) {
        this.total_shareoutbonus = total_shareoutbonus;
    }

    public String getGain_way() {
        return gain_way;
    }

    public void setGain_way(String gain_way) {
        this.gain_way = gain_way;
    }

    public String getPlatform_des() {
        return platform_des;
    }

    public void setPlatform_des(String platform_des) {
        this.platform_des = platform_des;
    }

    /**
     * Returns the raw int, so a value other than 1 or 0 passes through unchanged.
     */
    public int getDaren() {
        return daren;
    }

    public void setDaren(int daren) {
        this.daren = daren;
    }
}
