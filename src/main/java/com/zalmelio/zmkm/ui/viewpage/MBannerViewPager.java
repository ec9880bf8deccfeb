/*
 * A ViewPager banner that seems to loop forever. When there is more than one item it reports
 * LOOP_TIMES copies of the data, starts in the middle, and maps each page back with position %
 * size. One main-thread runnable moves forward one page every AUTO_TIME ms. Data changes, touches,
 * the host's onPause/onReusme calls and detaching all stop or restart that runnable. Every restart
 * goes through startLoop, which first removes any pending post so only one is ever queued.
 */
package com.zalmelio.zmkm.ui.viewpage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zhengsr.viewpagerlib.callback.PageHelperListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环轮播的ViewPager:每页由 setPageListener 给出的布局生成,
 * 数据多于一条时自动翻页(onPause 停止, onReusme 继续)
 */
public class MBannerViewPager extends ViewPager {

    /**
     * With 3 items, the adapter reports 600 pages and the pager starts at 300. Since 300 % 3 = 0,
     * the first item is shown, with about 100 rounds of room in each direction.
     */
    private static final int LOOP_TIMES = 200;
    private static final long AUTO_TIME = 3000;

    private int layoutId;
    private PageHelperListener listener;
    private final List<Object> data = new ArrayList<>();
    private final BannerAdapter adapter = new BannerAdapter();
    /**
     * Bound to the main looper so setCurrentItem always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean paused = false;

    private final Runnable autoRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable checks the state again when it fires, so a pause or a shrink to one
            // item stops it without removing the callback. It posts itself again only while it
            // keeps advancing.
            if (!paused && data.size() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
                handler.postDelayed(this, AUTO_TIME);
            }
        }
    };

    public MBannerViewPager(Context context) {
        super(context);
    }

    public MBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageListener(int layoutId, PageHelperListener listener) {
        this.layoutId = layoutId;
        this.listener = listener;
    }

    public void setData(List<?> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // The adapter is set again each time, and getItemPosition returns POSITION_NONE, so every
        // page is rebuilt from the new data.
        setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // With zero or one item there is no loop to centre, so the pager stays on page 0.
        if (data.size() > 1) {
            setCurrentItem(data.size() * LOOP_TIMES / 2, false);
        }
        startLoop();
    }

    public void onPause() {
        paused = true;
        handler.removeCallbacks(autoRunnable);
    }

    public void onReusme() {
        paused = false;
        startLoop();
    }

    private void startLoop() {
        handler.removeCallbacks(autoRunnable);
        if (!paused && data.size() > 1) {
            handler.postDelayed(autoRunnable, AUTO_TIME);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A finger on the banner cancels the timer so the page does not move under the
                // user. On lift, a full AUTO_TIME wait starts again.
                handler.removeCallbacks(autoRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startLoop();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending runnable so the handler stops posting to a detached view.
        handler.removeCallbacks(autoRunnable);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Zero or one item is shown as is, so a single banner cannot be swiped past itself.
            return data.size() > 1 ? data.size() * LOOP_TIMES : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the virtual position back to an item. This is never reached with empty data,
            // because the count is then 0.
            Object item = data.get(position % data.size());
            View view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
            if (listener != null) {
                // The listener fills the freshly inflated page with its item. Without a listener,
                // the layout is added with no data.
                listener.getItemView(view, item);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
