/*
 * Binds SettingActivity's menu container and logout label from the given source by resource id,
 * and attaches a LogoutClickListener built on the target to the logout view; reset clears both
 * fields.
 */
package com.zalmelio.zmkm.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zalmelio.zmkm.R;

public class SettingActivity$$ViewInjector {
  public static void inject(Finder finder, final SettingActivity target, Object source) {
    View view;
    target.menu = (LinearLayout) finder.findRequiredView(source, R.id.ll_menu, "field 'menu'");
    // One lookup serves both the logout field and its click binding.
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'logout' and method 'onclickLogout'");
    target.logout = (TextView) view;
    view.setOnClickListener(new LogoutClickListener(target));
  }

  public static void reset(SettingActivity target) {
    target.menu = null;
    target.logout = null;
  }
}
