// Stand-in for the XianWan ad SDK (which can't be had here), written from the app's calls.
// It only shows which ad it was asked to open; no network.
package com.xianwan.sdklibrary.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class XWADPage {
    private static Context appContext;

    public static void init(Context context, String appId, String appSecret) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void jumpToAD(XWADPageConfig config) {
        if (appContext == null) {
            return;
        }
        String target = config == null || TextUtils.isEmpty(config.adID) ? "任务列表" : config.adID;
        Toast.makeText(appContext, "享玩:" + target, Toast.LENGTH_SHORT).show();
    }
}
