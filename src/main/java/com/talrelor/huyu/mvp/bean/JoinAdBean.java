/*
 * Holds one page of ads the user has joined: a sign string and a list of ListDTO rows. ListDTO is
 * both the server row and a list item for a multi-type RecyclerView adapter. Its itemType picks
 * the layout, and its setters let rows be filled by hand. platform is an int, while adtype is
 * text.
 */
package com.talrelor.huyu.mvp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A page of the ads the user took part in. HomeFragment also builds ListDTO rows itself.
 */
public class JoinAdBean {
    private String sign;
    private List<ListDTO> list;

    public String getSign() {
        return sign;
    }

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * MultiItemEntity is the BaseRecyclerViewAdapterHelper interface that its multi-type adapters
     * call to ask each item which layout to use.
     */
    public static class ListDTO implements MultiItemEntity {
        /**
         * Read through getItemType to choose the row layout. On a row built by hand it stays 0
         * until setItemType is called.
         */
        private int itemType;
        private String adid;
        private String adname;
        private String desc;
        private String money;
        private String imgurl;
        private int platform;
        /**
         * Kept as text here, unlike the int adtype of LeftGameListBean, so the two cannot be
         * compared directly.
         */
        private String adtype;
        private String infourl;

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getAdid() {
            return adid;
        }

        public void setAdid(String adid) {
            this.adid = adid;
        }

        public String getAdname() {
            return adname;
        }

        public void setAdname(String adname) {
            this.adname = adname;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public String getAdtype() {
            return adtype;
        }

        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }

        public String getInfourl() {
            return infourl;
        }

        public void setInfourl(String infourl) {
            this.infourl = infourl;
        }
    }
}
