/*
 * Binds MStockCheckAdapter.ViewHolder's name view and its StockTextView percent view by resource
 * id; findRequiredView fails if either is missing. reset clears both fields.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.text.StockTextView;

public class MStockCheckAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MStockCheckAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_percentvalue, "field 'tvPercentvalue'");
    target.tvPercentvalue = (StockTextView) view;
  }

  public static void reset(MStockCheckAdapter.ViewHolder target) {
    target.tvName = null;
    target.tvPercentvalue = null;
  }
}
