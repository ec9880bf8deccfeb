/*
 * Finds tipContent in the dialog and routes its clicks to onCancle, passing along the tapped view.
 * The debouncing listener drops taps that repeat too quickly. reset has nothing to clear because
 * no fields are bound.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class CaopanGuideDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.ui.dialog.CaopanGuideDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tipContent, "method 'onCancle'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCancle(p0);
        }
      });
  }

  public static void reset(com.zalmelio.zmkm.ui.dialog.CaopanGuideDialog target) {
  }
}
