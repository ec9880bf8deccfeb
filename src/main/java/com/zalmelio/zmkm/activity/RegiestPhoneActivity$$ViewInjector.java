package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

/**
 * Binds the shared SMS views through SmsCodeActivity's injector first, then tvNext with a
 * debounced click that calls onNext; reset clears the parent's fields and then tvNext.
 */
public class RegiestPhoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegiestPhoneActivity target, Object source) {
    SmsCodeActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onNext'");
    target.tvNext = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNext();
        }
      });
  }

  public static void reset(RegiestPhoneActivity target) {
    SmsCodeActivity$$ViewInjector.reset(target);

    target.tvNext = null;
  }
}
