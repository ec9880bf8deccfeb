/*
 * Receives a page of plate stocks, appends it and tells the list helper how loading ended.
 */
package com.zalmelio.zmkm.activity.stock.fragment;

import android.content.Context;

import com.zalmelio.zmkm.model.stock.StockDetail;

import java.util.List;

import la.zmkm.lib.volley.ZMCallback;

/**
 * 板块股票的下一页（PlateStockFragment）
 */
class StockLoadCallback extends ZMCallback<StockDetail> {

    private final PlateStockFragment fragment;

    StockLoadCallback(PlateStockFragment fragment, Context context, Class<StockDetail> clazz, boolean show, String msg) {
        super(context, clazz, show, msg);
        this.fragment = fragment;
    }

    @Override
    public void onSuccesss(List<StockDetail> data, int totalCount) {
        fragment.items.addAll(data);
        fragment.adapter.notifyDataSetChanged();
        // Passes true while fewer items than totalCount are loaded: 40 of 55 gives true, and 55 of
        // 55 gives false.
        fragment.listHelper.onLoadComplete(fragment.items.size() < totalCount);
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        // After the default error handling, the helper gets true, the same value as when more
        // items remain.
        super.onError(errorCode, errMsg);
        fragment.listHelper.onLoadComplete(true);
    }
}
