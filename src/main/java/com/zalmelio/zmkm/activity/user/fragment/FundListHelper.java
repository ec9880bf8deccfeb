/*
 * Connects pull-to-refresh and load-more on the followed-fund list to UserFundFragment.loadFunds,
 * passing true for a pull and false for the next page; FundLoadCallback uses that flag to replace
 * or append.
 */
package com.zalmelio.zmkm.activity.user.fragment;

import android.content.Context;

import la.zmkm.lib.refresh.RefreshListViewHelper;
import la.zmkm.lib.refresh.ZMPullToRefreshListView;

/**
 * 关注的组合列表：下拉刷新、加载更多（UserFundFragment）
 */
class FundListHelper extends RefreshListViewHelper {

    private final UserFundFragment fragment;

    FundListHelper(UserFundFragment fragment, Context context, ZMPullToRefreshListView listView) {
        super(context, listView);
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFunds(true);
    }

    @Override
    public void onLoadMore() {
        fragment.loadFunds(false);
    }
}
