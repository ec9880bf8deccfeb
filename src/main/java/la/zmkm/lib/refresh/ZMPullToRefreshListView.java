/*
 * A list with a pull-down refresh header, built on an auto-loading list. A zero-height text header
 * is added once. Drags that begin at the top of the list are scaled down and set the header's
 * height. If the header reaches the refresh height when the finger lifts, refreshing starts.
 * Otherwise the header collapses. The refreshing and pulling flags control how onTouchEvent treats
 * later moves, and onRefreshComplete or setRefreshing are the only ways in or out of the
 * refreshing state.
 */
package la.zmkm.lib.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import la.zmkm.lib.view.AutoLoadListView;

/**
 * <p>详细描述 : 下拉刷新、滑到底部自动加载更多的 ListView</p>
 * <p>在列表顶部下拉超过头部高度后松开，调用 OnRefreshListener.onRefresh()，刷新结束调用 onRefreshComplete()。
 * 加载更多见 AutoLoadListView。列表带一个头部，行的 position 要减去 getHeaderViewsCount()。</p>
 */
public class ZMPullToRefreshListView extends AutoLoadListView {

    /**
     * The header grows by half the finger's travel. For example, a 160 px drag gives an 80 px
     * header.
     */
    private static final float PULL_RATIO = 2f;

    private OnRefreshListener onRefreshListener;
    private TextView headerText;
    private int refreshHeight;
    private boolean refreshing = false;
    private boolean pulling = false;
    /**
     * −1 means no drag is being tracked. A drag starts when the list is at the top on touch-down,
     * or when it reaches the top during a move.
     */
    private float startY = -1;

    public ZMPullToRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public ZMPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZMPullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // 50 dp in pixels. For example, at density 2 this is 100 px, so the drag must reach 200 px
        // before lifting refreshes.
        refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        FrameLayout header = new FrameLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        headerText.setTextColor(0xff999999);
        // The text starts at height 0, so the header takes no space until pulled. The header is
        // added as not selectable.
        header.addView(headerText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    /**
     * 开始刷新（显示头部并回调 onRefresh）
     */
    public void setRefreshing() {
        // A second call while refreshing is ignored, so onRefresh runs only once until
        // onRefreshComplete.
        if (refreshing) {
            return;
        }
        refreshing = true;
        setHeaderHeight(refreshHeight);
        headerText.setText("正在刷新...");
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /**
     * 刷新结束，收起头部
     */
    public void onRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves during a refresh are not tracked, so the header stays at refresh height.
                if (refreshing) {
                    break;
                }
                if (startY < 0 && atTop()) {
                    startY = ev.getY();
                }
                if (startY >= 0) {
                    int height = (int) ((ev.getY() - startY) / PULL_RATIO);
                    // While the drag is pulling the header, this event is consumed so the list
                    // does not scroll as well. Dragging back above the start point collapses the
                    // header again.
                    if (height > 0) {
                        pulling = true;
                        setHeaderHeight(height);
                        headerText.setText(height >= refreshHeight ? "松开刷新" : "下拉刷新");
                        return true;
                    } else if (pulling) {
                        pulling = false;
                        setHeaderHeight(0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                if (pulling) {
                    pulling = false;
                    // The header's current height decides the result. For example, with a 100 px
                    // threshold, lifting at 80 px collapses it and lifting at 100 px refreshes.
                    if (headerText.getLayoutParams().height >= refreshHeight) {
                        setRefreshing();
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean atTop() {
        if (getFirstVisiblePosition() != 0) {
            return false;
        }
        View first = getChildAt(0);
        // An empty list counts as at the top. Otherwise the first row must not sit above the top
        // padding.
        return first == null || first.getTop() >= getPaddingTop();
    }

    private void setHeaderHeight(int height) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) headerText.getLayoutParams();
        // Heights below zero are clamped to 0.
        lp.height = Math.max(0, height);
        headerText.setLayoutParams(lp);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
