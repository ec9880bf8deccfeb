/*
 * Binds the single content text of a TextAskComeItem holder, which reset then nulls.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class ChatListAdapter$TextAskComeItem$$ViewInjector {
  /**
   * findRequiredView throws if tv_content_text is absent, naming 'tvContentText' in its message.
   */
  public static void inject(ButterKnife.Finder finder, final ChatListAdapter.TextAskComeItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content_text, "field 'tvContentText'");
    target.tvContentText = (TextView) view;
  }

  public static void reset(ChatListAdapter.TextAskComeItem target) {
    target.tvContentText = null;
  }
}
