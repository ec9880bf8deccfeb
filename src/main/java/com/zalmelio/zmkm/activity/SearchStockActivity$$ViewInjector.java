/*
 * Binds the stock search screen's text box, its two lists and the empty-state container into
 * SearchStockActivity. Taps on both the back icon and the cancel text go to the same
 * finishActivity method.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.ClearEditText;

public class SearchStockActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchStockActivity target, Object source) {
    View view;
    // The descriptions use the field names, which differ from the ids. An error for a missing view
    // reports the field name, not the id.
    view = finder.findRequiredView(source, R.id.et_search, "field 'searchText'");
    target.searchText = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.search_result, "field 'searchResult'");
    target.searchResult = (ListView) view;
    view = finder.findRequiredView(source, R.id.search_history, "field 'searchHistory'");
    target.searchHistory = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_null_list, "field 'llNullList'");
    target.llNullList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_search_back, "method 'finishActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.finishActivity();
        }
      });
    // A second view bound to the same method gets its own listener instance calling
    // finishActivity.
    view = finder.findRequiredView(source, R.id.tv_cancle, "method 'finishActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.finishActivity();
        }
      });
  }

  /**
   * Clears the four view fields. The two click targets were never stored, so nothing else needs
   * resetting.
   */
  public static void reset(SearchStockActivity target) {
    target.searchText = null;
    target.searchResult = null;
    target.searchHistory = null;
    target.llNullList = null;
  }
}
