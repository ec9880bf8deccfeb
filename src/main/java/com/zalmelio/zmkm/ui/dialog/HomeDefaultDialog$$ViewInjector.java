/*
 * Binds the dialogContent container and routes clicks on rl_dialog_main to doDismiss through a
 * debouncing listener that ignores rapid repeat taps. reset nulls only dialogContent.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class HomeDefaultDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.ui.dialog.HomeDefaultDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_content, "field 'dialogContent'");
    target.dialogContent = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_dialog_main, "method 'doDismiss'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doDismiss();
        }
      });
  }

  public static void reset(com.zalmelio.zmkm.ui.dialog.HomeDefaultDialog target) {
    target.dialogContent = null;
  }
}
