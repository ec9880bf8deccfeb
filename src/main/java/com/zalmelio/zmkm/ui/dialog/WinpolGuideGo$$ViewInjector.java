/*
 * Attaches debounced click listeners for WinpolGuideGo. The close icon calls doDismess and the go
 * button calls onGoWhere. No views are stored as fields, so reset is empty.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class WinpolGuideGo$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WinpolGuideGo target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "method 'doDismess'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doDismess();
        }
      });
    // Both listeners capture the final target, so each one calls into the dialog instance passed
    // to inject.
    view = finder.findRequiredView(source, R.id.bt_go, "method 'onGoWhere'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onGoWhere();
        }
      });
  }

  public static void reset(WinpolGuideGo target) {
  }
}
