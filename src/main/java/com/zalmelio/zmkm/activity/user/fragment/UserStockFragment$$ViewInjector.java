/*
 * Binds the stock fragment's pull-to-refresh list: inject finds it by id in source and fails if it
 * is not found, and reset clears the reference.
 */
package com.zalmelio.zmkm.activity.user.fragment;

import butterknife.ButterKnife.Finder;

import com.zalmelio.zmkm.R;

import la.zmkm.lib.refresh.ZMPullToRefreshListView;

public class UserStockFragment$$ViewInjector {
    public static void inject(Finder finder, final com.zalmelio.zmkm.activity.user.fragment.UserStockFragment target, Object source) {
        target.listView = (ZMPullToRefreshListView) finder.findRequiredView(source, R.id.lv_stock_collect, "field 'listView'");
    }

    public static void reset(com.zalmelio.zmkm.activity.user.fragment.UserStockFragment target) {
        target.listView = null;
    }
}
