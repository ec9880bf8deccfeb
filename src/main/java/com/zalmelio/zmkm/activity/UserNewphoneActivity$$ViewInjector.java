/*
 * Binds UserNewphoneActivity's views: it assigns the phone text view found by id to tvPhone and
 * wires the new-phone button to bindNewphone through a debouncing click listener; reset clears
 * tvPhone only.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class UserNewphoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserNewphoneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    // The button lookup is required too, so a layout without R.id.btn_new_phone fails at
    // injection.
    view = finder.findRequiredView(source, R.id.btn_new_phone, "method 'bindNewphone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.bindNewphone();
        }
      });
  }

  public static void reset(UserNewphoneActivity target) {
    target.tvPhone = null;
  }
}
