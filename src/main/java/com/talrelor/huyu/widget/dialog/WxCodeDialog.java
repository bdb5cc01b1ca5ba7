package com.talrelor.huyu.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * WithdrawActivity only declares one; nothing shows it yet.
 */
public class WxCodeDialog extends Dialog {

    public WxCodeDialog(Context context) {
        super(context);
    }
}
