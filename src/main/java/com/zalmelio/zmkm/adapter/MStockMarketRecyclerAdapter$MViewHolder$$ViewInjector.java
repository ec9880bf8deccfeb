/*
 * Binds and unbinds the three views of a stock-market row holder: inject finds each view by id in
 * the source and casts it into the matching holder field, and reset sets those fields back to
 * null.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.text.StockTextView;

public class MStockMarketRecyclerAdapter$MViewHolder$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent, so the row layout must contain all three ids.
   * Each cast must match the view's real class, and tv_total_value must be a StockTextView.
   */
  public static void inject(ButterKnife.Finder finder, final MStockMarketRecyclerAdapter.MViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_value, "field 'tvTotalValue'");
    target.tvTotalValue = (StockTextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_day, "field 'tvTotalDay'");
    target.tvTotalDay = (TextView) view;
  }

  public static void reset(MStockMarketRecyclerAdapter.MViewHolder target) {
    target.tvName = null;
    target.tvTotalValue = null;
    target.tvTotalDay = null;
  }
}
