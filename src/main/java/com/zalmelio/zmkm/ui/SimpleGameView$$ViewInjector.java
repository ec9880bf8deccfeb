/*
 * Finds the required grid view by id and casts it into SimpleGameView's gridview field; reset sets
 * that field back to null.
 */
package com.zalmelio.zmkm.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class SimpleGameView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SimpleGameView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = (com.easemob.chat.widget.ExpandGridView) view;
  }

  public static void reset(SimpleGameView target) {
    target.gridview = null;
  }
}
