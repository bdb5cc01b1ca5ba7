/*
 * Shows a bitmap in an AlertDialog, and its single button reports position 0 through ShapeDialog's
 * callback type, so one listener type serves both dialogs.
 */
package com.talrelor.huyu.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.talrelor.huyu.R;

/**
 * Shows the invite poster; its button hands position 0 to the callback.
 */
public class ShareLocalImgDialog extends AlertDialog {
    private ShapeDialog.OnShapeClickBack onShapeClickBack;

    public ShareLocalImgDialog(Activity activity, Bitmap bitmap) {
        super(activity, R.style.tt_custom_dialog);
        ImageView imageView = new ImageView(activity);
        // Sizes the view to the bitmap's aspect ratio.
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        setView(imageView);
        setButton(BUTTON_POSITIVE, "保存海报", (dialog, which) -> {
            // With no callback set, the button only closes the dialog.
            if (onShapeClickBack != null) {
                onShapeClickBack.onClick(0);
            }
        });
    }

    public void setOnShapeClickBack(ShapeDialog.OnShapeClickBack onShapeClickBack) {
        this.onShapeClickBack = onShapeClickBack;
    }
}
