/*
 * Binds the views of UserFragment's layout to its fields and wires their click handlers, then
 * clears those fields again. inject looks up each required view by id in source through the
 * Finder, casts it to the field's type, and for three of the views also attaches a debouncing
 * click listener that calls back into the fragment. reset nulls the same ten fields that inject
 * assigned, so the fragment stops holding onto a discarded view tree.
 */
package com.zalmelio.zmkm.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class UserFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.activity.main.UserFragment target, Object source) {
    target.avatar = (com.zalmelio.zmkm.ui.RoundedImageView) finder.findRequiredView(source, R.id.iv_avatar, "field 'avatar'");
    target.username = (TextView) finder.findRequiredView(source, R.id.tv_username, "field 'username'");
    target.sex = (ImageView) finder.findRequiredView(source, R.id.iv_user_sex, "field 'sex'");
    target.coin = (TextView) finder.findRequiredView(source, R.id.tv_coin, "field 'coin'");
    // The view local is reused for every view that needs both a field and a click listener, so it
    // can be cast once and also given its listener.
    View view;
    // The description text names both the field and the method that depend on this id, so the
    // error raised when the id is missing from source points at both.
    view = finder.findRequiredView(source, R.id.iv_coin_intro, "field 'coinIntro' and method 'onClickCoinIntro'");
    target.coinIntro = (ImageView) view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open the coin page twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClickCoinIntro();
        }
      });
    target.area = (TextView) finder.findRequiredView(source, R.id.tv_area, "field 'area'");
    target.talk = (TextView) finder.findRequiredView(source, R.id.tv_talk, "field 'talk'");
    // The logged-out panel and the logged-in panel both route to onClickUserInfo, so whichever
    // panel is visible opens the same screen.
    view = finder.findRequiredView(source, R.id.ll_user_info_unlogin, "field 'unLogin' and method 'onClickUserInfo'");
    target.unLogin = (RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClickUserInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_user_info, "field 'login' and method 'onClickUserInfo'");
    target.login = (LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClickUserInfo();
        }
      });
    target.menu = (LinearLayout) finder.findRequiredView(source, R.id.ll_menu, "field 'menu'");
  }

  public static void reset(com.zalmelio.zmkm.activity.main.UserFragment target) {
    target.avatar = null;
    target.username = null;
    target.sex = null;
    target.coin = null;
    target.coinIntro = null;
    target.area = null;
    target.talk = null;
    target.unLogin = null;
    target.login = null;
    target.menu = null;
  }
}
