/*
 * Replaces H5TestActivity's item list with the received links and redraws; the total count is not
 * used, so there is no paging.
 */
package com.zalmelio.zmkm.activity.user.test;

import android.content.Context;

import java.util.List;

import la.zmkm.lib.volley.ZMCallback;

/**
 * 测试链接列表（H5TestActivity）
 */
class UrlTestCallback extends ZMCallback<UrlTestItem> {

    private final H5TestActivity activity;

    UrlTestCallback(H5TestActivity activity, Context context, Class<UrlTestItem> clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccesss(List<UrlTestItem> data, int totalCount) {
        activity.items.clear();
        activity.items.addAll(data);
        activity.adapter.notifyDataSetChanged();
    }
}
