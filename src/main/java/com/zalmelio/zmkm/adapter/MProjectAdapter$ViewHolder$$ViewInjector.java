/*
 * Binds MProjectAdapter.ViewHolder's name and content text, the background container and its image
 * view by resource id; findRequiredView fails if any is missing. reset sets all four fields to
 * null.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class MProjectAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MProjectAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    // bgView is cast to RelativeLayout, so it must match the field type in ViewHolder.
    view = finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.bgView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.bg_imageview, "field 'bgImageview'");
    target.bgImageview = (ImageView) view;
  }

  public static void reset(MProjectAdapter.ViewHolder target) {
    target.tvName = null;
    target.tvContent = null;
    target.bgView = null;
    target.bgImageview = null;
  }
}
