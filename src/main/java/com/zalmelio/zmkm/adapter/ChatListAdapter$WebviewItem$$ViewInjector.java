/*
 * Binds a WebviewItem holder to its layout. inject looks up the title text, web view, details text
 * and extra-content container by id and casts each one to its field's type. Clicks on the details
 * text go to gotoDeatails. reset nulls all four fields so the holder no longer holds its views.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.SimpleWebview;

public class ChatListAdapter$WebviewItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatListAdapter.WebviewItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titletext, "field 'tvTitletext'");
    target.tvTitletext = (TextView) view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (SimpleWebview) view;
    // One lookup serves both the tvDetails field and the click binding, so the stored view is the
    // one that responds to taps.
    view = finder.findRequiredView(source, R.id.tvDetails, "field 'tvDetails' and method 'gotoDeatails'");
    target.tvDetails = (TextView) view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap runs gotoDeatails only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoDeatails();
        }
      });
    view = finder.findRequiredView(source, R.id.llMoreContent, "field 'llMoreContent'");
    target.llMoreContent = (LinearLayout) view;
  }

  public static void reset(ChatListAdapter.WebviewItem target) {
    target.tvTitletext = null;
    target.webView = null;
    target.tvDetails = null;
    target.llMoreContent = null;
  }
}
