/*
 * Adapter for stock rows: each row shows the name with the code in parentheses and opens the
 * stock's detail page in ZMWebActivity on tap. Rows are recycled through a Holder stored as the
 * view's tag, so inflation happens only when no convertView is given.
 */
package com.zalmelio.zmkm.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.model.stock.StockDetail;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import java.util.List;

import la.zmkm.lib.activity.ZMSimpleAdapter;

/**
 * 股票列表（我的关注、板块股票）
 */
public class StockListAdapter extends ZMSimpleAdapter<StockDetail> {

    public StockListAdapter(Context context, List<StockDetail> list) {
        super(context, list);
    }

    class Holder {
        @InjectView(R.id.tv_stock_name)
        TextView name;
        View view = null;

        public Holder() {
            // Inflated with a null parent, so the root's layout params are not resolved against
            // the list.
            view = LayoutInflater.from(context).inflate(R.layout.item_stock_search, null);
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(int i, final StockDetail stock, View convertView) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = holder.view;
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // E.g. name "ABC" and code "600000" show as "ABC(600000)".
        holder.name.setText(stock.getName() + "(" + stock.getCode() + ")");
        // Replaced on every bind so a recycled row opens the stock it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detail address is the web base URL plus "/stock/hsdetail/" plus the stock code.
                ZMWebActivity.display(context, WEBConfig.instance().getWEB_BASE_URL() + "/stock/hsdetail/" + stock.getCode());
            }
        });
        return convertView;
    }
}
