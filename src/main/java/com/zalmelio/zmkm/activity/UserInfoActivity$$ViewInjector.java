/*
 * Binds UserInfoActivity's views from a source: it looks up the avatar image and menu container by
 * id, assigns them to the activity's fields, and wires the user-head row to onClickUserInfo
 * through a debouncing click listener; reset clears the two fields again.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.RoundedImageView;

public class UserInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserInfoActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted string names the
    // member in that error.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatar'");
    target.avatar = (RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'menu'");
    target.menu = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_user_head, "method 'onClickUserInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickUserInfo();
        }
      });
  }

  public static void reset(UserInfoActivity target) {
    target.avatar = null;
    target.menu = null;
  }
}
