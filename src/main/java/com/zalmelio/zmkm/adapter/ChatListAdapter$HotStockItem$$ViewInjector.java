/*
 * Binds a HotStockItem holder's title text and the stock_content layout into its fields, with no
 * click handling; reset clears both.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class ChatListAdapter$HotStockItem$$ViewInjector {
  /**
   * Both lookups are required, so the layout must declare tv_titletext and stock_content or this
   * method throws.
   */
  public static void inject(ButterKnife.Finder finder, final ChatListAdapter.HotStockItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titletext, "field 'tvTitletext'");
    target.tvTitletext = (TextView) view;
    view = finder.findRequiredView(source, R.id.stock_content, "field 'stockContent'");
    target.stockContent = (LinearLayout) view;
  }

  public static void reset(ChatListAdapter.HotStockItem target) {
    target.tvTitletext = null;
    target.stockContent = null;
  }
}
