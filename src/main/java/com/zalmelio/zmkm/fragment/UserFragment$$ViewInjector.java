/*
 * Wires a UserFragment to its layout. inject finds each required view by id in source, casts it to
 * the field's widget type and stores it on the target, and attaches click listeners that call the
 * fragment's handler methods. reset undoes only the field half by nulling every bound field, and
 * leaves the listeners already set on those views in place. inject must run before the fragment
 * touches any of these fields.
 */
package com.zalmelio.zmkm.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class UserFragment$$ViewInjector {
  /**
   * One local view is reused for every lookup. findRequiredView fails rather than returning null
   * when an id is absent from source, and its string names the field or method for that failure
   * message.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.fragment.UserFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatar'");
    // The cast throws ClassCastException if the layout declares this id as another view type, so
    // the layout and the field types must agree.
    target.avatar = (com.zalmelio.zmkm.ui.RoundedImageView) view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'username'");
    target.username = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_user_sex, "field 'sex'");
    target.sex = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_exchange, "field 'tv_exchange'");
    target.tv_exchange = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'coin'");
    target.coin = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_coin_intro, "field 'coinIntro' and method 'onClickCoinIntro'");
    target.coinIntro = (android.widget.ImageView) view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // the coin introduction once; the view argument is ignored.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickCoinIntro();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_area, "field 'area'");
    target.area = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_talk, "field 'talk'");
    target.talk = (android.widget.TextView) view;
    // The logged-out and logged-in header layouts both get a listener to the same onClickUserInfo,
    // so a tap on whichever header is visible opens the user info screen.
    view = finder.findRequiredView(source, R.id.ll_user_info_unlogin, "field 'unLogin' and method 'onClickUserInfo'");
    target.unLogin = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickUserInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_user_info, "field 'login' and method 'onClickUserInfo'");
    target.login = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickUserInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'menu'");
    target.menu = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_mypage, "field 'll_mypage'");
    target.ll_mypage = (android.widget.LinearLayout) view;
  }

  /**
   * Clears all twelve bound fields but removes no click listeners, and those listeners still reach
   * the target through their closures.
   */
  public static void reset(com.zalmelio.zmkm.fragment.UserFragment target) {
    target.avatar = null;
    target.username = null;
    target.sex = null;
    target.tv_exchange = null;
    target.coin = null;
    target.coinIntro = null;
    target.area = null;
    target.talk = null;
    target.unLogin = null;
    target.login = null;
    target.menu = null;
    target.ll_mypage = null;
  }
}
