/*
 * Binds HotReportActivity's update label and auto-loading list to their views in the given source,
 * and clears both references on reset.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

import la.zmkm.lib.view.AutoLoadListView;

public class HotReportActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HotReportActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the quoted text names the field in that
    // failure message.
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tvUpdate'");
    target.tvUpdate = (TextView) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (AutoLoadListView) view;
  }

  public static void reset(HotReportActivity target) {
    target.tvUpdate = null;
    target.listview = null;
  }
}
