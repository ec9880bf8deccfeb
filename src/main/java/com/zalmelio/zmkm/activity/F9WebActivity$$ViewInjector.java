/*
 * Binds the wv_f9 view to F9WebActivity.webView on inject and clears the field on reset;
 * findRequiredView fails when the layout lacks that view.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class F9WebActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final F9WebActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_f9, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(F9WebActivity target) {
    target.webView = null;
  }
}
