/*
 * Binds UserInfoActivity's avatar and menu fields by resource id and attaches a
 * UserHeadClickListener to the head row; reset nulls the two fields but leaves the listener in
 * place.
 */
package com.zalmelio.zmkm.activity.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.RoundedImageView;

public class UserInfoActivity$$ViewInjector {
  public static void inject(Finder finder, final UserInfoActivity target, Object source) {
    View view;
    target.avatar = (RoundedImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'avatar'");
    target.menu = (LinearLayout) finder.findRequiredView(source, R.id.ll_menu, "field 'menu'");
    // The head row is not kept in a field; only its click binding is set.
    view = finder.findRequiredView(source, R.id.ll_user_head, "method 'onClickUserInfo'");
    view.setOnClickListener(new UserHeadClickListener(target));
  }

  public static void reset(UserInfoActivity target) {
    target.avatar = null;
    target.menu = null;
  }
}
