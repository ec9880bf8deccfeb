/*
 * Binds the views of ZMBasicWebView from its inflated layout. inject finds each of the four views
 * by id, casts it into the target's field and wires the reload image to target.reload(); reset
 * nulls those fields again.
 */
package com.zalmelio.zmkm.webapp;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ZMBasicWebView$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.webapp.ZMBasicWebView target, Object source) {
            // findRequiredView fails with an error naming the quoted field when the id is absent,
            // so the layout must hold all four views.
            View webViewView = finder.findRequiredView(source, R.id.zm_webview, "field 'webView'");
                    target.webView = (WebView) webViewView;
                View error_layoutView = finder.findRequiredView(source, R.id.rl_error, "field 'error_layout'");
                    target.error_layout = (LinearLayout) error_layoutView;
                View iv_error_reloadView = finder.findRequiredView(source, R.id.iv_error_reload, "field 'iv_error_reload' and method 'reload'");
                    target.iv_error_reload = (ImageView) iv_error_reloadView;
                    // The debouncing listener drops clicks that follow a handled one too closely,
                    // so a burst of taps starts a single reload.
                    iv_error_reloadView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0) {
                target.reload();
          }
        });
                View publicListFramelayoutView = finder.findRequiredView(source, R.id.rp_public_list_framelayout, "field 'rpPublicListFramelayout'");
                    target.rpPublicListFramelayout = (PtrClassicFrameLayout) publicListFramelayoutView;
            }

  public static void reset(com.zalmelio.zmkm.webapp.ZMBasicWebView target) {
        target.webView = null;
            target.error_layout = null;
            target.iv_error_reload = null;
              target.rpPublicListFramelayout = null;
      }

}
