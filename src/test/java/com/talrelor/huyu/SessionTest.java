/*
 * Covers the start screen's permission prompt and device check, WeChat and phone login, session
 * expiry, an unreachable server, phone binding, logging out and closing the account. Tests drive
 * screens with the open, type and tap helpers and check results through stored preferences, read
 * with pref and parsed into a UserInfo by user. answer plays the user's reply to the latest
 * permission request and tells whether one was asked at all, which is how tests check that the
 * prompt is shown once or held back.
 */
package com.talrelor.huyu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.bean.UserInfo;
import com.talrelor.huyu.mvp.ui.activity.*;
import com.talrelor.huyu.network.DataManager;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.utils.SkipGameUtils;
import com.talrelor.huyu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Start-up, WeChat and phone login, session expiry, binding a phone, log out and closing the account. */
public class SessionTest extends AppTest {

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static UserInfo user() {
        return JSON.parseObject(pref(Constants.USER_INFO), UserInfo.class);
    }

    static String pref(String key) {
        return PreferenceUtil.getString(key, "");
    }

    /** Answers the screen's permission prompt; false when there was none. */
    static boolean answer(Activity a, int result) {
        PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (r == null) {
            return false;
        }
        // Every requested permission gets the same result, 0 for granted or -1 for denied, the
        // values PackageManager uses.
        int[] results = new int[r.requestedPermissions.length];
        Arrays.fill(results, result);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        return true;
    }

    @Test
    public void startLoggedInAsksOnceStoresOaidAndOpensHome() {
        login("13800000001", "");
        // Replaces the stored user with an empty object; the later invite code check shows it was
        // fetched again at start.
        PreferenceUtil.put(Constants.USER_INFO, "{}");
        Activity welcome = open(WelcomeActivity.class);
        // The start path writes at least one log line under the tag CrashReport.
        assertFalse(ShadowLog.getLogsForTag("CrashReport").isEmpty());
        assertTrue(answer(welcome, 0));
        next(HomeActivity.class);
        assertFalse(pref("oaid").isEmpty());
        assertFalse(pref(Constants.INVITE_CODE).isEmpty());
        assertEquals(user().getInvite_code(), pref(Constants.INVITE_CODE));
        SkipGameUtils.skip2XW("xw1001");
        assertEquals("享玩:xw1001", ShadowToast.getTextOfLatestToast());
        // The prompt is asked once: a second start requests no permission and goes straight home.
        assertFalse(answer(open(WelcomeActivity.class), 0));
        next(HomeActivity.class);
    }

    @Test
    public void deniedPermissionsStayQuietForTwoDays() {
        assertTrue(answer(open(WelcomeActivity.class), -1));
        toast("请去设置中心开启权限");
        long denied = PreferenceUtil.getLong("NO_PERMISSIONS_TIME", 0);
        // The denial time is stored as the current time in milliseconds.
        assertTrue(System.currentTimeMillis() - denied < 10_000);
        // 172_800_000 ms is 48 hours. Moving the denial back to one minute short of that keeps the
        // prompt away and shows only the toast; one minute past it asks again.
        PreferenceUtil.putLong("NO_PERMISSIONS_TIME", denied - 172_800_000L + 60_000);
        ShadowToast.reset();
        assertFalse(answer(open(WelcomeActivity.class), -1));
        assertEquals("请去设置中心开启权限", ShadowToast.getTextOfLatestToast());
        PreferenceUtil.putLong("NO_PERMISSIONS_TIME", denied - 172_800_000L - 60_000);
        assertTrue(answer(open(WelcomeActivity.class), -1));
    }

    @Test
    public void rootedOrEmulatedDeviceEndsTheApp() {
        for (int i = 0; i < 2; i++) {
            // Reset between passes so each run has exactly one sign: the test-keys tag first, the
            // generic fingerprint second.
            ShadowBuild.reset();
            if (i == 0) {
                ShadowBuild.setTags("test-keys");
            } else {
                ShadowBuild.setFingerprint("generic/sdk_phone/generic:14");
            }
            ShadowToast.reset();
            Activity welcome = open(WelcomeActivity.class);
            assertTrue(welcome.isFinishing());
            assertEquals("手机终端不安全:phone is Root or is simulator", ShadowToast.getTextOfLatestToast());
            // An unsafe device finishes the start screen before any permission is requested.
            assertNull(shadowOf(welcome).getLastRequestedPermission());
        }
    }

    @Test
    public void refusedUserInfoAtStartOpensOneLogin() {
        login("13800000002", "");
        // With the permission flag already set and a stale token, the start-up profile request is
        // refused.
        PreferenceUtil.put(Constants.TOKEN, "stale");
        PreferenceUtil.put("IS_AGREE_PERMISSIONS", true);
        open(WelcomeActivity.class);
        next(LoginActivity.class);
        // Gives a second login screen a chance to start; none may, so one refusal opens exactly
        // one login.
        idleUntil(() -> shadowOf(MyApp.app).peekNextStartedActivity() != null, 500);
        assertNull(shadowOf(MyApp.app).peekNextStartedActivity());
    }

