/*
 * Binds StocksectionHoldActivity's image and pay-now text by id and sends taps on the pay-now view
 * to paynow, ignoring rapid repeat taps. reset clears both fields but leaves the listener
 * attached.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class StocksectionHoldActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StocksectionHoldActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_img, "field 'tvImg'");
    target.tvImg = (ImageView) view;
    // One lookup serves both the field and the click handler.
    view = finder.findRequiredView(source, R.id.tv_paynow, "field 'tvPaynow' and method 'paynow'");
    target.tvPaynow = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.paynow();
        }
      });
  }

  public static void reset(StocksectionHoldActivity target) {
    target.tvImg = null;
    target.tvPaynow = null;
  }
}
