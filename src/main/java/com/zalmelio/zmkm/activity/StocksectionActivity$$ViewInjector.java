/*
 * Binds the sector-rotation screen's header text, list, tips text and date image to
 * StocksectionActivity's fields. Each view is looked up by id in source and must exist. reset
 * nulls all four fields. No click handlers are attached.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class StocksectionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, StocksectionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = (TextView) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_stock_date, "field 'ivStockDate'");
    target.ivStockDate = (ImageView) view;
  }

  public static void reset(StocksectionActivity target) {
    target.tvText = null;
    target.listview = null;
    target.tvTips = null;
    target.ivStockDate = null;
  }
}
