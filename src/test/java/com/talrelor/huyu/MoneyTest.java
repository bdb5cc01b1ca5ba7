/*
 * Tests the dividend tab, withdrawal and Alipay binding, and the paged withdrawal and money lists,
 * and holds view helpers the other test classes share. tab opens HomeActivity on a given tab, text
 * reads a TextView by id, list waits for a RecyclerView's first page and scrollToEnd waits for the
 * next. Amounts follow 10000 喵币 = 1 元, so a 3.00 元 ad reward is 30000 喵币. Each list test seeds
 * more than 10 records so the first page of 10 is full and a scroll loads the rest.
 */
package com.talrelor.huyu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.ui.activity.*;
import com.talrelor.huyu.network.DataManager;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class MoneyTest extends AppTest {

    /** Opens HomeActivity once the settings arrived, on tab i; returns that tab's view. */
    static View tab(int i) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleUntil(() -> !PreferenceUtil.getString(Constants.INVITE_RULE, "").isEmpty());
        // The same index picks both the tab button and its fragment, so 2 is the dividend tab, 3
        // the invite tab and 4 the Me tab.
        home.viewList.get(i).performClick();
        return home.fragments.get(i).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Items come from an asynchronous request, so the adapter is polled until it has at least
        // one.
        idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    static int scrollToEnd(RecyclerView rv) {
        int before = rv.getAdapter().getItemCount();
        // Scrolls far past the last row to trigger loading the next page, then waits for the count
        // to rise above the earlier one and returns it.
        rv.scrollBy(0, 100000);
        idleUntil(() -> rv.getAdapter().getItemCount() > before);
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void dividendTabClaimsAndRedraws() {
        login("13900000001", "");
        // Reads the stored user's invite code straight from the JSON pref, the same value
        // InviteTest.code returns.
        String code = JSON.parseObject(PreferenceUtil.getString(Constants.USER_INFO, "")).getString("invite_code");
        String invitee = login("13900000002", code);
        server.finishAd(invitee, "pc1006", 0);
        server.finishAd(invitee, "xw1001", 1);
        String me = login("13900000001", "");
        View v = tab(2);
        assertEquals("手机用户" + me, text(v, R.id.textView200));
        assertEquals("我的喵币:0", text(v, R.id.textView201));
        assertEquals("¥0.30", text(v, R.id.textView205));
        assertEquals("¥0.35", text(v, R.id.textView207));
        assertEquals("0个", text(v, R.id.textView209));
        assertTrue(text(v, R.id.textView211).startsWith("试玩游戏"));
        assertTrue(text(v, R.id.textView213).startsWith("10000喵币=1元"));

        // Claiming ¥0.35 adds 0.35 × 10000 = 3500 喵币, which the next lines check; a second claim
        // then finds nothing left.
        v.findViewById(R.id.textView206).performClick();
        toast("领取成功");
        idleUntil(() -> text(v, R.id.textView201).equals("我的喵币:3500"));
        assertEquals("我的喵币:3500", text(v, R.id.textView201));
        assertEquals("3500个", text(v, R.id.textView209));
        v.findViewById(R.id.textView206).performClick();
        toast("领取失败:0:暂无可领取的分红");

        v.findViewById(R.id.textView10).performClick();
        View row = list(startNext(MyMoneyListActivity.class)).getChildAt(0);
        assertEquals("好友分红", text(row, R.id.item_title));
        assertEquals("+0.35", text(row, R.id.item_money));
    }

    @Test
    public void withdrawSendsTheChosenOption() {
        server.wechatWithdraw = false;
        String me = login("13900000003", "");
        // Two 3.00 元 rewards give a balance of 6.00; withdrawing the 5元 option leaves 1.00, that
        // is 10000 喵币, so a second 5元 request fails for lack of balance.
        server.finishAd(me, "pc1006", 0);
        server.finishAd(me, "pc1006", 0);
        DataManager.getInstance().bindAliPay("张三", "zs@example.com").blockingFirst();
        refreshUserInfo();
        Activity w = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        RecyclerView rv = list(w);
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // The first option is selected when the screen opens.
        assertTrue(rv.getChildAt(0).findViewById(R.id.money_text).isSelected());
        assertEquals("提现规则：\n1.10000喵币=1元\n2.提现前需绑定支付宝\n3.提现申请1-3个工作日内审核到账", text(w, R.id.textView182));
        assertEquals("余额: 6.00", text(w, R.id.textView57));
        assertEquals("zs@example.com", text(w, R.id.textView59));
        // performClick returns false when no listener is set, so a bound account is not tappable;
        // the unbound text opens the bind screen instead.
        assertFalse(w.findViewById(R.id.textView59).performClick());

        rv.getChildAt(1).performClick();
        // Lets the selection redraw before checking which option is marked.
        ShadowLooper.idleMainLooper();
        assertEquals("5元", text(rv.getChildAt(1), R.id.money_text));
        assertTrue(rv.getChildAt(1).findViewById(R.id.money_text).isSelected());
        assertFalse(rv.getChildAt(0).findViewById(R.id.money_text).isSelected());
        w.findViewById(R.id.button4).performClick();
        toast("提交成功,审核中");
        assertEquals("10000", DataManager.getInstance().getUserInfo("").blockingFirst().getData().getBalance());
        w.findViewById(R.id.button4).performClick();
        toast("提交失败:余额不足");
    }

    @Test
    public void bindAliPayFromWithdraw() {
        login("13900000004", "");
        tab(4).findViewById(R.id.textView10).performClick();
        // Takes the intent the Me tab started and builds the withdraw screen from it, keeping the
        // controller to drive its lifecycle later.
        Intent intent = shadowOf(MyApp.app).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WithdrawActivity> c = Robolectric.buildActivity(WithdrawActivity.class, intent).setup();
        Activity w = c.get();
        list(w);
        assertEquals("未绑定", text(w, R.id.textView59));
        w.findViewById(R.id.button4).performClick();
        assertEquals("未绑定支付宝", ShadowToast.getTextOfLatestToast());

        w.findViewById(R.id.textView59).performClick();
        Activity bind = startNext(BindAliPayActivity.class);
        bind.findViewById(R.id.submit_btn).performClick();
        toast("请填写真实姓名和支付宝账号");
        assertFalse(bind.isFinishing());
        ((EditText) bind.findViewById(R.id.name_edit)).setText("李四");
        ((EditText) bind.findViewById(R.id.account_edit)).setText("13900000004");
        bind.findViewById(R.id.submit_btn).performClick();
        toast("绑定成功");
        assertTrue(bind.isFinishing());

        // The bound account shows only after the withdraw screen is paused and resumed following
        // the bind.
        c.pause().resume();
        idleUntil(() -> text(w, R.id.textView59).equals("13900000004"));
        assertEquals("13900000004", text(w, R.id.textView59));
        assertFalse(w.findViewById(R.id.textView59).performClick());
    }

    @Test
    public void withdrawRecordsPageByPage() {
        String me = login("13900000005", "");
        // Four rewards give 12.00 元, enough for twelve 1元 withdrawals; each must be accepted with
        // code 1.
        for (int i = 0; i < 4; i++) {
            server.finishAd(me, "pc1006", 0);
        }
        DataManager dm = DataManager.getInstance();
        dm.bindAliPay("王五", "ww@example.com").blockingFirst();
        for (int i = 0; i < 12; i++) {
            assertEquals(1, dm.userWithdraw("1", "1").blockingFirst().getCode());
        }
        tab(4).findViewById(R.id.tixian_layout).performClick();
        Activity a = startNext(WithdrawListActivity.class);
        assertEquals("提现记录", text(a, R.id.textView3));
        RecyclerView rv = list(a);
        // Page size is 10: the first page shows 10 of the 12 records, newest first, and the scroll
        // loads the last 2.
        assertEquals(10, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        assertEquals("审核中", text(row, R.id.item_title));
        assertEquals("1元", text(row, R.id.item_money));
        assertTrue(text(row, R.id.item_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(12, scrollToEnd(rv));
    }

    @Test
    public void moneyLedgerPageByPage() {
        String me = login("13900000006", "");
        // Ten rewards from one platform and then one from another, so the newest ledger row is the
        // +3.00 pc1006 reward and the list holds 11 entries.
        for (int i = 0; i < 10; i++) {
            server.finishAd(me, "xw1001", 2);
        }
        server.finishAd(me, "pc1006", 0);
        tab(4).findViewById(R.id.zhanghumx_layout).performClick();
        Activity a = startNext(MyMoneyListActivity.class);
        assertEquals("资金明细", text(a, R.id.textView3));
        RecyclerView rv = list(a);
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("试玩奖励-游戏6", text(rv.getChildAt(0), R.id.item_title));
        assertEquals("+3.00", text(rv.getChildAt(0), R.id.item_money));
        assertEquals(11, scrollToEnd(rv));
    }

    @Test
    public void listShowsLoadFailure() {
        login("13900000007", "");
        // With the server stopped the request fails and the error toast ends in ":-1".
        server.shutdown();
        Robolectric.buildActivity(WithdrawListActivity.class).setup();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(":-1"));
    }
}
