package com.talrelor.huyu.utils;

import android.content.Intent;
import android.net.Uri;

import com.talrelor.huyu.app.MyApp;

public class DeviceIdUtils {

    /**
     * Opens the new version's download; throws when nothing on the phone can open the link.
     */
    public static void updateVersion(String appUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.app.startActivity(intent);
    }
}
