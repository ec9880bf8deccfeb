/*
 * Binds the views of the inflated web layout into a ZMWebView's package-visible fields and wires
 * its reload control, in the form Butter Knife generates. inject looks up each view by id through
 * the finder, which fails if a required view is missing, then casts and stores it. reset nulls the
 * same four fields, but the click listener stays attached to the reload view.
 */
package com.zalmelio.zmkm.webapp;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.ChatBackView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ZMWebView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ZMWebView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zm_webview, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.rl_error, "field 'error_layout'");
    target.error_layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rp_public_list_framelayout, "field 'rpPublicListFramelayout'");
    target.rpPublicListFramelayout = (PtrClassicFrameLayout) view;
    view = finder.findRequiredView(source, R.id.iv_close_page, "field 'ivRobotClosePage'");
    target.ivRobotClosePage = (ChatBackView) view;
    view = finder.findRequiredView(source, R.id.iv_error_reload, "method 'reload'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reload();
      }
    });
  }

  public static void reset(ZMWebView target) {
    target.webView = null;
    target.error_layout = null;
    target.rpPublicListFramelayout = null;
    target.ivRobotClosePage = null;
  }
}
