// Stand-in for the Bugly crash report SDK (which can't be had here), written from the app's calls.
// It only logs; nothing leaves the device.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        Log.i(TAG, "Crash reporting set up for app " + appId + " (debug=" + isDebug
                + "); stand-in, nothing is uploaded");
    }

    public static class UserStrategy {
        private boolean uploadProcess;

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }
    }
}
