/*
 * Binds MNewsAdapter.ViewHolder's time and content text views by resource id; findRequiredView
 * fails if either is missing. reset clears both fields to null.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class MNewsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MNewsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
  }

  public static void reset(MNewsAdapter.ViewHolder target) {
    target.tvTime = null;
    target.tvContent = null;
  }
}
