/*
 * Binds only the time text of a LatestNesItem holder, and reset nulls that single field.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class ChatListAdapter$LatestNesItem$$ViewInjector {
  /**
   * Throws from findRequiredView when the source has no view with the tvTime id.
   */
  public static void inject(ButterKnife.Finder finder, final ChatListAdapter.LatestNesItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) view;
  }

  public static void reset(ChatListAdapter.LatestNesItem target) {
    target.tvTime = null;
  }
}
