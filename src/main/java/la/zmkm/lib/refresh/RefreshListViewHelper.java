/*
 * Connects a pull-to-refresh list to a subclass's paged data loading. The constructor registers
 * this helper as both the refresh and load-more listener, so the list's gestures call onRefresh
 * and onLoadMore. When data arrives, the subclass calls onLoadComplete once to finish whichever
 * action was running.
 */
package la.zmkm.lib.refresh;

import android.content.Context;
import android.widget.ListAdapter;

import la.zmkm.lib.view.AutoLoadListView;

/**
 * <p>详细描述 : ZMPullToRefreshListView 的刷新/加载更多助手</p>
 * <p>子类实现 onRefresh()（下拉刷新，重新加载第一页）与 onLoadMore()（加载下一页），
 * 数据返回后调用 onLoadComplete(hasMore)。</p>
 */
public abstract class RefreshListViewHelper implements ZMPullToRefreshListView.OnRefreshListener,
        AutoLoadListView.OnLoadMoreListener {

    protected Context context;
    protected ZMPullToRefreshListView listView;

    public RefreshListViewHelper(Context context, ZMPullToRefreshListView listView) {
        this.context = context;
        this.listView = listView;
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /**
     * 一次刷新或加载结束
     *
     * @param hasMore 是否还有下一页
     */
    public void onLoadComplete(boolean hasMore) {
        // Both completion calls are made each time, so the caller does not have to track whether a
        // refresh or a load-more finished.
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
        // hasMore is flipped for the no-more flag, so false means the end has been reached.
        listView.setNoMoreData(!hasMore);
    }

    @Override
    public abstract void onRefresh();

    @Override
    public abstract void onLoadMore();
}
