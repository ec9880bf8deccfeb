/*
 * Fills a CaopanDetailsItem holder with nine text views from its source, two of them
 * StockTextView. The details view is used both as a field and as the click target for
 * gotoDeatials. reset nulls the same nine fields in the order they were bound.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.text.StockTextView;

public class ChatListAdapter$CaopanDetailsItem$$ViewInjector {
  /**
   * Each cast assumes the layout declares that id with a compatible view class. A wrong class
   * surfaces as a ClassCastException, while a missing id throws from findRequiredView.
   */
  public static void inject(ButterKnife.Finder finder, final ChatListAdapter.CaopanDetailsItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titletext, "field 'tvTitletext'");
    target.tvTitletext = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_caop_shouyi, "field 'tvCaopShouyi'");
    target.tvCaopShouyi = (StockTextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_runtime, "field 'tvRuntime'");
    target.tvRuntime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hold, "field 'tvHold'");
    target.tvHold = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_profitself, "field 'tvProfitself'");
    target.tvProfitself = (StockTextView) view;
    view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'");
    target.tvNew = (TextView) view;
    // One lookup serves both the field and the listener, so tvDetails and the click target are
    // always the same view.
    view = finder.findRequiredView(source, R.id.tvDetails, "field 'tvDetails' and method 'gotoDeatials'");
    target.tvDetails = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.gotoDeatials();
        }
      });
  }

  /**
   * The click listener set on tvDetails is not removed here. It still holds target after these
   * fields are cleared.
   */
  public static void reset(ChatListAdapter.CaopanDetailsItem target) {
    target.tvTitletext = null;
    target.tvCaopShouyi = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvRuntime = null;
    target.tvHold = null;
    target.tvProfitself = null;
    target.tvNew = null;
    target.tvDetails = null;
  }
}
