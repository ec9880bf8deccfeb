/*
 * Binds tvContent and wires two clicks in the dialog: iv_close to doDismess and tv_gowhere to
 * onGoWhere. Both go through debouncing listeners that ignore rapid repeat taps. reset nulls only
 * tvContent.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class HomeDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.ui.dialog.HomeDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_close, "method 'doDismess'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doDismess();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_gowhere, "method 'onGoWhere'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onGoWhere();
        }
      });
  }

  public static void reset(com.zalmelio.zmkm.ui.dialog.HomeDialog target) {
    target.tvContent = null;
  }
}
