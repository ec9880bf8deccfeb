/*
 * Hides the keyboard on any touch of the list and returns false, so the list still handles the
 * touch for scrolling and clicks.
 */
package com.zalmelio.zmkm.im.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸会话列表时收起键盘（IMActivity）
 */
class TouchListener implements View.OnTouchListener {

    private final IMActivity activity;

    TouchListener(IMActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        return false;
    }
}
