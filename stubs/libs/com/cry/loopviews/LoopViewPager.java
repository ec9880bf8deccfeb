// Stand-in for LoopViews (com.cry.loopviews.LoopViewPager), written from the app's callers
// (ui/LoopIndexView, ui/SimpleJinsanViewV2 and their injectors): shows one view of a list at a time and,
// while auto change is on, slides to the next one (vertically, or horizontally) every auto-change time,
// going round from the last view back to the first.
package com.cry.loopviews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class LoopViewPager extends FrameLayout {

    private static final long SLIDE_DURATION = 400;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> viewList = new ArrayList<>();
    private long autoChangeTime = 3000;
    private boolean horizontal = true;
    private boolean autoChange = false;
    private int current = 0;

    private final Runnable changeTask = new Runnable() {
        @Override
        public void run() {
            showNext();
            scheduleNext();
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoChangeTime(long autoChangeTime) {
        this.autoChangeTime = autoChangeTime;
        if (autoChange) {
            scheduleNext();
        }
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public void setAutoChange(boolean autoChange) {
        this.autoChange = autoChange;
        if (autoChange) {
            scheduleNext();
        } else {
            handler.removeCallbacks(changeTask);
        }
    }

    public void setViewList(List<View> views) {
        handler.removeCallbacks(changeTask);
        for (View v : viewList) {
            v.animate().cancel();
        }
        removeAllViews();
        viewList.clear();
        if (views != null) {
            viewList.addAll(views);
        }
        current = 0;
        for (int i = 0; i < viewList.size(); i++) {
            View v = viewList.get(i);
            if (v.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) v.getParent()).removeView(v);
            }
            v.setTranslationX(0);
            v.setTranslationY(0);
            v.setVisibility(i == current ? VISIBLE : INVISIBLE);
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (autoChange) {
            scheduleNext();
        }
    }

    private void scheduleNext() {
        handler.removeCallbacks(changeTask);
        if (autoChange && viewList.size() > 1 && autoChangeTime > 0) {
            handler.postDelayed(changeTask, autoChangeTime);
        }
    }

    private void showNext() {
        int count = viewList.size();
        if (count < 2) {
            return;
        }
        final View out = viewList.get(current);
        current = (current + 1) % count;
        View in = viewList.get(current);
        float distance = horizontal ? getWidth() : getHeight();

        out.animate().cancel();
        in.animate().cancel();
        in.setTranslationX(horizontal ? distance : 0);
        in.setTranslationY(horizontal ? 0 : distance);
        in.setVisibility(VISIBLE);
        in.animate().translationX(0).translationY(0).setDuration(SLIDE_DURATION).start();
        out.animate().translationX(horizontal ? -distance : 0).translationY(horizontal ? 0 : -distance)
                .setDuration(SLIDE_DURATION).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (viewList.indexOf(out) != current) {
                            out.setVisibility(INVISIBLE);
                        }
                        out.setTranslationX(0);
                        out.setTranslationY(0);
                    }
                }).start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoChange) {
            scheduleNext();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(changeTask);
        super.onDetachedFromWindow();
    }
}
