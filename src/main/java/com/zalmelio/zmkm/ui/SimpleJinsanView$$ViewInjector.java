/*
 * Binds SimpleJinsanView to its layout. inject looks up seven TextViews by id in source, casts
 * each one and stores it in the matching field. It then gives the content container a click
 * handler that calls gotoJinsan, and reset clears the seven fields.
 */
package com.zalmelio.zmkm.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class SimpleJinsanView$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is absent from source, so every
   * id here must exist in the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final SimpleJinsanView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_index_value, "field 'tvIndexValue'");
    target.tvIndexValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_index_txt, "field 'tvIndexTxt'");
    target.tvIndexTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stock_code1, "field 'tvStockCode1'");
    target.tvStockCode1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stock_float1, "field 'tvStockFloat1'");
    target.tvStockFloat1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stock_code2, "field 'tvStockCode2'");
    target.tvStockCode2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stock_float2, "field 'tvStockFloat2'");
    target.tvStockFloat2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goto_details, "field 'tvGotoDetails'");
    target.tvGotoDetails = (TextView) view;
    // The container has no field, so only its click is bound. A debouncing listener drops a click
    // that follows too closely on the previous one.
    view = finder.findRequiredView(source, R.id.ll_jinsan_content, "method 'gotoJinsan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.gotoJinsan();
        }
      });
  }

  /**
   * Only field references are dropped; the click listener set in inject stays on the container.
   */
  public static void reset(SimpleJinsanView target) {
    target.tvIndexValue = null;
    target.tvIndexTxt = null;
    target.tvStockCode1 = null;
    target.tvStockFloat1 = null;
    target.tvStockCode2 = null;
    target.tvStockFloat2 = null;
    target.tvGotoDetails = null;
  }
}
