/*
 * Binds the three views of a TabMenuView by finding each one by id in the given source and casting
 * it to its field's type. reset nulls the same fields so the target no longer holds the views.
 */
package com.zalmelio.zmkm.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class TabMenuView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.ui.TabMenuView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_tab_view, "field 'image'");
    target.image = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_tab_text, "field 'text'");
    target.text = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_tips, "field 'tips'");
    target.tips = (android.widget.ImageView) view;
  }

  public static void reset(com.zalmelio.zmkm.ui.TabMenuView target) {
    target.image = null;
    target.text = null;
    target.tips = null;
  }
}
