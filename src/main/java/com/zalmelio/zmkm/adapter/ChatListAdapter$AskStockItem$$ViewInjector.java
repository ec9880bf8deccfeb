/*
 * Binds an AskStockItem holder's title text and content layout from its source view, and reset
 * clears both references again.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class ChatListAdapter$AskStockItem$$ViewInjector {
  /**
   * Each lookup is by id. findRequiredView throws when the id is absent, and its message includes
   * the quoted field description. A layout lacking tv_titletext or ll_content therefore fails at
   * bind time.
   */
  public static void inject(ButterKnife.Finder finder, final ChatListAdapter.AskStockItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titletext, "field 'tvTitletext'");
    target.tvTitletext = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
  }

  public static void reset(ChatListAdapter.AskStockItem target) {
    target.tvTitletext = null;
    target.llContent = null;
  }
}
