/*
 * Holds one page of the ad list as the server returns it: a sign string beside a list of ad rows.
 * Each row has the ad's id, name, description, image address, reward as text, platform number and
 * info address. The class has getters only, and nothing in this file sets the fields.
 */
package com.talrelor.huyu.mvp.bean;

import java.util.List;

/**
 * A page of ads. sign goes with platform 2 (TooMee) ads when one is opened.
 */
public class AdListBean {
    private String sign;
    private List<ListBean> list;

    public String getSign() {
        return sign;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String adid;
        private String adname;
        private String desc;
        private String imgurl;
        private String money;
        private int platform;
        private String infourl;

        public String getAdid() {
            return adid;
        }

        public String getAdname() {
            return adname;
        }

        public String getDesc() {
            return desc;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getMoney() {
            return money;
        }

        public int getPlatform() {
            return platform;
        }

        public String getInfourl() {
            return infourl;
        }
    }
}
