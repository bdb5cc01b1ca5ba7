/*
 * Holds the withdrawal page setup: two lists of amount options, a rule text, an int binding flag
 * and the bound account text. Each MoreBean option has an id, an amount and a check flag that can
 * be set in code, so the same objects also hold the user's pick.
 */
package com.talrelor.huyu.mvp.bean;

import java.util.List;

/**
 * Withdraw options (Alipay in more, WeChat in wechat), the rule and the Alipay binding.
 */
public class WithdrawConfigBean {
    private ConfigBean config;
    private String withdraw_rule;
    /**
     * This is an int flag rather than a boolean. The account text below goes with it.
     */
    private int bind_alipay;
    private String bind_alipay_account;

    public ConfigBean getConfig() {
        return config;
    }

    public String getWithdraw_rule() {
        return withdraw_rule;
    }

    public int getBind_alipay() {
        return bind_alipay;
    }

    public String getBind_alipay_account() {
        return bind_alipay_account;
    }

    public static class ConfigBean {
        private List<MoreBean> more;
        private List<MoreBean> wechat;

        public List<MoreBean> getMore() {
            return more;
        }

        public List<MoreBean> getWechat() {
            return wechat;
        }

        public static class MoreBean {
            private int id;
            /**
             * Whole yuan.
             */
            private int money;
            /**
             * Marks the chosen option. setCheck lets the screen change it after the config has
             * loaded.
             */
            private boolean check;

            public int getId() {
                return id;
            }

            public int getMoney() {
                return money;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
