/*
 * Binds the five views of an editable stock row holder by id: name, code, and three state icons
 * for reminder, pin and sort. reset clears all five fields to null.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class StockEditDragListAdapter$MViewHolder$$ViewInjector {
  /**
   * Throws when any of the five ids is missing. All of them must be in the row layout, with types
   * that match the casts.
   */
  public static void inject(ButterKnife.Finder finder, final StockEditDragListAdapter.MViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_stocke_name, "field 'tvStockeName'");
    target.tvStockeName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stocke_code, "field 'tvStockeCode'");
    target.tvStockeCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_stocknotifi, "field 'ivStocknotifi'");
    target.ivStocknotifi = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_stockup, "field 'ivStockup'");
    target.ivStockup = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_stocksort, "field 'ivStocksort'");
    target.ivStocksort = (ImageView) view;
  }

  /**
   * After this, the holder's fields are null until inject runs again.
   */
  public static void reset(StockEditDragListAdapter.MViewHolder target) {
    target.tvStockeName = null;
    target.tvStockeCode = null;
    target.ivStocknotifi = null;
    target.ivStockup = null;
    target.ivStocksort = null;
  }
}
