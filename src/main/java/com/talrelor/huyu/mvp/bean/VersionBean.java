/*
 * Holds the Android entry of the version check: a version code, release notes and the app's
 * download address.
 */
package com.talrelor.huyu.mvp.bean;

public class VersionBean {
    private AndroidBean android;

    public AndroidBean getAndroid() {
        return android;
    }

    public static class AndroidBean {
        /**
         * This is a string, so it must be parsed before it can be compared with the installed
         * version number.
         */
        private String code;
        private String remark;
        private String app_url;

        public String getCode() {
            return code;
        }

        public String getRemark() {
            return remark;
        }

        public String getApp_url() {
            return app_url;
        }
    }
}
