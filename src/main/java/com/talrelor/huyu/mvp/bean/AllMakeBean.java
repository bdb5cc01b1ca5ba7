/*
 * Carries the recent-rewards feed as a list of rows. Each row has the user's nickname, the ad's id
 * and name, the reward as text and the ad's platform number. The class has getters only, and
 * nothing in this file fills or changes the fields.
 */
package com.talrelor.huyu.mvp.bean;

import java.util.List;

/**
 * The newest rewards of all users (大家在做).
 */
public class AllMakeBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String nickname;
        private String adid;
        private String adname;
        private String money;
        private int platform;

        public String getNickname() {
            return nickname;
        }

        public String getAdid() {
            return adid;
        }

        public String getAdname() {
            return adname;
        }

        public String getMoney() {
            return money;
        }

        public int getPlatform() {
            return platform;
        }
    }
}
