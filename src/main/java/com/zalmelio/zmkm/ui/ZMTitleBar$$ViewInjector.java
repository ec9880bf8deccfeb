/*
 * Finds the seven title bar views by id in the given source, casts each to TextView or ImageView,
 * and stores it on the ZMTitleBar. reset nulls the same seven fields.
 */
package com.zalmelio.zmkm.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class ZMTitleBar$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.ui.ZMTitleBar target, Object source) {
    View view;
    // Each lookup is required: if the id is absent from the source, the finder fails and reports
    // the quoted field name, so the layout must contain all seven ids.
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.next, "field 'rightText'");
    target.rightText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.next_img, "field 'rightBtn'");
    target.rightBtn = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.back, "field 'leftBtn'");
    target.leftBtn = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.leftText, "field 'leftText'");
    target.leftText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.back_network, "field 'leftNetwork'");
    target.leftNetwork = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.next_img_network, "field 'rightNetwork'");
    target.rightNetwork = (android.widget.ImageView) view;
  }

  /**
   * Drops every view reference that inject set, so no field keeps a view after reset.
   */
  public static void reset(com.zalmelio.zmkm.ui.ZMTitleBar target) {
    target.titleView = null;
    target.rightText = null;
    target.rightBtn = null;
    target.leftBtn = null;
    target.leftText = null;
    target.leftNetwork = null;
    target.rightNetwork = null;
  }
}
