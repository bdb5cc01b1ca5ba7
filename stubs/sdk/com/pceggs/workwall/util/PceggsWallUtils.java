// Stand-in for the Pceggs ad SDK (which can't be had here), written from the app's calls.
// It only shows which ad it was asked to open; no network.
package com.pceggs.workwall.util;

import android.app.Activity;
import android.widget.Toast;

public class PceggsWallUtils {
    public static void loadDetailAd(Activity activity, String detailUrl, String fileProviderAuthority) {
        Toast.makeText(activity, "Pceggs:" + detailUrl, Toast.LENGTH_SHORT).show();
    }
}
