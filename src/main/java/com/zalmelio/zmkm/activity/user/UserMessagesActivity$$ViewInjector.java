/*
 * Binds UserMessagesActivity's pull-to-refresh list by resource id, and reset clears it.
 */
package com.zalmelio.zmkm.activity.user;

import butterknife.ButterKnife.Finder;

import com.zalmelio.zmkm.R;

import la.zmkm.lib.refresh.ZMPullToRefreshListView;

public class UserMessagesActivity$$ViewInjector {
  public static void inject(Finder finder, final UserMessagesActivity target, Object source) {
    // Fails with the field description if the layout lacks lv_messages_collect.
    target.listView = (ZMPullToRefreshListView) finder.findRequiredView(source, R.id.lv_messages_collect, "field 'listView'");
  }

  public static void reset(UserMessagesActivity target) {
    target.listView = null;
  }
}
