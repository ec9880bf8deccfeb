/*
 * Binds ExtendServiceAcitivity's gridView field from the source by id in inject and clears it
 * again in reset.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class ExtendServiceAcitivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.activity.ExtendServiceAcitivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (GridView) view;
  }

  public static void reset(com.zalmelio.zmkm.activity.ExtendServiceAcitivity target) {
    target.gridView = null;
  }
}
