/*
 * On a tap, takes the item at that position from the list's adapter and opens its url in
 * ZMWebActivity; the cast needs the adapter to hold only UrlTestItem objects.
 */
package com.zalmelio.zmkm.activity.user.test;

import android.view.View;
import android.widget.AdapterView;

import com.zalmelio.zmkm.webapp.ZMWebActivity;

/**
 * 点击测试链接，打开页面（H5TestActivity）
 */
class UrlItemClickListener implements AdapterView.OnItemClickListener {

    private final H5TestActivity activity;

    UrlItemClickListener(H5TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UrlTestItem item = (UrlTestItem) parent.getAdapter().getItem(position);
        ZMWebActivity.display(activity, item.getUrl());
    }
}
