/*
 * Binds the five views of an MDiscoveryInfoRecyclerAdapter row to the holder: the time text,
 * content text, section date text, section bar container and a vertical line view. reset sets all
 * five fields back to null.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class MDiscoveryInfoRecyclerAdapter$MViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MDiscoveryInfoRecyclerAdapter.MViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_info_time, "field 'tvInfoTime'");
    target.tvInfoTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_info_content, "field 'tvInfoContent'");
    target.tvInfoContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_section_time, "field 'tvSectionTime'");
    target.tvSectionTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_sectionbar, "field 'llSectionbar'");
    target.llSectionbar = (LinearLayout) view;
    // viewVdir is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_vdir, "field 'viewVdir'");
    target.viewVdir = view;
  }

  public static void reset(MDiscoveryInfoRecyclerAdapter.MViewHolder target) {
    target.tvInfoTime = null;
    target.tvInfoContent = null;
    target.tvSectionTime = null;
    target.llSectionbar = null;
    target.viewVdir = null;
  }
}
