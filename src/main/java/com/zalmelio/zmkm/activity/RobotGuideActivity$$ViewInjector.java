/*
 * Binds the guide screen's list view into RobotGuideActivity and routes taps on the two row
 * containers to its server and paynow methods. reset clears only the list field, because the
 * containers are never stored.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class RobotGuideActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RobotGuideActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_server, "method 'server'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.server();
        }
      });
    // The ll_market container is paired with paynow, not with a method named after the id.
    // Renaming either side must keep this pairing intact.
    view = finder.findRequiredView(source, R.id.ll_market, "method 'paynow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.paynow();
        }
      });
  }

  public static void reset(RobotGuideActivity target) {
    target.listView = null;
  }
}
