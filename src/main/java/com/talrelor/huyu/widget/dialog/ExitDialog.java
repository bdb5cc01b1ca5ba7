/*
 * Confirms quitting: 退出 calls the registered callback, which must do the exiting itself, and 取消
 * only closes the dialog.
 */
package com.talrelor.huyu.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.talrelor.huyu.R;

public class ExitDialog extends AlertDialog {
    private OnClickExitApp onClickExitApp;

    public ExitDialog(Context context) {
        super(context, R.style.tt_custom_dialog);
        setMessage("确定要退出吗?");
        setButton(BUTTON_POSITIVE, "退出", (dialog, which) -> {
            // With no callback set, 退出 just closes the dialog, as AlertDialog buttons dismiss
            // after their listener runs.
            if (onClickExitApp != null) {
                onClickExitApp.onClickExit();
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
    }

    public void setOnClickExitApp(OnClickExitApp onClickExitApp) {
        this.onClickExitApp = onClickExitApp;
    }

    public interface OnClickExitApp {
        void onClickExit();
    }
}
