/*
 * Binds a StockPullUpItem holder's title, name and code texts, two content layouts and a details
 * view. Debounced clicks on the details view call gotoDeatials. reset nulls all six fields.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class ChatListAdapter$StockPullUpItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatListAdapter.StockPullUpItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titletext, "field 'tvTitletext'");
    target.tvTitletext = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = (TextView) view;
    // llContent1 and llContent2 come from separate ids, each required, so binding fails if either
    // is absent.
    view = finder.findRequiredView(source, R.id.ll_content1, "field 'llContent1'");
    target.llContent1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_content2, "field 'llContent2'");
    target.llContent2 = (LinearLayout) view;
    // The field and the click target come from one lookup, so they always share one view.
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

  public static void reset(ChatListAdapter.StockPullUpItem target) {
    target.tvTitletext = null;
    target.tvName = null;
    target.tvCode = null;
    target.llContent1 = null;
    target.llContent2 = null;
    target.tvDetails = null;
  }
}
