/*
 * Finds tipContent in the dialog and routes its clicks to doDismess through a debouncing listener
 * that ignores rapid repeat taps. No fields are bound, so reset has nothing to undo.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class ChatStockDetailsDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.ui.dialog.ChatStockDetailsDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tipContent, "method 'doDismess'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doDismess();
        }
      });
  }

  public static void reset(com.zalmelio.zmkm.ui.dialog.ChatStockDetailsDialog target) {
  }
}
