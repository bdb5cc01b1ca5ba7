/*
 * The 去赚钱 button routes the ad by its platform number to the matching SDK, passing only the fields
 * that SDK needs.
 */
package com.talrelor.huyu.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.bean.DianWoBean;
import com.talrelor.huyu.utils.SkipGameUtils;
import com.pceggs.workwall.util.PceggsWallUtils;

/**
 * The ad that 点我赚 picked; its button opens the ad on its platform, as the ad lists do.
 */
public class DianWoDialog extends AlertDialog {

    public DianWoDialog(Context context, DianWoBean bean) {
        super(context, R.style.tt_custom_dialog);
        setTitle(bean.getAdname());
        // The reward sits on its own line after a plus sign, e.g. "+1.5" under the description.
        setMessage(bean.getDesc() + "\n+" + bean.getMoney());
        setButton(BUTTON_POSITIVE, "去赚钱", (dialog, which) -> {
            if (bean.getPlatform() == 1) {
                SkipGameUtils.skip2XW(bean.getAdid());
            } else if (bean.getPlatform() == 2) {
                SkipGameUtils.skip2TooMee(bean.getAdid(), bean.getSign(), context);
            } else if (bean.getPlatform() == 3) {
                // Platform 3 casts context to Activity, so that case needs a dialog built with an
                // Activity; numbers other than 1 to 3 do nothing and the button just dismisses.
                PceggsWallUtils.loadDetailAd((Activity) context, bean.getInfourl(), "com.talrelor.huyu.TTFileProvider");
            }
        });
    }
}
