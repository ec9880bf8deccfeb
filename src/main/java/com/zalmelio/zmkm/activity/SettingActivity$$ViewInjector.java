/*
 * Binds the settings screen's menu container and logout text into SettingActivity. Debounced taps
 * on the logout text go to onclickLogout, and reset nulls both fields.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class SettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'menu'");
    target.menu = (LinearLayout) view;
    // One view serves as both field and click target, so the missing-view message names both.
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'logout' and method 'onclickLogout'");
    target.logout = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclickLogout();
        }
      });
  }

  public static void reset(SettingActivity target) {
    target.menu = null;
    target.logout = null;
  }
}
