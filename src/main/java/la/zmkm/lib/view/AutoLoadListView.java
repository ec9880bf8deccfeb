/*
 * A ListView that asks for more data when scrolling stops on the last row, and shows footer text
 * while loading and when the data runs out. It installs itself as its own scroll listener.
 * loadMore sets loading and calls the listener, and the caller must then call onLoadMoreComplete,
 * or no further load fires. updateFooter recomputes the footer text and visibility after every
 * state change.
 */
package la.zmkm.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * <p>详细描述 : 滑动到底部时自动加载更多的 ListView</p>
 * <p>列表停在最后一行时调用 OnLoadMoreListener.onLoadMore()；加载结束调用 onLoadMoreComplete()，
 * 没有更多数据时调用 setNoMoreData(true)。</p>
 */
public class AutoLoadListView extends ListView implements AbsListView.OnScrollListener {

    private OnLoadMoreListener onLoadMoreListener;
    /**
     * While loading is true, repeated triggers are ignored until onLoadMoreComplete. noMoreData
     * blocks every load until setNoMoreData(false).
     */
    private boolean loading = false;
    private boolean noMoreData = false;
    private TextView footerText;

    public AutoLoadListView(Context context) {
        super(context);
        init(context);
    }

    public AutoLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoLoadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        FrameLayout footer = new FrameLayout(context);
        footerText = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        footerText.setPadding(0, padding, 0, padding);
        footerText.setGravity(Gravity.CENTER);
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        footerText.setTextColor(0xff999999);
        footer.addView(footerText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // The footer is added as not selectable and is counted by getCount, so it occupies the
        // last position.
        addFooterView(footer, null, false);
        // Installed through super; a later external setOnScrollListener call replaces this
        // listener and stops automatic loading.
        super.setOnScrollListener(this);
        updateFooter();
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /**
     * 本次加载结束
     */
    public void onLoadMoreComplete() {
        loading = false;
        updateFooter();
    }

    /**
     * @param noMoreData true: 已无更多数据，不再自动加载
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateFooter();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes headers and footer, so with 20 data rows and one footer the test is
        // lastVisible >= 20, meaning the footer is on screen. It fires only when scrolling settles
        // into idle.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void loadMore() {
        // The dataCount check keeps an empty list, which has only the footer, from asking for
        // more.
        if (loading || noMoreData || onLoadMoreListener == null || dataCount() == 0) {
            return;
        }
        loading = true;
        updateFooter();
        onLoadMoreListener.onLoadMore();
    }

    private int dataCount() {
        // Counts the wrapped adapter's rows: 22 total with 1 header and 1 footer gives 20.
        return getCount() - getFooterViewsCount() - getHeaderViewsCount();
    }

    private void updateFooter() {
        if (loading) {
            footerText.setText("加载中...");
            footerText.setVisibility(View.VISIBLE);
        } else if (noMoreData && dataCount() > 0) {
            footerText.setText("没有更多了");
            footerText.setVisibility(View.VISIBLE);
        } else {
            footerText.setVisibility(View.GONE);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
