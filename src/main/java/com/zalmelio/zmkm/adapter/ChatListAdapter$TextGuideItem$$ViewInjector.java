/*
 * Binds the single content layout of a TextGuideItem holder, which reset then nulls.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class ChatListAdapter$TextGuideItem$$ViewInjector {
  /**
   * The view at layout_content must exist and be a LinearLayout, or binding fails here.
   */
  public static void inject(ButterKnife.Finder finder, final ChatListAdapter.TextGuideItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = (LinearLayout) view;
  }

  public static void reset(ChatListAdapter.TextGuideItem target) {
    target.layoutContent = null;
  }
}