    @Test
    public void weChatLogin() {
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.wx_login_btn);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        WXEntryActivity wx = open(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        // -2 is the WeChat SDK's user-cancel code; an ok code with an empty auth code also fails
        // and stores no token; only a non-empty code logs in.
        resp.errCode = -2;
        resp.code = "wx-1";
        ShadowToast.reset();
        wx.onResp(resp);
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        resp.errCode = 0;
        resp.code = "";
        ShadowToast.reset();
        wx.onResp(resp);
        toast("微信授权失败");
        assertEquals("", pref(Constants.TOKEN));
        resp.code = "wx-1";
        wx.onResp(resp);
        next(HomeActivity.class);
        assertFalse(pref(Constants.TOKEN).isEmpty());
        assertEquals(pref(Constants.USER_ID), "" + user().getId());
        assertTrue(user().getNickname().startsWith("微信用户"));
    }

    @Test
    public void phoneLoginLinksInviter() {
        String inviter = login("13900000000", "");
        String code = user().getInvite_code();
        LoginActivity login = open(LoginActivity.class);
        // An empty number is rejected before any code is sent.
        tap(login, R.id.get_code_btn);
        toast("手机号格式错误");
        type(login, R.id.mobile_edit, "13800000003");
        tap(login, R.id.get_code_btn);
        toast("验证码已发送");
        type(login, R.id.code_edit, "x");
        type(login, R.id.invite_edit, code);
        tap(login, R.id.submit_btn);
        toast("验证码错误");
        // The server's SMS code for this number replaces the wrong one; the invite code typed
        // earlier makes the earlier user this one's parent (pid).
        type(login, R.id.code_edit, server.smsCode("13800000003"));
        tap(login, R.id.submit_btn);
        next(HomeActivity.class);
        assertEquals("13800000003", user().getMobile());
        assertEquals(inviter, "" + user().getPid());
        assertEquals(user().getInvite_code(), pref(Constants.INVITE_CODE));
    }

    @Test
    public void expiredLoginClosesScreensAndOpensLogin() {
        login("13800000004", "");
        Activity setting = open(SettingActivity.class);
        Activity phone = open(PhoneActivity.class);
        // Closes the account through DataManager directly, not through the settings screen, so the
        // next request from the phone screen meets an expired session.
        DataManager.getInstance().closeAccount().blockingFirst();
        tap(phone, R.id.submit_btn);
        Intent login = next(LoginActivity.class);
        // The expiry opens login in a new task, shows 登录失效, clears the login and finishes both
        // open screens.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ShadowToast.showedToast("登录失效"));
        assertFalse(Constants.isLogin());
        assertTrue(setting.isFinishing() && phone.isFinishing());
    }

    @Test
    public void unreachableServerKeepsLogin() {
        login("13800000008", "");
        Activity phone = open(PhoneActivity.class);
        // Unlike an expired session, a network failure only toasts: the login stays, the screen
        // stays open and nothing starts.
        server.shutdown();
        ShadowToast.reset();
        tap(phone, R.id.submit_btn);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(Constants.isLogin());
        assertFalse(phone.isFinishing());
        assertNull(shadowOf(MyApp.app).peekNextStartedActivity());
    }

    /** Logs in and opens the Me tab. */
    HomeActivity meTab(String mobile) {
        login(mobile, "");
        HomeActivity home = open(HomeActivity.class);
        tap(home, R.id.me_layout);
        // Waits until the Me tab's views are in the activity before anything taps them.
        idleUntil(() -> home.findViewById(R.id.layout2) != null);
        return home;
    }

    @Test
    public void bindPhone() {
        HomeActivity home = meTab("13800000005");
        tap(home, R.id.layout2);
        PhoneActivity phone = startNext(PhoneActivity.class);
        type(phone, R.id.mobile_edit, "13800000006");
        tap(phone, R.id.get_code_btn);
        toast("验证码已发送");
        type(phone, R.id.code_edit, "x");
        tap(phone, R.id.submit_btn);
        toast("验证码错误");
        type(phone, R.id.code_edit, server.smsCode("13800000006"));
        tap(phone, R.id.submit_btn);
        toast("绑定成功");
        idleUntil(phone::isFinishing);
        assertEquals("13800000006", user().getMobile());
    }

    @Test
    public void logOutAndCloseAccount() {
        HomeActivity home = meTab("13800000007");
        tap(home, R.id.layout5);
        tap(startNext(SettingActivity.class), R.id.logout_btn);
        assertEquals("未登录", ((TextView) home.fragments.get(4).getView().findViewById(R.id.textView12)).getText().toString());
        // Concatenating the three prefs checks that all of them are empty at once.
        assertEquals("", pref(Constants.TOKEN) + pref(Constants.USER_ID) + pref(Constants.USER_INFO));
        next(LoginActivity.class);
        // While logged out the settings still load, so the invite tab shows its rule, and the
        // settings entry opens login.
        idleUntil(() -> !pref(Constants.INVITE_RULE).isEmpty());
        tap(home, R.id.invite_layout);
        assertTrue(((TextView) home.fragments.get(3).getView().findViewById(R.id.textView21)).getText().toString().startsWith("1.分享"));
        tap(home, R.id.layout5);
        next(LoginActivity.class);
        login("13800000007", "");
        String token = pref(Constants.TOKEN);
        tap(home, R.id.layout5);
        tap(startNext(SettingActivity.class), R.id.close_account_btn);
        toast("账号已注销");
        assertFalse(Constants.isLogin());
        next(LoginActivity.class);
        // Restoring the old token after closing the account shows the server itself now refuses it
        // with 401, not only the local prefs.
        PreferenceUtil.put(Constants.TOKEN, token);
        try {
            DataManager.getInstance().getUserInfo("").blockingFirst();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("401"));
        }
    }
}
