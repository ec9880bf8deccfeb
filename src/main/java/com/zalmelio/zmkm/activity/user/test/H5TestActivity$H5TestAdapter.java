package com.zalmelio.zmkm.activity.user.test;

import android.content.Context;
import android.view.View;

import java.util.List;

import la.zmkm.lib.activity.ZMSimpleAdapter;

class H5TestActivity$H5TestAdapter extends ZMSimpleAdapter {

    public H5TestActivity$H5TestAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public View getView(int i, Object t, View convertView) {
        return getItemView(i, (UrlTestItem)t, convertView);
    }

    public View getItemView(int i, UrlTestItem t, View convertView) {
        H5TestActivity$H5TestAdapter$Holder holder = null;
        if(convertView == null){
            holder = new H5TestActivity$H5TestAdapter$Holder(this);
            convertView = holder.getRootView();
            convertView.setTag(holder);
        }else {
            holder = (H5TestActivity$H5TestAdapter$Holder) convertView.getTag();
        }

        holder.bind(t);
        return convertView;
    }
}
