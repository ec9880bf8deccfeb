/*
 * Binds StocksectionHisActivity's pull-to-refresh frame, expandable list and last-time text by id,
 * and routes taps on the buy-again layout to buyAgain. reset nulls the three fields but leaves the
 * click listener on the view.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StocksectionHisActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StocksectionHisActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_listview_framelayout, "field 'ptrListviewFramelayout'");
    target.ptrListviewFramelayout = (PtrClassicFrameLayout) view;
    view = finder.findRequiredView(source, R.id.ex_listview, "field 'exListview'");
    target.exListview = (ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.tv_lasttime, "field 'tvLastTime'");
    target.tvLastTime = (TextView) view;
    // The buy-again view is only needed for its listener, so no field keeps it.
    view = finder.findRequiredView(source, R.id.ll_buyagain, "method 'buyAgain'");
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap does
    // not open the payment page twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.buyAgain();
        }
      });
  }

  public static void reset(StocksectionHisActivity target) {
    target.ptrListviewFramelayout = null;
    target.exListview = null;
    target.tvLastTime = null;
  }
}
