/*
 * Binds SimpleListView's listcontainer field to the LinearLayout with that id in source; reset
 * clears it.
 */
package com.zalmelio.zmkm.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class SimpleListView$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description if the id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final SimpleListView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listcontainer, "field 'listcontainer'");
    target.listcontainer = (LinearLayout) view;
  }

  public static void reset(SimpleListView target) {
    target.listcontainer = null;
  }
}
