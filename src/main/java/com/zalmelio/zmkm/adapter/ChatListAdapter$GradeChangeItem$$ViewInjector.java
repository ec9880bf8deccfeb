/*
 * Binds a GradeChangeItem holder's title and content layout. It routes debounced clicks on the
 * details view to gotoDeatials without storing that view.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class ChatListAdapter$GradeChangeItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatListAdapter.GradeChangeItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titletext, "field 'tvTitletext'");
    target.tvTitletext = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
    // No field holds this view. The listener captures target, so the holder stays reachable from
    // the view even after reset.
    view = finder.findRequiredView(source, R.id.tvDetails, "method 'gotoDeatials'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.gotoDeatials();
        }
      });
  }

  /**
   * Clears the two references that inject stored, mirroring its field bindings.
   */
  public static void reset(ChatListAdapter.GradeChangeItem target) {
    target.tvTitletext = null;
    target.llContent = null;
  }
}
