/*
 * Lists MyStockModel stocks with their price and change. addData appends pages to the shared list.
 * getView reuses a row's ViewHolder through the view tag. setData formats the price, the change
 * amount and the change percent, and colours the last two by the sign of the percent change.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.MyStockModel;

import java.util.ArrayList;
import java.util.List;

import la.zmkm.lib.activity.ZMSimpleAdapter;
import la.zmkm.lib.utils.StringUtils;

public class MStockListAdapter extends ZMSimpleAdapter<MyStockModel> {
    public MStockListAdapter(Context context) {
        super(context);
    }

    /**
     * Null or empty input is ignored and triggers no refresh. The list is created when none exists
     * yet, so appending works before any list has been set.
     */
    public void addData(List<MyStockModel> data) {
        if (data != null && data.size() != 0) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.addAll(data);
            notifyDataSetInvalidated();
        }
    }

    @Override
    public View getView(int position, MyStockModel data, View convertView) {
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
        @InjectView(R.id.tv_item_stock_name)
        TextView tvItemStockName;
        @InjectView(R.id.tv_item_stock_code)
        TextView tvItemStockCode;

        @InjectView(R.id.tv_item_stock_price)
        TextView tvItemStockPrice;
        @InjectView(R.id.tv_item_stock_amount)
        TextView tvItemStockAmount;
        @InjectView(R.id.tv_item_stock_float)
        TextView tvItemStockFloat;

        View convertView;

        public ViewHolder() {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_mstock_item, null);
            ButterKnife.inject(this, convertView);
        }

        public void setData(MyStockModel data) {
            tvItemStockName.setText(data.getName());
            tvItemStockCode.setText(data.getCode() + "");
            // A price of 0 is read as no quote, and all three figures show "--".
            if (data.getPrice_now() == 0) {
                tvItemStockPrice.setText("--");
                tvItemStockAmount.setText("--");
                tvItemStockFloat.setText("--");
            } else {
                // The price arrives in hundredths (1234 becomes 12.34). The change percent is a
                // fraction times 100 (0.0123 becomes 1.23, then gets "%"). The amount is also in
                // hundredths.
                tvItemStockPrice.setText(StringUtils.format2num(data.getPrice_now() / 100.0));
                tvItemStockFloat.setText(StringUtils.format2float(data.getPrice_increase()*100)+"%");
                tvItemStockAmount.setText(StringUtils.format2float(data.getRiseOrfall()/100.0));
                // Colours are reset to text_black first so that a reused row whose change is zero
                // does not keep the previous stock's red or green.
                tvItemStockFloat.setTextColor(context.getResources().getColor(R.color.text_black));
                tvItemStockAmount.setTextColor(context.getResources().getColor(R.color.text_black));
                // The sign comes from getPrice_increase, not from getRiseOrfall.
                if (data.getPrice_increase() < 0) {
                    tvItemStockFloat.setTextColor(context.getResources().getColor(R.color.green));
                    tvItemStockAmount.setTextColor(context.getResources().getColor(R.color.green));
                    // On a fall the amount is negated, so a riseOrfall of -56 is shown from 0.56
                    // and the green colour alone marks the drop.
                    tvItemStockAmount.setText(StringUtils.format2float(-data.getRiseOrfall()/100.0));
                } else if (data.getPrice_increase() > 0) {
                    tvItemStockFloat.setTextColor(context.getResources().getColor(R.color.red));
                    tvItemStockAmount.setTextColor(context.getResources().getColor(R.color.red));
                }
            }
        }

    }
}
