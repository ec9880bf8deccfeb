/*
 * Binds StocksectionHelpActivity's tips TextView by its id through the given finder, failing when
 * the view is absent, and clears that reference again in reset.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class StocksectionHelpActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, StocksectionHelpActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = (TextView) view;
  }

  public static void reset(StocksectionHelpActivity target) {
    target.tvTips = null;
  }
}
