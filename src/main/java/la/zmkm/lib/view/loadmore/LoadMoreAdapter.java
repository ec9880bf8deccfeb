/*
 * Wraps a RecyclerView adapter and appends one footer row that asks the listener for more data
 * when it is bound. An observer on the wrapped adapter forwards its changes. Full changes and
 * insertions clear loading, so new items let the next footer bind trigger another load, while
 * removals and moves only refresh. The listener receives an Enabled handle that can switch the
 * feature off, which removes the footer. Positions below the wrapped count go to the wrapped
 * adapter unchanged.
 */
package la.zmkm.lib.view.loadmore;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * <p>详细描述 : 在 RecyclerView.Adapter 末尾加一个“加载更多”footer 的包装适配器</p>
 * <p>footer 显示出来时调用 OnLoadMoreListener.onLoadMore(Enabled)；被包装的适配器数据变化后可再次加载。</p>
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The wrapped adapter must not return this value as a view type, or those rows would be
     * created as footers.
     */
    static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private final Enabled enabled = new Enabled();
    private int footerResId = -1;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean loading = false;

    @SuppressWarnings("unchecked")
    LoadMoreAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Keeps this adapter's notifications in step with the wrapped one. Range changes are
        // forwarded with the same positions because the footer comes after every wrapped row.
        // Other events use notifyDataSetChanged because the footer may appear or vanish.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Clearing loading lets the next footer bind call onLoadMore again.
                loading = false;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                loading = false;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // loading stays set here, so removing items alone does not re-arm the footer.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    void setFooterView(int resId) {
        this.footerResId = resId;
    }

    void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    void setLoadMoreEnabled(boolean enabled) {
        // loading is reset on every call, even without a change, so a later footer bind can load
        // again. Notification happens only when the flag actually flips.
        loading = false;
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    private boolean hasFooter() {
        // There is no footer for an empty wrapped adapter, so an empty list never triggers a load.
        return loadMoreEnabled && adapter.getItemCount() > 0;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Position equal to the wrapped count is the footer: with 10 items, positions 0 to 9 go to
        // the wrapped adapter and 10 is the footer.
        if (position == adapter.getItemCount()) {
            return TYPE_FOOTER;
        }
        return adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        View footer;
        // -1 selects the built-in text footer; any other value is inflated against the parent
        // without attaching it.
        if (footerResId != -1) {
            footer = LayoutInflater.from(parent.getContext()).inflate(footerResId, parent, false);
        } else {
            TextView text = new TextView(parent.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    parent.getResources().getDisplayMetrics());
            text.setPadding(0, padding, 0, padding);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            text.setTextColor(0xff999999);
            text.setText("加载中...");
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footer = text;
        }
        // ViewHolder is abstract, so an empty anonymous subclass wraps the footer view.
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            adapter.onBindViewHolder(holder, position);
            return;
        }
        // While loading, binding the footer again, for example after scrolling away and back, does
        // nothing. loading is set before posting, so a second bind in the same layout pass does
        // not post twice.
        if (loading || onLoadMoreListener == null) {
            return;
        }
        loading = true;
        // 不在布局过程中回调，避免回调里改动适配器
        holder.itemView.post(new Runnable() {
            @Override
            public void run() {
                // Both values are checked again at run time because either may have changed since
                // the bind.
                if (loadMoreEnabled && onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore(enabled);
                }
            }
        });
    }

    /**
     * 传给 onLoadMore 的开关，可关闭/打开加载更多
     */
    public class Enabled {
        /**
         * Delegates to the outer setLoadMoreEnabled: false removes the footer, and true brings it
         * back with loading cleared.
         */
        public void setLoadMoreEnabled(boolean enabled) {
            LoadMoreAdapter.this.setLoadMoreEnabled(enabled);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore(Enabled enabled);
    }
}
