/*
 * A ScrollView that reports both scroll offsets and a scroll state, using the same IDLE,
 * TOUCH_SCROLL and FLING constants as AbsListView. Touch events set a touching flag, and each
 * scroll change turns that flag into a state. After the finger lifts, a 100 ms delayed check
 * decides that scrolling has become idle. Listeners get a state callback only when the state
 * actually changes, but get onScroll on every offset change.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * 可以监听滚动的ScrollView
 * 滚动状态同 AbsListView.OnScrollListener 的 SCROLL_STATE_IDLE / SCROLL_STATE_TOUCH_SCROLL / SCROLL_STATE_FLING
 */
public class ObservableScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollStateChanged(ObservableScrollView view, int scrollState);

        void onScroll(ObservableScrollView view, boolean isTouchScroll, int l, int t, int oldl, int oldt);
    }

    private OnScrollListener onScrollListener;
    private boolean isTouching;
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    /**
     * Runs 100 ms after the last lift or fling step. Each new scroll change removes it and posts
     * it again, so IDLE is reported only once no scroll change has happened for 100 ms. If a new
     * touch has started by then, the check does nothing.
     */
    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (!isTouching) {
                setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                isTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                removeCallbacks(idleCheck);
                // Covers a lift with no fling: if no further scroll change arrives, the state
                // falls to IDLE after 100 ms.
                postDelayed(idleCheck, 100);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A scroll change during touch counts as a touch scroll. A scroll change after the finger
        // has lifted is treated as a fling.
        if (isTouching) {
            setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        } else {
            setScrollState(AbsListView.OnScrollListener.SCROLL_STATE_FLING);
            removeCallbacks(idleCheck);
            postDelayed(idleCheck, 100);
        }
        if (onScrollListener != null) {
            onScrollListener.onScroll(this, isTouching, l, t, oldl, oldt);
        }
    }

    private void setScrollState(int state) {
        // Repeated identical states are suppressed, so a fling that moves many times gives one
        // FLING callback and not one per frame.
        if (scrollState != state) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }
}
