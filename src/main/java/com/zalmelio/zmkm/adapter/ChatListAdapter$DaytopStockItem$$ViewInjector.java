/*
 * Binds a DaytopStockItem holder: title, name and code as TextViews and three price values as
 * StockTextViews. A details view only forwards debounced clicks to gotoDeatails. reset clears the
 * six stored fields but leaves that listener in place.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.text.StockTextView;

public class ChatListAdapter$DaytopStockItem$$ViewInjector {
  /**
   * Lookups run in order. If one id is missing, the throw leaves later fields unset while earlier
   * ones stay assigned.
   */
  public static void inject(ButterKnife.Finder finder, final ChatListAdapter.DaytopStockItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titletext, "field 'tvTitletext'");
    target.tvTitletext = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_buy, "field 'tvPriceBuy'");
    target.tvPriceBuy = (StockTextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_now, "field 'tvPriceNow'");
    target.tvPriceNow = (StockTextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_float, "field 'tvPriceFloat'");
    target.tvPriceFloat = (StockTextView) view;
    // This view is not kept as a field, so the holder reaches it only through its click callback.
    view = finder.findRequiredView(source, R.id.tvDetails, "method 'gotoDeatails'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.gotoDeatails();
        }
      });
  }

  public static void reset(ChatListAdapter.DaytopStockItem target) {
    target.tvTitletext = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvPriceBuy = null;
    target.tvPriceNow = null;
    target.tvPriceFloat = null;
  }
}
