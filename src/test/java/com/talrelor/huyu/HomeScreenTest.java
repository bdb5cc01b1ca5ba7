/*
 * Robolectric tests of HomeActivity's tabs, dialogs, lists and entries. Each test logs a user in
 * beforehand, then changes server fields or finishes ads before start builds the screen, and
 * drives it with clicks, raw touches and looper time. start first tears down the previous screen
 * through out, so one test can rebuild it under new server settings, and dlg matches only dialogs
 * of the current activity, so dialogs of an earlier screen cannot be picked up. The checks read
 * flattened visible text, dialog titles and the intents the app started.
 */
package com.talrelor.huyu;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.ui.activity.*;
import com.talrelor.huyu.utils.*;
import com.talrelor.huyu.widget.dialog.*;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

public class HomeScreenTest extends AppTest {
    ActivityController<HomeActivity> c;
    HomeActivity a;
    String uid;

    @Before
    public void in() {
        uid = login("13800138000", "");
    }

    @After
    public void out() {
        // Also called by start, so only one home screen is alive at a time.
        if (c != null) c.pause().stop().destroy();
    }

    void start() {
        out();
        c = Robolectric.buildActivity(HomeActivity.class).setup();
        a = c.get();
        SkipGameUtils.initSdk(a); // as LoginActivity does before it opens home
        // Both the home dialog and the playing list come from the network, so start returns only
        // once the first answers have arrived.
        idleUntil(() -> dlg(HomeDialog.class) != null && rv(R.id.recycle_playing).getAdapter().getItemCount() > 0);
    }

    <T extends View> T v(int id) {
        return a.findViewById(id);
    }

    RecyclerView rv(int id) {
        return v(id);
    }

