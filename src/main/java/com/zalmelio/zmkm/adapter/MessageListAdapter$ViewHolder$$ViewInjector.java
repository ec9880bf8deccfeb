/*
 * Links a message row holder to its five views by id and later clears those links. inject looks up
 * the icon, title, content, time and count views in the source and casts each one into its field.
 * reset sets every field back to null.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class MessageListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView throws if any of the five ids is missing. The row layout must supply all of
   * them, and the view types must match the casts.
   */
  public static void inject(ButterKnife.Finder finder, final MessageListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_msg_icon, "field 'ivMsgIcon'");
    target.ivMsgIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
  }

  public static void reset(MessageListAdapter.ViewHolder target) {
    target.ivMsgIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvCount = null;
  }
}
