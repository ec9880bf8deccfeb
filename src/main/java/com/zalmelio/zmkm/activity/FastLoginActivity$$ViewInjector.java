/*
 * Binds the shared SMS views through SmsCodeActivity's injector first, then the login button with
 * a debounced click that calls onClickLogin; reset clears the parent's fields and then btnLogin.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class FastLoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FastLoginActivity target, Object source) {
    // Parent fields are injected first, since the subclass depends on etPhone and etCode.
    SmsCodeActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_login_phone, "field 'btnLogin' and method 'onClickLogin'");
    target.btnLogin = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickLogin();
        }
      });
  }

  public static void reset(FastLoginActivity target) {
    SmsCodeActivity$$ViewInjector.reset(target);

    target.btnLogin = null;
  }
}
