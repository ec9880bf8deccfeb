/*
 * Adapter for fund rows: each row shows the fund name and opens the fund's url in ZMWebActivity on
 * tap. Rows are recycled through a Holder kept in the view's tag, so the row layout is inflated
 * only when no convertView is supplied.
 */
package com.zalmelio.zmkm.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.model.fund.FundDetail;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import java.util.List;

import la.zmkm.lib.activity.ZMSimpleAdapter;

/**
 * 组合列表（我的关注、板块组合）
 */
public class FundListAdapter extends ZMSimpleAdapter<FundDetail> {

    public FundListAdapter(Context context, List<FundDetail> list) {
        super(context, list);
    }

    class Holder {
        @InjectView(R.id.tv_fund_name)
        TextView name;
        View view = null;

        public Holder() {
            // Inflated with a null parent, so the root's layout params are not resolved against
            // the list.
            view = LayoutInflater.from(context).inflate(R.layout.view_fund_collect_item, null);
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(int i, final FundDetail fund, View convertView) {
        Holder holder;
        // A new row creates a Holder and tags the view with it; a recycled row reads its Holder
        // back from the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = holder.view;
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.name.setText(fund.getName());
        // The listener is set on every bind, replacing the previous one, so a recycled row opens
        // the fund it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZMWebActivity.display(context, fund.getUrl());
            }
        });
        return convertView;
    }
}
