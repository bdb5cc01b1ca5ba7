package com.talrelor.huyu.utils;

import android.text.TextUtils;

/**
 * Preference keys and app keys.
 */
public class Constants {
    public static final String USER_INFO = "user_info";
    public static final String USER_ID = "user_id";
    public static final String TOKEN = "token";
    public static final String INVITE_CODE = "invite_code";
    public static final String INVITE_RULE = "invite_rule";
    public static final String KEFU_H5_URL = "kefu_h5_url";
    public static final String WX_KEY = "YOUR_WX_APP_ID";

    /**
     * Logged in while the user info from the last login is cached.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(PreferenceUtil.getString(USER_INFO, ""));
    }
}
