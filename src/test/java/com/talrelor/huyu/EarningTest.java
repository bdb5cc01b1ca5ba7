/*
 * Robolectric tests of the earning screens, run against the AppServer that AppTest starts. Most
 * tests go through open or money, which log a user in, let the server record that user's joined
 * ads with server.finishAd, and build HomeActivity; uid, home and pager keep that state for the
 * helpers. Network answers arrive on the main looper, so await polls it until a screen value
 * matches before asserting. Ad taps are checked by platform: two platforms show a toast with the
 * ad, the third starts TooMeeMainActivity with the ad id in its intent.
 */
package com.talrelor.huyu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.ui.activity.*;
import com.talrelor.huyu.mvp.ui.fragment.*;
import com.talrelor.huyu.network.DataManager;
import com.talrelor.huyu.utils.SkipGameUtils;
import com.toomee.mengplus.common.activity.TooMeeMainActivity;

import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 赚钱 tab, ad lists, joined ads, daily tasks, task progress and ranking. */
public class EarningTest extends AppTest {
    /**
     * Set by open or by tests that log in themselves; server.finishAd needs it to credit ads to
     * this user.
     */
    private String uid;
    /**
     * Built by open; view and host read from it, and pause().resume() on it makes a hosted
     * fragment reload.
     */
    private ActivityController<HomeActivity> home;
    /**
     * Set only by money, so it is null in tests that do not open the earning tab.
     */
    private ViewPager pager;

