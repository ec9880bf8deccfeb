/*
 * Binds the shared SMS views through SmsCodeActivity's injector, then the password field, the
 * password-status icon and the commit text. Both clickable views use debounced listeners.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.ClearEditText;

public class GetBackPswActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GetBackPswActivity target, Object source) {
    SmsCodeActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = (ClearEditText) view;
    // The icon is not kept as a field; only its click is bound, and the clicked view is passed
    // through to icPassStatus.
    view = finder.findRequiredView(source, R.id.ic_pass_status, "method 'icPassStatus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.icPassStatus(p0);
        }
      });
    // tvCommit is stored and also bound to onCommit.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onCommit'");
    target.tvCommit = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCommit();
        }
      });
  }

  /**
   * Clears the parent fields first, then the two fields stored here; the icon has no field to
   * clear.
   */
  public static void reset(GetBackPswActivity target) {
    SmsCodeActivity$$ViewInjector.reset(target);

    target.etPassword = null;
    target.tvCommit = null;
  }
}
