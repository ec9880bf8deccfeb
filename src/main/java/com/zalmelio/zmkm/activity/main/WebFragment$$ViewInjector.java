/*
 * Binds the ll_content container of WebFragment's layout to its contentView field in inject, and
 * clears that field in reset. The lookup fails when the id is absent from source.
 */
package com.zalmelio.zmkm.activity.main;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class WebFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.activity.main.WebFragment target, Object source) {
    target.contentView = (LinearLayout) finder.findRequiredView(source, R.id.ll_content, "field 'contentView'");
  }

  public static void reset(com.zalmelio.zmkm.activity.main.WebFragment target) {
    target.contentView = null;
  }
}
