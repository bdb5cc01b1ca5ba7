/*
 * Tracks each gesture in raw screen coordinates: once the finger passes the system touch slop the
 * view follows it through setX and setY, and a gesture released without passing it counts as a
 * tap, running performClick and the callback. Returning true claims every event.
 */
package com.talrelor.huyu.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating icon that the user can drag aside; a tap that does not drag it calls the callback.
 */
public class MoveImageView extends AppCompatImageView {
    private OnViewClickCallBack onViewClickCallBack;
    private float downX, downY;
    private boolean moved;

    public MoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewClickCallBack(OnViewClickCallBack onViewClickCallBack) {
        this.onViewClickCallBack = onViewClickCallBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates stay fixed while the view moves, unlike view-local ones that
                // shift with setX.
                downX = event.getRawX();
                downY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once moved, every event follows the finger; before that, with a 16 px slop, a 10
                // px jitter is ignored but 20 px starts the drag.
                if (moved || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                    setX(getX() + dx);
                    setY(getY() + dy);
                    // Resetting the anchor makes each move add only the distance since the
                    // previous event.
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (onViewClickCallBack != null) {
            onViewClickCallBack.onClick();
        }
        return true;
    }

    public interface OnViewClickCallBack {
        void onClick();
    }
}
