/*
 * Binds MStockListAdapter.ViewHolder's five text views (stock name, code, price, change amount and
 * change percent) by resource id; findRequiredView fails if any is missing. reset sets all five
 * fields to null.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class MStockListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each id must exist in view_mstock_item, which ViewHolder inflates before calling
   * ButterKnife.inject.
   */
  public static void inject(ButterKnife.Finder finder, final MStockListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_stock_name, "field 'tvItemStockName'");
    target.tvItemStockName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_stock_code, "field 'tvItemStockCode'");
    target.tvItemStockCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_stock_price, "field 'tvItemStockPrice'");
    target.tvItemStockPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_stock_amount, "field 'tvItemStockAmount'");
    target.tvItemStockAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_item_stock_float, "field 'tvItemStockFloat'");
    target.tvItemStockFloat = (TextView) view;
  }

  public static void reset(MStockListAdapter.ViewHolder target) {
    target.tvItemStockName = null;
    target.tvItemStockCode = null;
    target.tvItemStockPrice = null;
    target.tvItemStockAmount = null;
    target.tvItemStockFloat = null;
  }
}
