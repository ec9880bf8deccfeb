/*
 * Binds the game row's image, name and badge image views to the holder's fields by resource id,
 * and reset clears them. Each lookup is required, so the row layout must contain all three ids.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class MGameAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MGameAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_tips, "field 'ivTips'");
    target.ivTips = (ImageView) view;
  }

  public static void reset(MGameAdapter.ViewHolder target) {
    target.image = null;
    target.tvName = null;
    target.ivTips = null;
  }
}
