/*
 * Finds the four views of an ExtendServiceAdapter row (icon, name, description and price) in the
 * given source and stores them on the holder. reset sets the same four fields back to null.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class ExtendServiceAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ExtendServiceAdapter.ViewHolder target, Object source) {
    View view;
    // Each cast assumes the id points to the matching widget type. An id on a different widget
    // class throws ClassCastException here.
    view = finder.findRequiredView(source, R.id.iv_game_icon, "field 'ivGameIcon'");
    target.ivGameIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescribe'");
    target.tvDescribe = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
  }

  public static void reset(ExtendServiceAdapter.ViewHolder target) {
    target.ivGameIcon = null;
    target.tvName = null;
    target.tvDescribe = null;
    target.tvPrice = null;
  }
}
