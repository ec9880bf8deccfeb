/*
 * Merges one page of followed stocks into UserStockFragment's items: a refresh clears them first,
 * any other load appends the page.
 */
package com.zalmelio.zmkm.activity.user.fragment;

import android.content.Context;

import com.zalmelio.zmkm.model.stock.StockDetail;

import java.util.List;

import la.zmkm.lib.volley.ZMTokenCallback;

/**
 * 关注的股票一页数据（UserStockFragment）
 */
class StockLoadCallback extends ZMTokenCallback<StockDetail> {

    private final UserStockFragment fragment;
    private final boolean refresh;

    StockLoadCallback(UserStockFragment fragment, Context context, Class<StockDetail> clazz, boolean refresh) {
        super(context, clazz);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccesss(List<StockDetail> data, int totalCount) {
        if (refresh) {
            fragment.items.clear();
        }
        fragment.items.addAll(data);
        fragment.adapter.notifyDataSetChanged();
        // More pages remain while fewer items are held than the total; e.g. 30 of 31 passes true,
        // 31 of 31 passes false.
        fragment.listHelper.onLoadComplete(fragment.items.size() < totalCount);
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        super.onError(errorCode, errMsg);
        // True is passed after the base error handling so a failed load still ends the loading
        // state.
        fragment.listHelper.onLoadComplete(true);
    }
}
