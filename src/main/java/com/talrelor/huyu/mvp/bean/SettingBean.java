/*
 * Holds settings returned through RequestCallBack<SettingBean> by LoginModel.getSettingInfo: rule
 * texts, a customer-service page address, a group key and the values for a home dialog. It only
 * stores values, and its getters and setters do no checking. Any String or object field left unset
 * stays null, and the int switch stays 0.
 */
package com.talrelor.huyu.mvp.bean;

public class SettingBean {

    private String invite_rule;
    /**
     * Null until set; the nested object carries only an image string, kept apart from
     * home_dialog_content.
     */
    private HomeDialogBean home_dialog;
    private String withdraw_rule;
    private String kefu_h5_url;
    private String qq_qun_key;
    /**
     * Kept as an int rather than a boolean; nothing here checks the value, so callers decide what
     * each number means.
     */
    private int home_dialog_switch;
    private String home_dialog_content;

    public HomeDialogBean getHome_dialog() {
        return home_dialog;
    }

    public void setHome_dialog(HomeDialogBean home_dialog) {
        this.home_dialog = home_dialog;
    }

    public String getInvite_rule() {
        return invite_rule;
    }

    public void setInvite_rule(String invite_rule) {
        this.invite_rule = invite_rule;
    }

    public String getWithdraw_rule() {
        return withdraw_rule;
    }

    public void setWithdraw_rule(String withdraw_rule) {
        this.withdraw_rule = withdraw_rule;
    }

    public String getQq_qun_key() {
        return qq_qun_key;
    }

    public void setQq_qun_key(String qq_qun_key) {
        this.qq_qun_key = qq_qun_key;
    }

    public String getKefu_h5_url() {
        return kefu_h5_url;
    }

    public void setKefu_h5_url(String kefu_h5_url) {
        this.kefu_h5_url = kefu_h5_url;
    }

    public int getHome_dialog_switch() {
        return home_dialog_switch;
    }

    public void setHome_dialog_switch(int home_dialog_switch) {
        this.home_dialog_switch = home_dialog_switch;
    }

    public String getHome_dialog_content() {
        return home_dialog_content;
    }

    public void setHome_dialog_content(String home_dialog_content) {
        this.home_dialog_content = home_dialog_content;
    }

    /**
     * Static nested, so it can be created without a SettingBean; it holds one string and nothing
     * else.
     */
    public static class HomeDialogBean {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
