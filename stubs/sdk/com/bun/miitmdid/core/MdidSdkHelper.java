// Stand-in for the MSA OAID SDK (which can't be had here), written from the app's calls.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {
    /** Returns 0: the id is delivered later through the listener, on a background thread. */
    public static int InitSdk(Context context, boolean isSDKLogOn, final IIdentifierListener listener) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread(() -> {
            String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
            String name = androidId + ":" + app.getPackageName();
            final String oaid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
            if (listener != null) {
                listener.OnSupport(true, () -> oaid);
            }
        }, "MdidSdkHelper").start();
        return 0;
    }
}
