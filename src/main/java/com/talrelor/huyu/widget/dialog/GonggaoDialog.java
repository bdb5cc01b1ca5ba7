/*
 * Shows the given announcement text under a fixed title, with one button that closes it; the
 * content is shown as passed.
 */
package com.talrelor.huyu.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.talrelor.huyu.R;

/**
 * The announcement (公告).
 */
public class GonggaoDialog extends AlertDialog {

    public GonggaoDialog(Context context, String content) {
        super(context, R.style.tt_custom_dialog);
        setTitle("公告");
        setMessage(content);
        setButton(BUTTON_POSITIVE, "知道了", (dialog, which) -> dismiss());
    }
}
