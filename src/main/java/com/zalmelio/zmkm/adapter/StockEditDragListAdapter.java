/*
 * Backs a drag-sortable list of the user's stocks for editing, built on BaseItemDraggableAdapter.
 * The public methods change the shared data list in place: selection, pinning, reminders and
 * removal. Each one then notifies the view. convert redraws one row from its model's select, top
 * and remind flags and registers click ids. The parent adapter delivers those clicks to outside
 * code.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.MyStockModel;

import java.util.ArrayList;
import java.util.List;

public class StockEditDragListAdapter extends BaseItemDraggableAdapter<MyStockModel, StockEditDragListAdapter.MViewHolder>   {


    public StockEditDragListAdapter(List<MyStockModel> data) {
        super(R.layout.view_stockedit_item, data);
    }

    /**
     * Replaces the adapter's data list with the caller's list and redraws all rows.
     */
    public void setData(List<MyStockModel> data){
        this.mData=data;
        this.notifyDataSetChanged();
    }

    /**
     * Changes only the item at the given position and redraws that row. The position must lie
     * inside the list.
     */
    public void setPriceNotice(int position,boolean notice){
        List<MyStockModel> list = getData();
        if (list!=null){
            MyStockModel model = list.get(position);
            model.setRemind(notice);
            notifyItemChanged(position);
        }
    }

    /**
     * removeAll matches items by equals. Each matching model is dropped wherever it sits, then the
     * whole list is redrawn.
     */
    public void delectData(List<MyStockModel> data){
        List<MyStockModel> list = getData();
        if (list!=null){
            list.removeAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the same selection state on every item, then redraws all rows.
     */
    public void checkAll(boolean select){
        List<MyStockModel> list = getData();
        for (MyStockModel model:list){
            model.setSelect(select);
        }
        notifyDataSetChanged();
    }

    /**
     * Flips the item's selection: selected becomes unselected and unselected becomes selected.
     * Only that row is redrawn.
     */
    public void checkOne(int position) {
        List<MyStockModel> list = getData();
        if (list!=null){
            MyStockModel model = list.get(position);

            model.setSelect(! model.isSelect()  );

            notifyItemChanged(position);
        }
    }

    /**
     * Toggles whether a stock is pinned to the top and reorders the shared list in place so that
     * all pinned items come first.
     */
    public void setTop(int position) {
        List<MyStockModel> list = getData();
        MyStockModel myStockModel = list.get(position);
        boolean isTop = myStockModel.isTop();
        // Unpinning collects the items that are still pinned and moves them to the front in their
        // existing order. The unpinned item is not moved itself. Example: [A*, B*, C] with
        // setTop(0) gives [B, A, C].
        if (isTop){
            myStockModel.setTop(false);
            List<MyStockModel> tempArry=new ArrayList<>();

            for (int i=0;i<list.size();i++){
                MyStockModel temp = list.get(i);
                if (temp.isTop()){
                    tempArry.add(temp);
                }
            }

            // removeAll followed by addAll(0, …) moves the pinned block to the front without
            // changing its internal order.
            list.removeAll(tempArry);
            list.addAll(0,tempArry);
        }else{
            myStockModel.setTop(true);
            list.remove(position);

            list.add(0,myStockModel);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MViewHolder helper, MyStockModel item) {
        // These ids are registered again on every bind, so clicks on a recycled row refer to its
        // current item.
        helper.addOnClickListener(R.id.tv_stocke_name);
        helper.addOnClickListener(R.id.iv_stocknotifi);
        helper.addOnClickListener(R.id.iv_stockup);

        helper.tvStockeName.setText(item.getName());
        helper.tvStockeCode.setText(item.getCode()+"");
        // Each flag maps to the selected state of a view, which the layout's drawables can use to
        // show on and off looks.
        if (item.isSelect()) {
            helper.tvStockeName.setSelected(true);
        }else{
            helper.tvStockeName.setSelected(false);
        }

        // Pinned rows hide the sort handle with INVISIBLE. The row keeps its space, and the pin
        // icon shows as selected.
        if (item.isTop()){
            helper.ivStockup.setSelected(true);
            helper.ivStocksort.setVisibility(View.INVISIBLE);
        }else{
            helper.ivStockup.setSelected(false);
            helper.ivStocksort.setVisibility(View.VISIBLE);
        }
        if (item.isRemind()){
            helper.ivStocknotifi.setSelected(true);
        }else{
            helper.ivStocknotifi.setSelected(false);
        }
    }



    /**
     * Holder that binds its views once at construction, so convert can use the fields directly.
     */
    public class MViewHolder extends BaseViewHolder
    {

        @InjectView(R.id.tv_stocke_name)
        TextView tvStockeName;
        @InjectView(R.id.tv_stocke_code)
        TextView tvStockeCode;
        @InjectView(R.id.iv_stocknotifi)
        ImageView ivStocknotifi;
        @InjectView(R.id.iv_stockup)
        ImageView ivStockup;
        @InjectView(R.id.iv_stocksort)
        ImageView ivStocksort;

        public MViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }




}
