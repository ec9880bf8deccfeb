/*
 * Binds a TopStickItem holder to its views: inject finds the content container and stores it in
 * llTopcontent, and sends clicks on the hide view to hideTop; reset clears the stored container.
 */
package com.zalmelio.zmkm.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class ChatListAdapter$TopStickItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatListAdapter.TopStickItem target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and uses the quoted text to
    // name the target in that error.
    view = finder.findRequiredView(source, R.id.ll_topcontent, "field 'llTopcontent'");
    target.llTopcontent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_hide, "method 'hideTop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.hideTop();
        }
      });
  }

  public static void reset(ChatListAdapter.TopStickItem target) {
    target.llTopcontent = null;
  }
}
