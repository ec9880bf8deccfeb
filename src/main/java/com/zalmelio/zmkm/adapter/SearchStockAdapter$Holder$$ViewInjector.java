package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

/**
 * Binds the stock-name text view of a stock search-result row holder and clears it again on reset.
 */
public class SearchStockAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchStockAdapter.Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_stock_name, "field 'name'");
    target.name = (TextView) view;
  }

  public static void reset(SearchStockAdapter.Holder target) {
    target.name = null;
  }
}
