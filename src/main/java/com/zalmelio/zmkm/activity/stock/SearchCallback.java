/*
 * Receives the stock search results and replaces the activity's result list with them.
 */
package com.zalmelio.zmkm.activity.stock;

import android.content.Context;

import com.zalmelio.zmkm.model.stock.Stock;

import java.util.List;

import la.zmkm.lib.volley.ZMCallback;

/**
 * 股票搜索结果（SearchStockActivity）
 */
class SearchCallback extends ZMCallback<Stock> {

    private final SearchStockActivity activity;

    SearchCallback(SearchStockActivity activity, Context context, Class<Stock> clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccesss(List<Stock> data, int totalCount) {
        // Replaces the results instead of appending, so each query shows only its own matches.
        activity.results.clear();
        activity.results.addAll(data);
        activity.resultAdapter.notifyDataSetChanged();
    }
}
