/*
 * Connects pull-to-refresh and load-more on the followed-stock list to
 * UserStockFragment.loadStocks, passing true for a pull and false for the next page;
 * StockLoadCallback uses that flag to replace or append.
 */
package com.zalmelio.zmkm.activity.user.fragment;

import android.content.Context;

import la.zmkm.lib.refresh.RefreshListViewHelper;
import la.zmkm.lib.refresh.ZMPullToRefreshListView;

/**
 * 关注的股票列表：下拉刷新、加载更多（UserStockFragment）
 */
class StockListHelper extends RefreshListViewHelper {

    private final UserStockFragment fragment;

    StockListHelper(UserStockFragment fragment, Context context, ZMPullToRefreshListView listView) {
        super(context, listView);
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadStocks(true);
    }

    @Override
    public void onLoadMore() {
        fragment.loadStocks(false);
    }
}
