/*
 * Binds MessageListActivity's list view by id and clears it on reset.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class MessageListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MessageListActivity target, Object source) {
    View view;
    // findRequiredView fails when R.id.listview is absent from the layout.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) view;
  }

  public static void reset(MessageListActivity target) {
    target.listview = null;
  }
}
