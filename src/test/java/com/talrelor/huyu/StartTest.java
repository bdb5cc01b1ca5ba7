/*
 * Checks that a fresh start with all permissions granted and no login opens the login screen after
 * about two seconds.
 */
package com.talrelor.huyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.ui.activity.LoginActivity;
import com.talrelor.huyu.mvp.ui.activity.WelcomeActivity;

import com.talrelor.huyu.utils.PreferenceUtil;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends AppTest {

    @Test
    public void withoutLoginOpensLoginAfterTwoSeconds() {
        // Granted up front so the start screen needs no answer to a prompt.
        shadowOf(MyApp.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The oaid arrives from a background thread; the clock is advanced only once it is stored.
        idleUntil(() -> !PreferenceUtil.getString("oaid", "").isEmpty());
        // At 1900 ms nothing has started; another 200 ms, 2100 in all, passes the two-second mark
        // and LoginActivity starts.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(MyApp.app).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), shadowOf(MyApp.app).getNextStartedActivity().getComponent().getClassName());
    }
}
