/*
 * Lists HomeStockCheckModel.VosEntity items as a name plus a coloured percent. setData replaces
 * the list and refreshes. getView reuses each row's ViewHolder through the view tag and creates
 * one only for a fresh row. StockTextView.setPercentTextWithColor handles both the formatting and
 * the colour.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.HomeStockCheckModel;
import com.zalmelio.zmkm.ui.text.StockTextView;

import java.util.List;

import la.zmkm.lib.activity.ZMSimpleAdapter;

public class MStockCheckAdapter extends ZMSimpleAdapter<HomeStockCheckModel.VosEntity> {
    public MStockCheckAdapter(Context context) {
        super(context);
    }

    /**
     * Stores the given list itself rather than a copy, then notifies the view so visible rows are
     * redrawn.
     */
    @Override
    public void setData(List<HomeStockCheckModel.VosEntity> data) {
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, HomeStockCheckModel.VosEntity data, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = holder.convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setData(data);
        return convertView;
    }

    public class ViewHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_percentvalue)
        StockTextView tvPercentvalue;

        View convertView;


        public ViewHolder() {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_mstockcheck_item, null);
            ButterKnife.inject(this, convertView);
        }

        /**
         * The holder sets only text and the percent value, so all of a row's display comes from
         * the current entity.
         */
        public void setData(HomeStockCheckModel.VosEntity data) {
            tvName.setText(data.getName());
            tvPercentvalue.setPercentTextWithColor(data.getIncrease());
        }
    }
}
