/*
 * Builds one centred text row per ITEMS entry in a vertical layout; a tap closes the dialog and
 * then reports that row's index.
 */
package com.talrelor.huyu.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrelor.huyu.R;

/**
 * Share choices; the callback gets the position: 0 微信好友, 1 朋友圈, 2 复制链接, 3 保存海报.
 */
public class ShapeDialog extends AlertDialog {
    /**
     * Array order fixes the indices callers receive, so reordering changes what each number means
     * to them.
     */
    private static final String[] ITEMS = {"微信好友", "朋友圈", "复制链接", "保存海报"};
    private OnShapeClickBack onShapeClickBack;

    public ShapeDialog(Context context) {
        super(context, R.style.tt_custom_dialog);
        setTitle("分享到");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < ITEMS.length; i++) {
            // A per-pass copy the lambda can capture, since i keeps changing; tapping 朋友圈 reports
            // 1.
            int position = i;
            TextView item = new TextView(context);
            item.setText(ITEMS[i]);
            item.setTextSize(16);
            item.setGravity(Gravity.CENTER);
            // Padding is 30 raw pixels while the text size 16 is in sp, so row height scales
            // differently across screen densities.
            item.setPadding(0, 30, 0, 30);
            item.setOnClickListener(v -> {
                dismiss();
                if (onShapeClickBack != null) {
                    onShapeClickBack.onClick(position);
                }
            });
            layout.addView(item);
        }
        setView(layout);
    }

    public void setOnShapeClickBack(OnShapeClickBack onShapeClickBack) {
        this.onShapeClickBack = onShapeClickBack;
    }

    public interface OnShapeClickBack {
        void onClick(int position);
    }
}
