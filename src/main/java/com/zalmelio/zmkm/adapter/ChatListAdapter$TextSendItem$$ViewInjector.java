/*
 * Binds the one send text view of a TextSendItem holder and nulls it in reset.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class ChatListAdapter$TextSendItem$$ViewInjector {
  /**
   * The lookup uses tv_send, so a source without that id throws here.
   */
  public static void inject(ButterKnife.Finder finder, final ChatListAdapter.TextSendItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = (TextView) view;
  }

  public static void reset(ChatListAdapter.TextSendItem target) {
    target.tvSend = null;
  }
}
