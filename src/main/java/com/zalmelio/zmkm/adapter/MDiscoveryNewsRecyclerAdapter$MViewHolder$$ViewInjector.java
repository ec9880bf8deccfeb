/*
 * Binds the three views of a large-image news row to the holder's fields by resource id, and reset
 * clears them again. findRequiredView is used for each one, so the inflated row layout must
 * contain all three ids for inject to succeed.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class MDiscoveryNewsRecyclerAdapter$MViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MDiscoveryNewsRecyclerAdapter.MViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bigimg, "field 'ivBigimg'");
    target.ivBigimg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = (RelativeLayout) view;
  }

  /**
   * Sets the same three fields that inject filled back to null, so the holder stops referring to
   * the row's views.
   */
  public static void reset(MDiscoveryNewsRecyclerAdapter.MViewHolder target) {
    target.ivBigimg = null;
    target.tvTitle = null;
    target.contentLayout = null;
  }
}
