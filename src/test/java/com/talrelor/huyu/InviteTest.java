/*
 * Drives the invite tab, its share dialog and the invitee list against the test server. Each test
 * logs users in, sometimes passing one user's invite code so the next user becomes that user's
 * invitee, then logs back in as the inviter and reads or taps tab 3. The static helpers read the
 * clipboard, the stored user's invite code and the tab's four counters, and open the share dialog;
 * other test classes reuse clip and code.
 */
package com.talrelor.huyu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.ui.activity.*;
import com.talrelor.huyu.widget.dialog.ShapeDialog;
import com.talrelor.huyu.widget.dialog.ShareLocalImgDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The invite tab and its share dialog, and the invite list. */
public class InviteTest extends AppTest {

    /**
     * Reads the text of the first clip item, so something must have been copied first.
     */
    static String clip() {
        return ((ClipboardManager) MyApp.app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Returns the invite code of whoever is stored as the logged-in user, so its value changes
     * with each login.
     */
    static String code() {
        return SessionTest.user().getInvite_code();
    }

    /**
     * Joins the four counter texts with "|"; while none has arrived the result is exactly "|||".
     */
    static String counters(View tab) {
        return MoneyTest.text(tab, R.id.textView29) + "|" + MoneyTest.text(tab, R.id.textView34) + "|"
                + MoneyTest.text(tab, R.id.textView32) + "|" + MoneyTest.text(tab, R.id.textView36);
    }

    /** Taps the share icon once the invite info arrived, then the dialog's item. */
    static void share(View tab, String item) {
        // The share data arrives asynchronously and a tap before it only toasts a failure, so the
        // icon is tapped on each idle pass until a ShapeDialog is the latest dialog.
        idleUntil(() -> tab.findViewById(R.id.imageView20).performClick() && ShadowDialog.getLatestDialog() instanceof ShapeDialog);
        ArrayList<View> items = new ArrayList<>();
        // Collects every view in the dialog whose text contains item, ignoring case, and taps the
        // first; with no match get(0) throws.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(items, item, View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
    }

    @Test
    public void inviteTabCopiesCodeShowsRuleOpensListsAndRefreshes() {
        // Order matters: code() is read while the first user is stored, the second login attaches
        // that code, and logging in again as the first user makes the tab show the inviter's data.
        String me = login("13900000011", "");
        String code = code();
        String invitee = login("13900000012", code);
        login("13900000011", "");
        View v = MoneyTest.tab(3);
        v.findViewById(R.id.imageView20).performClick();
        assertEquals("分享数据获取失败", ShadowToast.getTextOfLatestToast());
        assertEquals("我的邀请码:" + code, MoneyTest.text(v, R.id.textView27));
        assertEquals("1.分享邀请链接或邀请码给好友\n2.好友用你的邀请码登录即成为你的徒弟\n3.徒弟每次试玩获得奖励，你额外获得10%分红",
                MoneyTest.text(v, R.id.textView21));
        v.findViewById(R.id.yqm_layout).performClick();
        assertEquals("邀请码复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(code, clip());
        idleUntil(() -> !counters(v).equals("|||"));
        assertEquals("今日1人|累计1人|今日¥0.00|累计¥0.00", counters(v));

        v.findViewById(R.id.zjl_layout).performClick();
        next(MyMoneyListActivity.class);
        v.findViewById(R.id.zyq_layout).performClick();
        View row = MoneyTest.list(startNext(YaoQingListActivity.class)).getChildAt(0);
        assertEquals("手机用户" + invitee, MoneyTest.text(row, R.id.item_title));

        // Both users finish the same ad; the inviter's balance is 30000 from the inviter's own
        // 3.00 reward, while the counters show ¥0.30, which is 10% of the invitee's 3.00.
        server.finishAd(me, "pc1006", 0);
        server.finishAd(invitee, "pc1006", 0);
        pull(v.findViewById(R.id.main_refresh));
        assertEquals("30000", SessionTest.user().getBalance());
        idleUntil(() -> counters(v).endsWith("¥0.30"));
        assertEquals("今日1人|累计1人|今日¥0.30|累计¥0.30", counters(v));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSendsWeChatCardsCopiesLinkAndSavesPoster() throws Exception {
        // Registering a package named com.tencent.mm makes WeChat count as installed; without it
        // the login screen reports that WeChat is missing.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(MyApp.app.getPackageManager()).installPackage(weChat);
        login("13900000013", "");
        String url = server.url("page/invite.html?code=" + code());
        View v = MoneyTest.tab(3);
        for (int scene : new int[] {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline}) {
            // Cleared before each share so getNextStartedActivity returns the intent this share
            // started.
            shadowOf(MyApp.app).clearNextStartedActivities();
            share(v, scene == 0 ? "微信好友" : "朋友圈");
            Intent intent = shadowOf(MyApp.app).getNextStartedActivity();
            assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
            SendMessageToWX.Req req = new SendMessageToWX.Req(intent.getExtras());
            assertEquals(scene, req.scene);
            assertEquals("养养喵，试玩游戏赚钱首选！", req.message.title);
            assertEquals(url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            // A non-empty thumbnail needs real bitmap encoding, hence the native graphics mode on
            // this test.
            assertTrue(req.message.thumbData.length > 0);
        }

        share(v, "复制链接");
        assertEquals("分享链接已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        assertEquals(url, clip());

        share(v, "保存海报");
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareLocalImgDialog);
        AlertDialog poster = (AlertDialog) ShadowDialog.getLatestDialog();
        // A plain file at the folder's path makes the poster save fail; deleting it lets the
        // second attempt create the folder and write one non-empty image.
        File folder = new File(Environment.getExternalStorageDirectory(), "citymaster");
        assertTrue(folder.createNewFile());
        poster.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("海报保存失败");
        assertTrue(folder.delete());
        poster.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("海报已经保存到相册中");
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void inviteListPagesNewestFirst() {
        login("13900000020", "");
        String code = code();
        String last = null;
        // Eleven invitees sign up with the same code, numbers 13900000021 to 13900000031; last
        // keeps the newest.
        for (int i = 1; i <= 11; i++) {
            last = login("139000000" + (20 + i), code);
        }
        login("13900000020", "");
        RecyclerView rv = MoneyTest.list(Robolectric.buildActivity(YaoQingListActivity.class).setup().get());
        // The first page holds 10 rows with the newest invitee on top; scrolling to the end loads
        // the eleventh.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("手机用户" + last, MoneyTest.text(rv.getChildAt(0), R.id.item_title));
        assertEquals(11, MoneyTest.scrollToEnd(rv));
    }
}
