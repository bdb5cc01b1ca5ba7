/*
 * Shows one image from a URL, with the launcher icon as both placeholder and error image, using
 * normal memory and disk caching.
 */
package com.talrelor.huyu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.talrelor.huyu.R;
import com.talrelor.huyu.utils.GlideUtils;

/**
 * The home page's picture; a tap on it closes the dialog and calls the callback.
 */
public class HomeDialog extends Dialog {
    private OnHomeDialogClickBack onHomeDialogClickBack;

    public HomeDialog(Context context, String img) {
        super(context, R.style.tt_custom_dialog);
        ImageView imageView = new ImageView(context);
        // Lets the view size itself to the image's aspect ratio instead of a fixed box.
        imageView.setAdjustViewBounds(true);
        GlideUtils.glideImage(context, imageView, img, R.mipmap.ic_launcher, true);
        imageView.setOnClickListener(v -> {
            // Closing first means a callback that opens another screen does not leave this dialog
            // above it.
            dismiss();
            if (onHomeDialogClickBack != null) {
                onHomeDialogClickBack.onClick();
            }
        });
        setContentView(imageView);
    }

    public void setOnHomeDialogClickBack(OnHomeDialogClickBack onHomeDialogClickBack) {
        this.onHomeDialogClickBack = onHomeDialogClickBack;
    }

    public interface OnHomeDialogClickBack {
        void onClick();
    }
}
