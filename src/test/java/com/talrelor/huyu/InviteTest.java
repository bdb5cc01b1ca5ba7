package com.talrelor.huyu;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.talrelor.huyu.app.MyApp;
import com.talrelor.huyu.mvp.ui.activity.YaoQingListActivity;
import com.talrelor.huyu.utils.Constants;
import com.talrelor.huyu.utils.PreferenceUtil;
import com.talrelor.huyu.widget.dialog.ShapeDialog;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InviteTest extends AppTest {

    static String clip() {
        return ((ClipboardManager) MyApp.app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void inviteTabCopiesSharesAndListsInvitees() {
        login("13900000011", "");
        String code = JSON.parseObject(PreferenceUtil.getString(Constants.USER_INFO, "")).getString("invite_code");
        String invitee = login("13900000012", code);
        login("13900000011", "");
        View v = MoneyTest.tab(3);
        View share = v.findViewById(R.id.imageView20);
        share.performClick();
        assertEquals("分享数据获取失败", ShadowToast.getTextOfLatestToast());
        assertEquals("我的邀请码:" + code, MoneyTest.text(v, R.id.textView27));
        assertEquals("1.分享邀请链接或邀请码给好友\n2.好友用你的邀请码登录即成为你的徒弟\n3.徒弟每次试玩获得奖励，你额外获得10%分红",
                MoneyTest.text(v, R.id.textView21));
        v.findViewById(R.id.yqm_layout).performClick();
        assertEquals("邀请码复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(code, clip());

        idleUntil(() -> share.performClick() && ShadowDialog.getLatestDialog() instanceof ShapeDialog);
        ArrayList<View> items = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(items, "复制链接", View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        assertEquals("分享链接已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        assertEquals(server.url("page/invite.html?code=" + code), clip());

        v.findViewById(R.id.zyq_layout).performClick();
        View row = MoneyTest.list(startNext(YaoQingListActivity.class)).getChildAt(0);
        assertEquals("手机用户" + invitee, MoneyTest.text(row, R.id.item_title));
    }

    @Test
    public void meTabCopiesInviteCode() {
        login("13900000013", "");
        String code = JSON.parseObject(PreferenceUtil.getString(Constants.USER_INFO, "")).getString("invite_code");
        View v = MoneyTest.tab(4);
        assertEquals("我的邀请码:" + code, MoneyTest.text(v, R.id.textView27));
        v.findViewById(R.id.yqm_layout).performClick();
        assertEquals("邀请码复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(code, clip());
    }
}
