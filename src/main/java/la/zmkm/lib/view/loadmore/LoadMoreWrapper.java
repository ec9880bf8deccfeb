/*
 * Builds a LoadMoreAdapter around a given adapter, sets its footer layout and listener, and
 * installs it on a RecyclerView with into. setLoadMoreEnabled can also be called after into.
 */
package la.zmkm.lib.view.loadmore;

import android.support.v7.widget.RecyclerView;

/**
 * <p>详细描述 : 给 RecyclerView 加上“加载更多”</p>
 * <pre>
 * LoadMoreWrapper.with(adapter).setFooterView(-1).setListener(listener).into(recyclerView);
 * </pre>
 * setFooterView(-1) 使用默认 footer（“加载中...”）。
 */
public class LoadMoreWrapper {

    private final LoadMoreAdapter loadMoreAdapter;

    private LoadMoreWrapper(RecyclerView.Adapter adapter) {
        loadMoreAdapter = new LoadMoreAdapter(adapter);
    }

    public static LoadMoreWrapper with(RecyclerView.Adapter adapter) {
        return new LoadMoreWrapper(adapter);
    }

    /**
     * The id is read only when the footer holder is created, so set it before into; -1 keeps the
     * built-in footer.
     */
    public LoadMoreWrapper setFooterView(int resId) {
        loadMoreAdapter.setFooterView(resId);
        return this;
    }

    public LoadMoreWrapper setListener(LoadMoreAdapter.OnLoadMoreListener listener) {
        loadMoreAdapter.setOnLoadMoreListener(listener);
        return this;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreAdapter.setLoadMoreEnabled(enabled);
    }

    public void into(RecyclerView recyclerView) {
        recyclerView.setAdapter(loadMoreAdapter);
    }
}
