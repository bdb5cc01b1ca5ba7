package com.talrelor.huyu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.toomee.mengplus.common.activity.TooMeeMainActivity;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;

/**
 * Hands an ad to its platform's SDK: 享玩 (XW) and TooMee (聚享游).
 */
public class SkipGameUtils {

    public static void initSdk(Activity activity) {
        XWADPage.init(activity.getApplicationContext(), "YOUR_XW_APP_ID", "YOUR_XW_APP_SECRET");
    }

    /**
     * The ad's detail page; XW knows the user by the invite code, as MoneyFragment's task list does.
     */
    public static void skip2XW(String adid) {
        XWADPage.jumpToAD(new XWADPageConfig.Builder(PreferenceUtil.getString(Constants.INVITE_CODE, ""))
                .pageType(1).adID(adid).msaOAID(TelephoneUtil.getOaid()).build());
    }

    public static void skip2TooMee(String adid, String sign, Context context) {
        Intent intent = new Intent(context, TooMeeMainActivity.class);
        intent.putExtra("adid", adid);
        intent.putExtra("sign", sign);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
