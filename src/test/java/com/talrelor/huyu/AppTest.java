package com.talrelor.huyu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.LoginBean;
import com.talrelor.huyu.network.DataManager;
import com.talrelor.huyu.server.AppServer;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.function.BooleanSupplier;

import com.xianwan.sdklibrary.helper.XWADPage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the server stand-in on the base_url setting's port for each test, and helps the tests
 * drive the app as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppServer server;

    /**
     * Also drops static state that outlives a test: the EventBus subscribers of screens that
     * Robolectric never destroyed, and the ad SDK's context.
     */
    @Before
    public void startServer() throws Exception {
        for (Field f : new Field[] {EventBus.class.getDeclaredField("defaultInstance"), XWADPage.class.getDeclaredField("appContext")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        server = new AppServer();
        server.start(URI.create(MyApp.app.getString(R.string.base_url)).getPort());
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    /**
     * Runs the main looper until the condition holds (the network answers on it), at most 10 s.
     */
    public static void idleUntil(BooleanSupplier condition) {
        idleUntil(condition, 10_000);
    }

    public static void idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Logs in a phone user through the app's own requests and stores the login as LoginActivity
     * and LoginPresenter do. Returns the user id.
     */
    protected String login(String mobile, String inviteCode) {
        DataManager dataManager = DataManager.getInstance();
        dataManager.getSmsCode(mobile).blockingFirst();
        LoginBean bean = dataManager.loginMobile(mobile, server.smsCode(mobile), "imei", "0", "model", inviteCode).blockingFirst().getData();
        PreferenceUtil.put(Constants.TOKEN, bean.getToken());
        PreferenceUtil.put(Constants.USER_ID, bean.getUserid());
        refreshUserInfo();
        return bean.getUserid();
    }

    protected void refreshUserInfo() {
        PreferenceUtil.put(Constants.USER_INFO, JSON.toJSONString(DataManager.getInstance().getUserInfo("").blockingFirst().getData()));
    }

    /**
     * Starts the activity that the app asked for last, as Android would.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(MyApp.app).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * A finger pulls the view (a SwipeRefreshLayout) down and lets go. Robolectric does not draw,
     * so the spinner's animation never reports its end: the layout's own end handler is run, which
     * refreshes only if the pull went far enough.
     */
    protected static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 100 + i * 100, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 1100, 0));
        assertTrue(((SwipeRefreshLayout) view).isRefreshing());
        ReflectionHelpers.<Animation.AnimationListener>getField(view, "mRefreshListener").onAnimationEnd(null);
        idleUntil(() -> !((SwipeRefreshLayout) view).isRefreshing());
    }

    public static void toast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits for the app to open a screen and takes its intent.
     */
    public static Intent next(Class<?> type) {
        idleUntil(() -> {
            Intent intent = shadowOf(MyApp.app).peekNextStartedActivity();
            return intent != null && intent.getComponent() != null;
        });
        Intent intent = shadowOf(MyApp.app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
