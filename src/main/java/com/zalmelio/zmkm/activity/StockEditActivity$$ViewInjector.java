/*
 * Binds StockEditActivity's views for ButterKnife: inject looks up each required view in the
 * source and stores it in the matching activity field. It also routes clicks on the check-all and
 * delete labels to the activity's checkAll and delete methods through a debouncing listener. reset
 * nulls the same three fields so the views can be released.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class StockEditActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.activity.StockEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_stocke_checkall, "field 'tvStockeCheckall' and method 'checkAll'");
    target.tvStockeCheckall = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed on because checkAll toggles that view's own selected state.
          target.checkAll(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_stocke_delete, "field 'tvStockeDelete' and method 'delete'");
    target.tvStockeDelete = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.delete();
        }
      });
  }

  public static void reset(com.zalmelio.zmkm.activity.StockEditActivity target) {
    target.mRecyclerView = null;
    target.tvStockeCheckall = null;
    target.tvStockeDelete = null;
  }
}
