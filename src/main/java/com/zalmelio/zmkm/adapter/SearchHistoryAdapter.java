/*
 * Lists stocks that were searched before, one text row per stock. getView reuses each holder
 * through the view tag and writes the stock's name followed by its code in parentheses.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.stock.Stock;

import java.util.List;

import la.zmkm.lib.activity.ZMSimpleAdapter;

public class SearchHistoryAdapter extends ZMSimpleAdapter<Stock>
{


    public SearchHistoryAdapter(Context context, List<Stock> stocks) {
        super(context,stocks);
    }

    @Override
    public View getView(int position, Stock stock, View convertView) {
        Holder holder;
        // Only new rows inflate a layout. Recycled rows recover their holder from the tag set
        // here.
        if (convertView == null){
            holder = new Holder();
            convertView = holder.root;
            convertView.setTag(holder);
        }else{
            holder = (Holder)convertView.getTag();
        }
        // For example, name A and code 600000 show as A(600000).
        holder.name.setText(stock.getName()+"("+stock.getCode()+")");
        return convertView;
    }

    class Holder{
        @InjectView(R.id.tv_stock_name)
        TextView name;
        View root=null;
        public Holder(){
            // The layout is inflated without a parent, so the returned root is the row view
            // itself.
            root = LayoutInflater.from(context).inflate(R.layout.item_stock_search,null);
            ButterKnife.inject(this,root);
        }
    }


}
