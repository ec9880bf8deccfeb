/*
 * A drag-and-swipe callback for the editable stock list that pins items marked as top. Pinned
 * items cannot be dragged or swiped, and no item can be moved onto a pinned item's position. Both
 * methods cast the adapter to StockEditDragListAdapter, so the callback works only with that
 * adapter.
 */
package com.zalmelio.zmkm.utils;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.zalmelio.zmkm.adapter.StockEditDragListAdapter;
import com.zalmelio.zmkm.model.MyStockModel;

public class MItemDragAndSwipeCallback extends ItemDragAndSwipeCallback {

    public MItemDragAndSwipeCallback(BaseItemDraggableAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        int adapterPosition = viewHolder.getAdapterPosition();
        StockEditDragListAdapter adapter = (StockEditDragListAdapter) recyclerView.getAdapter();
        MyStockModel stock = adapter.getItem(adapterPosition);
        if (stock.isTop()) {
            // Zero drag and zero swipe flags turn off both gestures for this row.
            return makeMovementFlags(0, 0);
        } else {
            return super.getMovementFlags(recyclerView, viewHolder);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The target row is checked, not the dragged one. Returning false rejects the move, so
        // items cannot pass into the pinned rows.
        int adapterPosition = target.getAdapterPosition();
        StockEditDragListAdapter adapter = (StockEditDragListAdapter) recyclerView.getAdapter();
        MyStockModel stock = adapter.getItem(adapterPosition);
        if (stock.isTop()) {
            return false;
        }

        return super.onMove(recyclerView, viewHolder, target);
    }
}
