/*
 * Attaches a debounced click listener to the tv_gowhere view that calls the target's gotoCheck. No
 * fields are bound, so reset has nothing to clear.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class StocksectionTipsDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StocksectionTipsDialog target, Object source) {
    View view;
    // The lookup still fails when the id is missing from the layout, even though no field keeps
    // the view.
    view = finder.findRequiredView(source, R.id.tv_gowhere, "method 'gotoCheck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gotoCheck();
        }
      });
  }

  public static void reset(StocksectionTipsDialog target) {
  }
}
