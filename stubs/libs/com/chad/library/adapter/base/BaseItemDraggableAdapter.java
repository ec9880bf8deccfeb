// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseItemDraggableAdapter),
// written from the app's callers (activity/StockEditActivity, adapter/StockEditDragListAdapter,
// utils/MItemDragAndSwipeCallback): drag a row by its toggle view through the support ItemTouchHelper.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    protected ItemTouchHelper mItemTouchHelper;
    protected int mToggleViewId = 0;
    protected boolean itemDragEnabled = false;
    protected boolean mDragOnLongPress = true;

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /** Rows are dragged by the view toggleViewId: on touch down, or on long press if dragOnLongPress. */
    public void enableDragItem(ItemTouchHelper itemTouchHelper, int toggleViewId, boolean dragOnLongPress) {
        this.itemDragEnabled = true;
        this.mItemTouchHelper = itemTouchHelper;
        this.mToggleViewId = toggleViewId;
        this.mDragOnLongPress = dragOnLongPress;
    }

    public boolean isItemDraggable() {
        return itemDragEnabled;
    }

    /** Whole-row long press starts a drag only when no toggle view was given. */
    public boolean isLongPressDragOnItem() {
        return itemDragEnabled && mToggleViewId == 0 && mDragOnLongPress;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        super.onBindViewHolder(holder, position);
        if (mItemTouchHelper == null || !itemDragEnabled || mToggleViewId == 0) {
            return;
        }
        View toggle = holder.itemView.findViewById(mToggleViewId);
        if (toggle == null) {
            return;
        }
        if (mDragOnLongPress) {
            toggle.setOnTouchListener(null);
            toggle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemDragEnabled && mItemTouchHelper != null) {
                        mItemTouchHelper.startDrag(holder);
                    }
                    return true;
                }
            });
        } else {
            toggle.setOnLongClickListener(null);
            toggle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN && itemDragEnabled && mItemTouchHelper != null) {
                        mItemTouchHelper.startDrag(holder);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /** Moves the dragged item in the data from source's position to target's position. */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Adapter positions are used straight as data indexes with no header-count offset, and no
        // item-drag listener hears of the move, unlike the library's adapter, which offers
        // setOnItemDragListener.
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        List<T> data = getData();
        if (from < 0 || to < 0 || from >= data.size() || to >= data.size() || from == to) {
            return;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
    }

    /** Removes the swiped item. */
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        // Unlike the library's adapter, which first tells its item-swipe listener, nothing is
        // notified here before the item is removed.
        int pos = viewHolder.getAdapterPosition();
        List<T> data = getData();
        if (pos >= 0 && pos < data.size()) {
            data.remove(pos);
            notifyItemRemoved(pos);
        }
    }
}
