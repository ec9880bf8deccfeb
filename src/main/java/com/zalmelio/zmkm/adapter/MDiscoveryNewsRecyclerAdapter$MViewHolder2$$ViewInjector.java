/*
 * Binds the image, title and overview views of a thumbnail news row to the holder's fields by
 * resource id, and reset clears them again. Each lookup is required, so all three ids must exist
 * in the inflated layout.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class MDiscoveryNewsRecyclerAdapter$MViewHolder2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MDiscoveryNewsRecyclerAdapter.MViewHolder2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_overview, "field 'tvOverview'");
    target.tvOverview = (TextView) view;
  }

  /**
   * Sets the three fields filled by inject back to null.
   */
  public static void reset(MDiscoveryNewsRecyclerAdapter.MViewHolder2 target) {
    target.ivImg = null;
    target.tvTitle = null;
    target.tvOverview = null;
  }
}
