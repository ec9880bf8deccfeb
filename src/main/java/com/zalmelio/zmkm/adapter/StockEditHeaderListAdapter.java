/*
 * Shows the user's stocks in a plain list that uses the same row layout as the draggable editor.
 * getView reuses each holder through the view tag. The holder's setData draws the select and pin
 * states and installs click handlers. Tapping the name toggles selection and redraws the list.
 * Tapping the reminder icon asks the hosting activity to save, then opens the notice screen for
 * that stock's code.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.StockEditActivity;
import com.zalmelio.zmkm.activity.StockNoticeActivity;
import com.zalmelio.zmkm.model.MyStockModel;

import java.util.List;

import la.zmkm.lib.activity.ZMSimpleAdapter;

public class StockEditHeaderListAdapter extends ZMSimpleAdapter<MyStockModel>
{
    public StockEditHeaderListAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    @Override
    public void setData(List<MyStockModel> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, MyStockModel data, View convertView) {
        ViewHolder holder;
        // Each new row gets a holder whose layout is already inflated and injected. Recycled rows
        // recover that holder from the tag.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = holder.convertView;
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        holder.setData(data);
        return convertView;
    }

    public  class ViewHolder{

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

        /**
         * This field initializer runs before the constructor body, so the view exists when inject
         * is called.
         */
        View convertView = LayoutInflater.from(context).inflate(R.layout.view_stockedit_item,null);
        public ViewHolder() {
            ButterKnife.inject(this,convertView);
        }

        public void setData(final MyStockModel item) {
            tvStockeName.setText(item.getName());
            tvStockeCode.setText(item.getCode()+"");
            if (item.isSelect()) {
                tvStockeName.setSelected(true);
            }else{
                tvStockeName.setSelected(false);
            }
            if (item.isTop()){
                ivStockup.setSelected(true);
            }else{
                ivStockup.setSelected(false);
            }

            // Listeners are set on every bind and replace the previous ones, so a recycled row
            // acts on its current item.
            tvStockeName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                }
            });
            ivStockup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // The context must be a StockEditActivity, or this cast throws. saveData runs before
            // the notice screen is opened, and the stock code is passed as the "code" extra.
            ivStocknotifi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((StockEditActivity)(context)).saveData();
                    context.startActivity(new Intent(context, StockNoticeActivity.class).putExtra("code",item.getCode()));
                }
            });
        }
    }
}