    @Test
    public void moneyTabHasGamesAndJoinedTabsAndItsIconOpensRanking() {
        money(0);
        TabLayout tabs = view(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("游戏", tabs.getTabAt(0).getText());
        assertEquals("我参与的", tabs.getTabAt(1).getText());
        tab(1);
        assertEquals(1, pager.getCurrentItem());
        // The drag runs from y 10 to y 200 and must start nothing; the following down and up at
        // the same y count as a tap, which starts PaiHangActivity.
        View icon = view(R.id.imageView34);
        touch(icon, MotionEvent.ACTION_DOWN, 10);
        touch(icon, MotionEvent.ACTION_MOVE, 200);
        touch(icon, MotionEvent.ACTION_UP, 200);
        assertNull("a drag only moves the icon", shadowOf(MyApp.app).peekNextStartedActivity());
        touch(icon, MotionEvent.ACTION_DOWN, 10);
        touch(icon, MotionEvent.ACTION_UP, 10);
        startNext(PaiHangActivity.class);
    }

    @Test
    public void gamesByCategoryRefreshLoadMoreAndTapsByPlatform() {
        // left holds the category column next to the games list.
        RecyclerView ads = money(0), left = pager.findViewById(R.id.left_recycle);
        // Five categories, with the first one checked when the tab opens.
        assertEquals("10000", checked(left));
        assertEquals("游戏4", name(ads, 0));
        tapAds(ads);
        // Tapping the third category reloads the games list, so its first row changes to 游戏1 and
        // the checks read "00100".
        left.getChildAt(2).performClick();
        await(() -> name(ads, 0), "游戏1");
        assertEquals("00100", checked(left));
        // A pull refresh keeps the chosen category, so the first row stays 游戏1.
        pull(pager.getChildAt(0).findViewById(R.id.refreshLayout));
        assertEquals("游戏1", name(ads, 0));
        // Each scroll past the end of a category's list moves on to the next category: "00100"
        // becomes "00010" and then "00001", while await waits for that category's first row.
        String[] next = {"游戏2", "游戏3"};
        for (String first : next) {
            ads.scrollBy(0, 5000);
            await(() -> name(ads, 0), first);
        }
        assertEquals("00001", checked(left));
        ads.scrollBy(0, 5000);
        // A condition that never holds just runs the looper for the full 500 ms, giving a further
        // scroll time to act on the last category.
        idleUntil(() -> false, 500);
        assertEquals("00001", checked(left));
        assertEquals("游戏48", name(ads, 9));
    }

    @Test
    public void joinedAdsPageByPageAndRefreshStartsAgain() {
        // Twelve joined ads make the joined list need more than one page.
        money(12);
        RecyclerView ads = pager.getChildAt(1).findViewById(R.id.recyclerView);
        tab(1);
        // Newest first: ad(11) is the last one finished, so it is row 0, 游戏12.
        await(() -> name(ads, 0), "游戏12");
        // The first scroll fetches the two remaining rows and the second gets none, so the count
        // stays at 12 both times.
        for (int i = 0; i < 2; i++) {
            ads.scrollBy(0, 5000);
            await(() -> count(ads), 12);
        }
        assertEquals("游戏1", name(ads, 11));
        // The empty hint stays hidden even though a later page came back empty.
        assertFalse(pager.getChildAt(1).findViewById(R.id.textView130).isShown());
        // Scroll back to the top so the pull reaches the refresh layout; the refresh loads only
        // page one, 10 rows.
        ads.scrollBy(0, -5000);
        pull(pager.getChildAt(1).findViewById(R.id.refreshLayout));
        assertEquals(10, count(ads));
        // Row 1 is ad(10): 10 % 3 = 1 picks "jx" and 1001 + 10 gives jx1011, so the tap opens
        // TooMee.
        tap(ads, 1);
        assertEquals("jx1011", startNext(TooMeeMainActivity.class).getIntent().getStringExtra("adid"));
    }

    @Test
    public void joinedEmptyHintOnlyForEmptyFirstPageAndListReloadsWhenTabShows() {
        money(0);
        View hint = pager.getChildAt(1).findViewById(R.id.textView130);
        tab(1);
        await(hint::isShown, true);
        // The ad is finished while the joined tab is open; leaving the tab and coming back makes
        // the list reload.
        server.finishAd(uid, ad(0), 0);
        tab(0);
        tab(1);
        RecyclerView ads = pager.getChildAt(1).findViewById(R.id.recyclerView);
        await(() -> count(ads), 1);
        assertFalse(hint.isShown());
        tap(ads, 0);
        assertEquals("享玩:xw1001", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void juXiangYouListTitleByPlatformAndTapsByPlatform() {
        // platform "2" titles the list 聚享游 and "3" titles it 享玩; initSdk runs on the list activity
        // because no home screen has run it.
        login("13800138006", "");
        Activity list = Robolectric.buildActivity(JuXiangYouListActivity.class, new Intent().putExtra("platform", "2")).setup().get();
        SkipGameUtils.initSdk(list);
        assertEquals("聚享游", text(list.findViewById(R.id.textView3)));
        RecyclerView ads = list.findViewById(R.id.recycleView);
        await(() -> count(ads), 10);
        tapAds(ads);
        Activity other = Robolectric.buildActivity(JuXiangYouListActivity.class, new Intent().putExtra("platform", "3")).setup().get();
        assertEquals("享玩", text(other.findViewById(R.id.textView3)));
    }

    @Test
    public void dailyTasksGoAndClaim() {
        open(1);
        // A down and up at the same y is a tap on the sign-in icon, so it starts DailyActivity.
        touch(view(R.id.imageView16), MotionEvent.ACTION_DOWN, 5);
        touch(view(R.id.imageView16), MotionEvent.ACTION_UP, 5);
        startNext(DailyActivity.class);
        // Wait for the home screen's dialogs; the first one shown is the home picture dialog, and
        // tapping its image starts DailyActivity a second time.
        idleUntil(() -> ShadowDialog.getShownDialogs().size() > 1);
        Dialog homeDialog = ShadowDialog.getShownDialogs().get(0);
        ((ViewGroup) homeDialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        RecyclerView tasks = startNext(DailyActivity.class).findViewById(R.id.recycleView);
        // Three daily tasks: the first is not open yet, the third goes to the 聚享游 list, and the
        // second can be claimed once an ad is finished.
        await(() -> count(tasks), 3);
        button(tasks, 0).performClick();
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        button(tasks, 2).performClick();
        assertEquals("聚享游", text(startNext(JuXiangYouListActivity.class).findViewById(R.id.textView3)));
        assertEquals("领取", text(button(tasks, 1)));
        button(tasks, 1).performClick();
        await(() -> text(button(tasks, 1)), "已领取");
        assertEquals("领取成功!", ShadowToast.getTextOfLatestToast());
        // The claim shows up in the balance the server reports afterwards.
        assertEquals("7000", DataManager.getInstance().getUserInfo("").blockingFirst().getData().getBalance());
    }

    @Test
    public void dailyClaimRefusedShowsMessageAndCode() {
        uid = login("13800138006", "");
        server.finishAd(uid, ad(0), 0);
        RecyclerView tasks = Robolectric.buildActivity(DailyActivity.class).setup().get().findViewById(R.id.recycleView);
        await(() -> count(tasks), 3);
        // Claiming through DataManager first makes the tap be refused, so the toast joins the
        // server's message and code with a colon.
        DataManager.getInstance().getDailyMoney("2").blockingFirst();
        button(tasks, 1).performClick();
        await(ShadowToast::getTextOfLatestToast, "今日已领取:0");
    }

    @Test
    public void oneYuanTicksFinishedAdsAndFeaturesAnAd() {
        View page = host(new OneYuanFragment());
        // Before the count arrives ticks returns null, giving "游戏4null", so a match means the
        // featured ad 游戏4 with no ticked rows ("000").
        await(() -> text(page.findViewById(R.id.textView104)) + ticks(page), "游戏4000");
        page.findViewById(R.id.textView186).performClick();
        assertEquals(1, next(HomeActivity.class).getIntExtra("tab_index", 0));
        page.findViewById(R.id.two_layout).performClick();
        assertEquals("享玩:xw1004", ShadowToast.getTextOfLatestToast());
        // Each round finishes one more ad and pauses and resumes home so the page reloads; the
        // ticks fill in one at a time, and once all three are ticked the button opens
        // WithdrawActivity instead of HomeActivity.
        String[] expected = {"100", "110", "111"};
        for (String ticks : expected) {
            server.finishAd(uid, ad(0), 0);
            home.pause().resume();
            await(() -> ticks(page), ticks);
            page.findViewById(R.id.textView186).performClick();
            next(ticks.equals("111") ? WithdrawActivity.class : HomeActivity.class);
        }
    }

    @Test
    public void yingYongListTapsByPlatform() {
        // The fragment's root view is the ad list itself.
        RecyclerView ads = (RecyclerView) host(new YingYongFragment());
        await(() -> count(ads), 10);
        tapAds(ads);
    }

    @Test
    public void rankingRowsWithTheirAdsOpenOnTooMee() {
        // The first login is user 10001, with ad(0) = xw1001 and ad(3) = xw1004; a second user
        // finishes ad(5) = pc1006.
        uid = login("13800138006", "");
        server.finishAd(uid, ad(0), 0);
        server.finishAd(uid, ad(3), 1);
        server.finishAd(login("13800138007", ""), ad(5), 0);
        RecyclerView rows = Robolectric.buildActivity(PaiHangActivity.class).setup().get().findViewById(R.id.recyclerView);
        await(() -> count(rows), 2);
        // Row 1 is 手机用户10001 with +2.50.
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("手机用户10001", text(row.findViewById(R.id.rank_name)));
        assertEquals("+2.50", text(row.findViewById(R.id.rank_money)));
        RecyclerView ads = row.findViewById(R.id.rank_recycler);
        assertEquals("游戏4", name(ads, 1));
        // In a ranking row even an xw ad opens on TooMee, carrying its own id.
        ads.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView45).performClick();
        assertEquals("xw1004", startNext(TooMeeMainActivity.class).getIntent().getStringExtra("adid"));
    }

    // ---- the user's gestures and what the screens show ----

    /** Logs in with joined ads finished today, and opens the home screen as the app does after login. */
    private void open(int joined) {
        // Each finished ad counts as today's for this user; initSdk runs as LoginActivity does
        // before it opens home.
        uid = login("13800138006", "");
        for (int i = 0; i < joined; i++) {
            server.finishAd(uid, ad(i), 0);
        }
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        SkipGameUtils.initSdk(home.get());
    }

    /** Opens the 赚钱 tab; returns the games list once loaded. */
    private RecyclerView money(int joined) {
        open(joined);
        // The pager holds the games page and the joined page; this waits for both, then for the
        // first page's ten rows.
        view(R.id.money_layout).performClick();
        pager = view(R.id.pager);
        idleUntil(() -> pager.getChildCount() == 2);
        RecyclerView ads = pager.getChildAt(0).findViewById(R.id.recyclerView);
        await(() -> count(ads), 10);
        return ads;
    }

    private View host(Fragment fragment) {
        open(0);
        // commitNow attaches the fragment at once, so getView is not null when it returns.
        home.get().getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        return fragment.getView();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // The cast is unchecked, so a wrong view type fails only where the caller uses the result.
        return (T) home.get().findViewById(id);
    }

    private void tab(int index) {
        ((TabLayout) view(R.id.tab_layout)).getTabAt(index).view.performClick();
    }

    /** Taps the first three ads of adtype 4: one of each platform (XW, Pceggs, TooMee). */
    private void tapAds(RecyclerView ads) {
        // The first three rows are xw1004, pc1009 and jx1014; the TooMee intent also carries a
        // 32-character sign.
        tap(ads, 0);
        assertEquals("享玩:xw1004", ShadowToast.getTextOfLatestToast());
        tap(ads, 1);
        assertEquals("Pceggs:" + server.url("page/ad.html?adid=pc1009"), ShadowToast.getTextOfLatestToast());
        tap(ads, 2);
        Intent intent = startNext(TooMeeMainActivity.class).getIntent();
        assertEquals("jx1014", intent.getStringExtra("adid"));
        assertEquals("the list's sign", 32, intent.getStringExtra("sign").length());
    }

    /** Runs the main looper until the screen shows the expected value, and asserts it. */
    private static void await(Supplier<Object> actual, Object expected) {
        // idleUntil gives up after 10 s, and the assertion then reports the last value seen.
        idleUntil(() -> expected.equals(actual.get()));
        assertEquals(expected, actual.get());
    }

    private static void touch(View view, int action, int y) {
        // Every event has time 0 and x 10; only y differs, which is what tells a drag from a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    private static void tap(RecyclerView list, int position) {
        // The row must be laid out; otherwise there is no holder and this throws a
        // NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String ad(int i) {
        // The platform cycles every three: ad(0) = xw1001, ad(4) = jx1005, ad(11) = pc1012.
        return new String[]{"xw", "jx", "pc"}[i % 3] + (1001 + i);
    }

    private static int count(RecyclerView list) {
        // Counts adapter items, including rows that are not laid out.
        return list.getAdapter().getItemCount();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static View button(RecyclerView tasks, int position) {
        return tasks.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.daily_btn);
    }

    private static String name(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // null while the row is not laid out, so await keeps waiting; ranking rows keep the ad
        // name under a different id.
        return holder == null ? null : text(holder.itemView.findViewById(list.getId() == R.id.rank_recycler ? R.id.textView125 : R.id.ad_name));
    }

    /** The categories, 1 for checked. */
    private static String checked(RecyclerView left) {
        StringBuilder s = new StringBuilder();
        // Only laid-out rows are counted, so all five categories need to be on screen.
        for (int i = 0; i < left.getChildCount(); i++) {
            s.append(left.getChildAt(i).isSelected() ? 1 : 0);
        }
        return s.toString();
    }

    /** The three task rows, 1 for ticked; null before the count arrived (the button has no text). */
    private static String ticks(View page) {
        if (text(page.findViewById(R.id.textView186)).isEmpty()) {
            return null;
        }
        String s = "";
        for (int id : new int[]{R.id.imageView74, R.id.imageView84, R.id.imageView94}) {
            s += page.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return s;
    }
}