    /** A dialog of this activity: of a class, or an AlertDialog with this title. */
    Dialog dlg(Object k) {
        // Dialogs are matched against the current activity through their base context, so those
        // left by an earlier start are skipped; a String key such as "公告" matches an AlertDialog
        // by its title.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (((ContextWrapper) d.getContext()).getBaseContext() == a && (k instanceof Class ? ((Class<?>) k).isInstance(d)
                    : d instanceof AlertDialog && k.equals("" + shadowOf((AlertDialog) d).getTitle()))) return d;
        return null;
    }

    static String texts(View v) {
        // Depth first, each shown TextView adds its text and "|", giving strings such as
        // "游戏1|+0.50|".
        String s = v.isShown() && v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    static Intent next() {
        // Takes the latest started intent off the queue; null if nothing started.
        return shadowOf(MyApp.app).getNextStartedActivity();
    }

    static void idle(long ms) {
        // Moves the clock forward by ms and runs what falls due; idle(0) runs only what is due
        // now.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    static void touch(View v, int action, float at) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0));
    }

    void shown(int tab) {
        // Exactly the fragment at index tab is added and not hidden; the other four must be hidden
        // or not added.
        for (int i = 0; i < 5; i++) assertEquals(i == tab, a.fragments.get(i).isAdded() && !a.fragments.get(i).isHidden());
    }

    @Test
    public void tabsSwitchOnTapIntentAndEventAndBackAsksToExit() {
        start();
        int[] tabs = {R.id.money_layout, R.id.oneYuan_layout, R.id.invite_layout, R.id.me_layout, R.id.home_layout};
        // Buttons in this order show fragments 1, 2, 3, 4, 0, so the button at i shows fragment (i
        // + 1) % 5.
        for (int i = 0; i < 5; i++) {
            v(tabs[i]).performClick();
            shown((i + 1) % 5);
        }
        c.newIntent(new Intent().putExtra("tab_index", 4));
        shown(4);
        // An intent without tab_index falls back to fragment 1.
        c.newIntent(new Intent());
        shown(1);
        EventBus.getDefault().post("startInviteFragment");
        shown(3);
        a.onBackPressed();
        AlertDialog exit = (AlertDialog) dlg(ExitDialog.class);
        assertTrue(exit.isShowing());
        exit.getButton(BUTTON_POSITIVE).performClick();
        // The exit dialog's button finishes the activity only once the looper runs.
        idle(0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void afterARecreationATapShowsOnlyItsTab() {
        start();
        v(R.id.money_layout).performClick();
        c.recreate();
        a = c.get();
        v(R.id.me_layout).performClick();
        // After recreation the fragment manager restores the earlier fragments; they must stay
        // hidden when another tab is tapped.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) assertEquals(f == a.fragments.get(4), f.isVisible());
    }

    @Test
    public void settingsStoredHomePictureOpensDailyAndAnnouncementShows() {
        start();
        assertEquals(server.url("page/kefu.html"), PreferenceUtil.getString(Constants.KEFU_H5_URL, ""));
        assertTrue(PreferenceUtil.getString(Constants.INVITE_RULE, "").startsWith("1.分享邀请链接"));
        assertEquals(server.homeDialogContent, shadowOf((AlertDialog) dlg("公告")).getMessage());
        Dialog home = dlg(HomeDialog.class);
        ImageView img = (ImageView) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        // Glide keeps its request on the view under this tag, which shows the picture's URL.
        assertTrue(("" + img.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).contains(server.url("img/home_dialog.png")));
        img.performClick();
        assertFalse(home.isShowing());
        assertEquals(DailyActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void announcementNeedsSwitchAndContentAndRefusalShowsMsgCode() {
        server.homeDialogSwitch = 0;
        start();
        assertNull(dlg("公告"));
        server.homeDialogSwitch = 1;
        server.homeDialogContent = "";
        start();
        assertNull(dlg("公告"));
        // With the server gone, create alone is enough: the failed request toasts its message
        // followed by the code -1, and no home dialog opens.
        server.shutdown();
        out();
        c = Robolectric.buildActivity(HomeActivity.class).create();
        a = c.get();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Failed to connect.*:-1"));
        assertNull(dlg(HomeDialog.class));
    }

    @Test
    public void versionAbove43AsksToUpdateAndBackCannotClose() {
        // 44 is above 43 and asks for an update; the dialog ignores back, and its button opens the
        // download page with ACTION_VIEW.
        server.versionCode = 44;
        start();
        idleUntil(() -> dlg("版本更新") != null);
        AlertDialog up = (AlertDialog) dlg("版本更新");
        up.onBackPressed();
        assertTrue(up.isShowing());
        up.getButton(BUTTON_POSITIVE).performClick();
        idle(0);
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.url("page/download.html"), view.getDataString());
        server.versionCode = 43;
        start();
        // Runs the looper for a full second so that a late update dialog would have appeared.
        idleUntil(() -> false, 1000);
        assertNull(dlg("版本更新"));
    }

    @Test
    public void homeTabShowsBalancesListsAndHandsAdsToTheirPlatform() throws Exception {
        server.finishAd(uid, "xw1001", 0);
        server.finishAd(uid, "pc1003", 1);
        // Stores the user info again after the ads are finished and before the screen is built.
        refreshUserInfo();
        start();
        assertEquals("5000", ((TextView) v(R.id.textView12)).getText());
        assertEquals("20000", ((TextView) v(R.id.textView13)).getText());
        RecyclerView picks = rv(R.id.recycle_jingxuan), playing = rv(R.id.recycle_playing);
        assertTrue(texts(picks).startsWith("游戏2|+1.00|游戏7|+0.50|"));
        picks.getChildAt(1).performClick();
        assertEquals("享玩:xw1007", ShadowToast.getTextOfLatestToast());
        // The picks list scrolls on its own: after 2 s its first visible row is past 0.
        idle(2000);
        assertTrue(((LinearLayoutManager) picks.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        // Child 0 of the playing list is the 更多 任务 entry, so ad rows start at child 1; child 2 is
        // 游戏3, pc1003.
        assertEquals("更多\n任务|游戏1|+0.50|游戏3|+1.50|", texts(playing));
        playing.getChildAt(2).performClick();
        assertEquals("Pceggs:" + server.url("page/ad.html?adid=pc1003"), ShadowToast.getTextOfLatestToast());
        // jx1002 is finished after the screen loaded, so it shows up only after the pull.
        server.finishAd(uid, "jx1002", 0);
        pull(v(R.id.main_refresh));
        idleUntil(() -> texts(playing).contains("游戏2"));
        playing.getChildAt(1).performClick();
        Intent tooMee = next();
        assertEquals("jx1002", tooMee.getStringExtra("adid"));
        assertNotNull(tooMee.getStringExtra("sign"));
    }

    @Test
    public void withNoJoinedAdsSevenPicksAreTagged() {
        start();
        RecyclerView playing = rv(R.id.recycle_playing);
        assertEquals(8, playing.getAdapter().getItemCount());
        // With no joined ads the list holds the 更多 entry and seven picks tagged 推荐; child 2 is
        // 游戏42: 42 - 1 = 41, 41 % 3 = 2 gives pc, and 1001 + 41 = 1042.
        assertTrue(texts(playing).startsWith("更多\n任务|游戏47|+2.50|推荐|游戏42|+3.00|推荐|"));
        playing.getChildAt(2).performClick();
        assertEquals("Pceggs:" + server.url("page/ad.html?adid=pc1042"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dianWoShowsARandomAdWhoseButtonOpensIt() {
        start();
        // seen keeps one bit per platform and the loop ends at 7, once all three platforms have
        // come up at random.
        for (int seen = 0; seen < 7; ) {
            Dialog old = ShadowDialog.getLatestDialog();
            v(R.id.textView106).performClick();
            // Waits for a new DianWoDialog, since the latest dialog can still be the previous one.
            idleUntil(() -> ShadowDialog.getLatestDialog() != old && ShadowDialog.getLatestDialog() instanceof DianWoDialog);
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            // The title's number after its first two characters, minus one, rebuilds the ad id: a
            // 5 gives i = 4, p = 1 and jx1005, which opens on TooMee while the others toast.
            int i = Integer.parseInt(("" + shadowOf(d).getTitle()).substring(2)) - 1, p = i % 3;
            String id = new String[] {"xw", "jx", "pc"}[p] + (1001 + i);
            d.getButton(BUTTON_POSITIVE).performClick();
            idle(0);
            Intent t = next();
            assertEquals(p == 1 ? id : null, t == null ? null : t.getStringExtra("adid"));
            if (p != 1) assertEquals(p == 0 ? "享玩:" + id : "Pceggs:" + server.url("page/ad.html?adid=" + id), ShadowToast.getTextOfLatestToast());
            seen |= 1 << p;
        }
    }

    @Test
    public void tickerAddsEveryTwoSecondsAndPausesWhileHidden() {
        for (String ad : new String[] {"xw1001", "jx1002", "pc1003"}) server.finishAd(uid, ad, 0);
        start();
        RecyclerView ticker = rv(R.id.dajia_recyclerView);
        idleUntil(() -> ticker.getChildCount() > 0);
        // The first ticker entry is the last of the three ads finished.
        assertEquals("手机用户10001 试玩 游戏3 获得 +1.50|", texts(ticker));
        idle(2000);
        assertTrue(texts(ticker).startsWith("手机用户10001 试玩 游戏2 获得 +1.00|"));
        v(R.id.money_layout).performClick();
        // While the money tab is showing, the ticker stops adding, so the count stays at 2 after 4
        // s.
        idle(4000);
        assertEquals(2, ticker.getAdapter().getItemCount());
        v(R.id.home_layout).performClick();
        idle(2000);
        assertTrue(texts(ticker).startsWith("手机用户10001 试玩 游戏1 获得 +0.50|"));
    }

    @Test
    public void rankingShowsTodayOrYesterdayAndReloads() {
        server.finishAd(uid, "xw1001", 0);
        server.finishAd(uid, "pc1006", 1);
        start();
        RecyclerView rank = rv(R.id.bangdan_recyclerView);
        idleUntil(() -> rank.getChildCount() > 0);
        // pc1006 was finished with 1 as its last argument and shows under yesterday; xw1001 shows
        // under today.
        assertEquals("手机用户10001|+0.50|游戏1|+0.50|", texts(rank));
        v(R.id.yesterday_text).performClick();
        idle(0);
        assertEquals("手机用户10001|+3.00|游戏6|+3.00|", texts(rank));
        v(R.id.today_text).performClick();
        idle(0);
        assertEquals("手机用户10001|+0.50|游戏1|+0.50|", texts(rank));
        server.finishAd(uid, "jx1002", 0);
        // The refresh entry reloads today's ranking, adding jx1002 and raising the total to +1.50.
        v(R.id.refresh_bangdan_layout).performClick();
        idleUntil(() -> texts(rank).startsWith("手机用户10001|+1.50|"));
        assertEquals("手机用户10001|+1.50|游戏1|+0.50|游戏2|+1.00|", texts(rank));
    }

    @Test
    public void entriesOpenRankingInviteTabAndDailyOnATapNotADrag() {
        start();
        v(R.id.wztzs_layout).performClick();
        assertEquals(PaiHangActivity.class.getName(), next().getComponent().getClassName());
        View sign = v(R.id.imageView16);
        // A move from 10 to 80 is a drag and starts nothing; a down and up at 10 is a tap, which
        // opens DailyActivity.
        touch(sign, ACTION_DOWN, 10);
        touch(sign, ACTION_MOVE, 80);
        touch(sign, ACTION_UP, 80);
        assertNull(next());
        touch(sign, ACTION_DOWN, 10);
        touch(sign, ACTION_UP, 10);
        assertEquals(DailyActivity.class.getName(), next().getComponent().getClassName());
        v(R.id.yaoqing_layout).performClick();
        shown(3);
    }
}
