/*
 * Wires two click targets in the dialog, each through a debouncing listener that drops rapid
 * repeat taps. tipContent calls doDismess and showInPut calls doShowInput. No fields are bound, so
 * reset is empty.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class ChatStockInputDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.ui.dialog.ChatStockInputDialog target, Object source) {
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
    // The view variable is reused for the second lookup. Both ids must exist in the layout, or the
    // required lookup fails.
    view = finder.findRequiredView(source, R.id.showInPut, "method 'doShowInput'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doShowInput();
        }
      });
  }

  public static void reset(com.zalmelio.zmkm.ui.dialog.ChatStockInputDialog target) {
  }
}
