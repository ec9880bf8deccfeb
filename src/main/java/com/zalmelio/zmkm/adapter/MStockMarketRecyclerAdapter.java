/*
 * Shows a list of entries in a RecyclerView, one row per entry with a display name, a coloured
 * percentage and a running-day count. Callers pass the list through setData, which replaces it and
 * redraws every row. getItemCount and getItem both treat a null list as empty, so the adapter can
 * be attached before any data arrives. Each row holder binds its views once when it is created and
 * then fills them for each position it is given.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.HomeStockMarketModel;
import com.zalmelio.zmkm.ui.text.StockTextView;

import java.util.List;

public class MStockMarketRecyclerAdapter extends RecyclerView.Adapter<MStockMarketRecyclerAdapter.MViewHolder> {

    private Context context;
    private List<HomeStockMarketModel.HomePlanDetailsEntity> list;

    public MStockMarketRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is stored by reference. Later edits to it appear only after the next
     * notify call.
     */
    public void setData(List<HomeStockMarketModel.HomePlanDetailsEntity> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.view_stockmarket_pageitem,null));

    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        // The null check skips binding when getItem returns null, which happens for a null entry
        // in the list.
        HomeStockMarketModel.HomePlanDetailsEntity ety = (HomeStockMarketModel.HomePlanDetailsEntity)getItem(position);
        if (ety != null){
            holder.setData(ety);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position){
        return list == null ? null : list.get(position);
    }


    class MViewHolder extends RecyclerView.ViewHolder
    {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_total_value)
        StockTextView tvTotalValue;
        @InjectView(R.id.tv_total_day)
        TextView tvTotalDay;

        public MViewHolder(View itemView)
        {
            super(itemView);
            // Views are looked up once here. setData can then reuse the fields each time the
            // holder is rebound to another position.
            ButterKnife.inject(this,itemView);
        }

        public void setData(HomeStockMarketModel.HomePlanDetailsEntity data){
            tvName.setText(data.getPlnDisplayName());
            // StockTextView chooses the text colour from the value it is given.
            tvTotalValue.setPercentTextWithColor(data.getPlnRor());
            // The day count is placed between a fixed prefix and suffix.
            tvTotalDay.setText("已运行"+data.getDates()+"天");
        }


    }


}
