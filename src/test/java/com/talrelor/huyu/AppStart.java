/*
 * Most steps wait on an observable result rather than a fixed delay: the saved OAID, a code
 * recorded by the fake server, the login flag with a queued activity, then a home dialog. show
 * idles the main looper, collects visible texts recursively and draws the decor view into a
 * bitmap, so the output depends on the native graphics mode and the fixed 360x640dp xhdpi screen.
 */
package com.talrelor.huyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.ui.activity.HomeActivity;
import com.talrelor.huyu.mvp.ui.activity.LoginActivity;
import com.talrelor.huyu.mvp.ui.activity.WelcomeActivity;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start under Robolectric (not part of the test run: mvn -B test -Dtest=AppStart
 * -Dsurefire.failIfNoSpecifiedTests=false). The launcher activity, then each activity the app
 * starts; a user grants the permissions and logs in with a phone number. Each screen's texts are
 * printed and a PNG of it saved under target/start/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show("welcome", welcome);
        String[] asked = shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
        // Every requested permission is answered as granted; three asked gives {0, 0, 0},
        // PERMISSION_GRANTED being 0.
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The app shadow grants them before the callback runs, so any permission check inside it
        // passes.
        shadowOf(MyApp.app).grantPermissions(asked);
        welcome.onRequestPermissionsResult(shadowOf(welcome).getLastRequestedPermission().requestCode, asked, granted);
        idleUntil(() -> !PreferenceUtil.getString("oaid", "").isEmpty());
        // Two more seconds of main-looper time let delayed work the welcome screen posted run
        // before the next activity is taken.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Activity login = startNext(LoginActivity.class);
        show("login", login);
        ((EditText) login.findViewById(R.id.mobile_edit)).setText("13800138000");
        login.findViewById(R.id.get_code_btn).performClick();
        // The code is read back from the fake server, so no real SMS is needed.
        idleUntil(() -> server.smsCode("13800138000") != null);
        ((EditText) login.findViewById(R.id.code_edit)).setText(server.smsCode("13800138000"));
        login.findViewById(R.id.submit_btn).performClick();
        // Cached user info marks the login, and a queued activity shows where the app goes next;
        // both must hold.
        idleUntil(() -> Constants.isLogin() && shadowOf(MyApp.app).peekNextStartedActivity() != null);

        Activity home = startNext(HomeActivity.class);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        show("home", home);
        String[] tabs = {"money", "fenhong", "invite", "me"};
        // Parallel to tabs: index 2 clicks invite_layout and saves home_invite.png.
        int[] ids = {R.id.money_layout, R.id.oneYuan_layout, R.id.invite_layout, R.id.me_layout};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            // A condition that never holds runs idleUntil to its 1500 limit, giving each tab time
            // to load.
            idleUntil(() -> false, 1500);
            show("home_" + tabs[i], home);
        }
    }

    /**
     * Prints the screen's shown texts (and an open dialog's), and saves the screen as a PNG.
     */
    private static void show(String name, Activity activity) throws Exception {
        ShadowLooper.idleMainLooper();
        StringBuilder texts = new StringBuilder();
        View root = activity.getWindow().getDecorView();
        collect(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dismissed dialog, so only one still showing is added.
        if (dialog != null && dialog.isShowing()) {
            texts.append(" | dialog:");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("SCREEN " + name + " (" + activity.getClass().getSimpleName() + "):" + texts);
        // Uses the decor view's laid-out size; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/start").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown also checks ancestors, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and EditTexts are TextViews, so labels and typed text are collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
