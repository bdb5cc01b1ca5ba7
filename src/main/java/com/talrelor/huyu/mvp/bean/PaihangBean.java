package com.talrelor.huyu.mvp.bean;

import java.util.List;

/**
 * A page of this week's ranking; each row holds the ads its user earned from.
 */
public class PaihangBean {
    private ThisWeekBean this_week;

    public ThisWeekBean getThis_week() {
        return this_week;
    }

    public static class ThisWeekBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String nickname;
            private String headimg;
            private String money;
            private List<ListBean1> list;

            public String getNickname() {
                return nickname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getMoney() {
                return money;
            }

            public List<ListBean1> getList() {
                return list;
            }

            /**
             * The same fields as a 赚钱榜 ad row.
             */
            public static class ListBean1 extends ZhuanBangBean.TodayBean.ListBean {
            }
        }
    }
}
