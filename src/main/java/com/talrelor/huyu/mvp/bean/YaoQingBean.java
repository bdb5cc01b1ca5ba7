/*
 * Wraps one page of invited users. Each row has a nickname and a creation time kept as text and
 * read through getters only.
 */
package com.talrelor.huyu.mvp.bean;

import java.util.List;

/**
 * A page of the user's 邀请列表.
 */
public class YaoQingBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String nickname;
        private String create_time;

        public String getNickname() {
            return nickname;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
