/*
 * Wraps one page of withdrawal records. Each row has an amount, a status and a creation time, all
 * strings, so the status is handled as text rather than as a number code.
 */
package com.talrelor.huyu.mvp.bean;

import java.util.List;

/**
 * A page of the user's 提现记录.
 */
public class MyWithdrawBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String money;
        private String status;
        private String create_time;

        public String getMoney() {
            return money;
        }

        public String getStatus() {
            return status;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
