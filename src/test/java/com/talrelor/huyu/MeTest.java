/*
 * Checks the Me tab, tab 4 of HomeActivity, for a logged-in and a logged-out user, and the
 * customer-service web screen it opens. ENTRIES and SCREENS are parallel arrays: tapping
 * ENTRIES[i] must start SCREENS[i] when logged in, and every entry must start LoginActivity when
 * logged out. badge reads which mipmap the level image was built from, so rising balances can be
 * checked against levels.
 */
package com.talrelor.huyu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.talrelor.huyu.mvp.ui.activity.*;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The Me tab and the web page that its 客服中心 entry opens. */
public class MeTest extends AppTest {

    static final int[] ENTRIES = {R.id.textView10, R.id.tixian_layout, R.id.zhanghumx_layout, R.id.wztzs_layout,
            R.id.layout0, R.id.layout2, R.id.layout3, R.id.layout5};
    static final Class<?>[] SCREENS = {WithdrawActivity.class, WithdrawListActivity.class, MyMoneyListActivity.class,
            PaiHangActivity.class, YaoQingListActivity.class, PhoneActivity.class, WebActivity.class, SettingActivity.class};

    static int badge(View v) {
        ImageView img = v.findViewById(R.id.img_daren);
        // Returns 0 while no badge drawable is set, otherwise the resource id Robolectric recorded
        // when the drawable was created.
        return img.getDrawable() == null ? 0 : shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void meTabShowsCardCopiesCodeAndOpensEachEntry() {
        String inviter = login("13900000030", "");
        // The argument is evaluated before login runs, so it is the inviter's code; after this
        // call code() returns the new user's own code, as on the later lines.
        String me = login("13900000031", InviteTest.code());
        // One finished ad of this kind shows as 3.00元 in both balance fields.
        server.finishAd(me, "pc1006", 0);
        refreshUserInfo();
        View v = MoneyTest.tab(4);
        assertEquals("手机用户" + me, MoneyTest.text(v, R.id.textView6));
        assertEquals("ID: " + me, MoneyTest.text(v, R.id.textView9));
        assertEquals(": 3.00元", MoneyTest.text(v, R.id.textView12));
        assertEquals(": 3.00元", MoneyTest.text(v, R.id.textView13));
        assertEquals("ID: " + inviter, MoneyTest.text(v, R.id.textView18));
        assertEquals("我的邀请码:" + InviteTest.code(), MoneyTest.text(v, R.id.textView27));
        v.findViewById(R.id.yqm_layout).performClick();
        assertEquals("邀请码复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(InviteTest.code(), InviteTest.clip());

        for (int i = 0; i < ENTRIES.length; i++) {
            v.findViewById(ENTRIES[i]).performClick();
            next(SCREENS[i]);
        }
        v.findViewById(R.id.layout4).performClick();
        assertEquals("暂无消息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutEntriesOpenLoginAndCopyNothing() {
        View v = MoneyTest.tab(4);
        for (int id : ENTRIES) {
            v.findViewById(id).performClick();
            next(LoginActivity.class);
        }
        // Cleared so that a null latest toast proves the copy tap showed nothing while logged out.
        ShadowToast.reset();
        v.findViewById(R.id.yqm_layout).performClick();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void cardRedrawsOnPullAndOnUpdateUserInfoWithTheBadgeLevel() {
        String me = login("13900000032", "");
        View v = MoneyTest.tab(4);
        assertEquals(0, badge(v));
        // Four rewards of 3.00 give 12.00元 and the first level; each further 17 bring the total to
        // 21 and then 38 ads, 63.00 and 114.00元, for the next two levels.
        for (int i = 0; i < 4; i++) {
            server.finishAd(me, "pc1006", 0);
        }
        pull(v.findViewById(R.id.main_refresh));
        assertEquals(": 12.00元", MoneyTest.text(v, R.id.textView12));
        assertEquals(R.mipmap.ic_daren1, badge(v));
        int[] levels = {R.mipmap.ic_daren2, R.mipmap.ic_daren3};
        for (int level : levels) {
            for (int i = 0; i < 17; i++) {
                server.finishAd(me, "pc1006", 0);
            }
            refreshUserInfo();
            // The refreshed profile reaches the card through the "updateUserInfo" event with no
            // pull; "loginOut" afterwards clears it.
            EventBus.getDefault().post("updateUserInfo");
            assertEquals(level, badge(v));
        }
        EventBus.getDefault().post("loginOut");
        assertEquals("未登录", MoneyTest.text(v, R.id.textView13));
        assertEquals("ID: ", MoneyTest.text(v, R.id.textView18));
    }

    @Test
    public void webPageShowsTheKefuUrlAndBackCloses() {
        login("13900000033", "");
        View v = MoneyTest.tab(4);
        v.findViewById(R.id.layout3).performClick();
        Activity web = startNext(WebActivity.class);
        assertEquals("客服中心", MoneyTest.text(web, R.id.textView3));
        // The web screen loads the service page URL stored under KEFU_H5_URL.
        assertEquals(server.url("page/kefu.html"), PreferenceUtil.getString(Constants.KEFU_H5_URL, ""));
        assertEquals(server.url("page/kefu.html"), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.findViewById(R.id.imageView3).performClick();
        assertTrue(web.isFinishing());
    }
}
