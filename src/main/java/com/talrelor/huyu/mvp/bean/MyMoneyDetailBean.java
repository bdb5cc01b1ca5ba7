/*
 * Wraps one page of money records. Each row has a title, an amount and a creation time, all kept
 * as the strings the server sends and read through getters only.
 */
package com.talrelor.huyu.mvp.bean;

import java.util.List;

/**
 * A page of the user's 资金明细.
 */
public class MyMoneyDetailBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String money;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
