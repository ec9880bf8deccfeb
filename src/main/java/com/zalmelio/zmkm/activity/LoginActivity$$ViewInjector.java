/*
 * Wires LoginActivity's views. It looks up the phone and password fields, the login button and the
 * password-visibility icon. It then attaches click handlers that forward to the activity's login,
 * visibility toggle, password recovery, code login and three third-party login methods. Each
 * listener is a DebouncingOnClickListener, which ignores a rapid repeat click. reset clears only
 * the four stored fields, and the listeners stay attached to their views.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.ClearEditText;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone'");
    target.etLoginPhone = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'etLoginPassword'");
    target.etLoginPassword = (ClearEditText) view;
    // The quoted description names both the field and the method, so a missing view is reported
    // with both.
    view = finder.findRequiredView(source, R.id.btn_login_phone, "field 'btnLoginPhone' and method 'onClickLogin'");
    target.btnLoginPhone = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.ic_pass_status, "field 'icPassStatus' and method 'icPassStatus'");
    target.icPassStatus = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The clicked view itself is passed on, because the toggle keeps its state in that
          // view's selected flag.
          target.icPassStatus(p0);
        }
      });
    // Views bound only for clicks are not stored on the activity, so reset has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.tv_getback_psw, "method 'onGetbackPsw'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onGetbackPsw();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_vcode_login, "method 'fastLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.fastLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.item_wechat, "method 'loginWeixin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.loginWeixin();
        }
      });
    view = finder.findRequiredView(source, R.id.item_sina, "method 'loginSina'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.loginSina();
        }
      });
    view = finder.findRequiredView(source, R.id.item_qq, "method 'loginQQ'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.loginQQ();
        }
      });
  }

  public static void reset(LoginActivity target) {
    target.etLoginPhone = null;
    target.etLoginPassword = null;
    target.btnLoginPhone = null;
    target.icPassStatus = null;
  }
}
