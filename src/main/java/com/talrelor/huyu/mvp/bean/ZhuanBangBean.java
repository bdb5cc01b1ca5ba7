/*
 * Holds two ranking lists, today and yesterday, that share the TodayBean row type. Each row has a
 * nickname, a head image, total money as text and a nested list of ads with id, name, image and
 * money.
 */
package com.talrelor.huyu.mvp.bean;

import java.util.List;

/**
 * 赚钱榜: today's and yesterday's top earners, each with the ads they earned from.
 */
public class ZhuanBangBean {
    private List<TodayBean> today;
    private List<TodayBean> yesterday;

    public List<TodayBean> getToday() {
        return today;
    }

    public List<TodayBean> getYesterday() {
        return yesterday;
    }

    /**
     * Used for both the today and the yesterday list, despite its name.
     */
    public static class TodayBean {
        private String nickname;
        private String headimg;
        private String money;
        private List<ListBean> list;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getMoney() {
            return money;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * PaihangBean's weekly rows reuse this ad shape through a subclass, so a field added here
         * shows up there too.
         */
        public static class ListBean {
            private String adid;
            private String adname;
            private String imgurl;
            private String money;

            public String getAdid() {
                return adid;
            }

            public String getAdname() {
                return adname;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
