/*
 * Binds a MessageNewsItem holder's title and content texts and sends debounced clicks on the
 * details view to gotoDeatails. That view is not stored, so reset clears only the two text fields.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class ChatListAdapter$MessageNewsItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatListAdapter.MessageNewsItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titletext, "field 'tvTitletext'");
    target.tvTitletext = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content_text, "field 'tvContentText'");
    target.tvContentText = (TextView) view;
    // The description names only the method, matching that no field receives this view.
    view = finder.findRequiredView(source, R.id.tvDetails, "method 'gotoDeatails'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.gotoDeatails();
        }
      });
  }

  public static void reset(ChatListAdapter.MessageNewsItem target) {
    target.tvTitletext = null;
    target.tvContentText = null;
  }
}
