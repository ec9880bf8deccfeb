/*
 * Connects HomeFragment to its layout. inject fills the index price and rate text views, the two
 * stock list containers, the bet-down labels and the image views from the source. It attaches
 * click listeners that forward to the fragment's handlers. reset sets every injected field back to
 * null.
 */
package com.zalmelio.zmkm.activity.main;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zalmelio.zmkm.R;

public class HomeFragment$$ViewInjector {
  public static void inject(Finder finder, final com.zalmelio.zmkm.activity.main.HomeFragment target, Object source) {
    View view;
    // The index labels are cast to the app's StockTextView, so the layout must use that class for
    // these ids or the cast fails.
    target.tv_index_shenz_price = (com.zalmelio.zmkm.ui.text.StockTextView) finder.findRequiredView(source, R.id.tv_index_shenz_price, "field 'tv_index_shenz_price'");
    target.tv_index_shenz_rate = (com.zalmelio.zmkm.ui.text.StockTextView) finder.findRequiredView(source, R.id.tv_index_shenz_rate, "field 'tv_index_shenz_rate'");
    target.tv_index_shangz_price = (com.zalmelio.zmkm.ui.text.StockTextView) finder.findRequiredView(source, R.id.tv_index_shangz_price, "field 'tv_index_shangz_price'");
    target.tv_index_shangz_rate = (com.zalmelio.zmkm.ui.text.StockTextView) finder.findRequiredView(source, R.id.tv_index_shangz_rate, "field 'tv_index_shangz_rate'");
    // These two LinearLayouts are the containers that HomeFragment clears and refills with stock
    // item views.
    target.stockDanger = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_stock_danger, "field 'stockDanger'");
    target.stockCollect = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_stock_collect, "field 'stockCollect'");
    // The hello image is both stored and made clickable, and clicks go to onclickHellow.
    view = finder.findRequiredView(source, R.id.iv_hello, "field 'hello' and method 'onclickHellow'");
    target.hello = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onclickHellow();
        }
      });
    // These text views show the bet-down totals and the date of the last update.
    target.sumamount = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_betdown_sumamount, "field 'sumamount'");
    target.sumcount = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_betdown_sumcount, "field 'sumcount'");
    target.amount = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_betdown_amount, "field 'amount'");
    target.lastupdate = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_lastupdate, "field 'lastupdate'");
    // The refresh icon is kept in a field so that HomeFragment can animate it when it is tapped.
    view = finder.findRequiredView(source, R.id.iv_betdown_refresh, "field 'betDownRefresh' and method 'onRefreshBetDown'");
    target.betDownRefresh = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onRefreshBetDown();
        }
      });
    // The bet-down row and the search row get listeners only, with no field, so reset does not
    // touch them.
    view = finder.findRequiredView(source, R.id.rl_bet_down, "method 'onClickBetDown'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClickBetDown();
        }
      });
    // Each listener captures the final target reference, so the click calls the same fragment
    // instance that was injected.
    view = finder.findRequiredView(source, R.id.rl_stock_search, "method 'onClickSearch'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClickSearch();
        }
      });
  }

  /**
   * Only the twelve fields set in inject are cleared; the listeners stay on their views.
   */
  public static void reset(com.zalmelio.zmkm.activity.main.HomeFragment target) {
    target.tv_index_shenz_price = null;
    target.tv_index_shenz_rate = null;
    target.tv_index_shangz_price = null;
    target.tv_index_shangz_rate = null;
    target.stockDanger = null;
    target.stockCollect = null;
    target.hello = null;
    target.sumamount = null;
    target.sumcount = null;
    target.amount = null;
    target.lastupdate = null;
    target.betDownRefresh = null;
  }
}
