/*
 * Binds SimpleTabView's text and indicator fields to the views with those ids in source; reset
 * clears both.
 */
package com.zalmelio.zmkm.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class SimpleTabView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SimpleTabView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_indicator, "field 'viewIndicator'");
    // The indicator is stored as a plain View, so no cast is needed.
    target.viewIndicator = view;
  }

  public static void reset(SimpleTabView target) {
    target.tvText = null;
    target.viewIndicator = null;
  }
}
