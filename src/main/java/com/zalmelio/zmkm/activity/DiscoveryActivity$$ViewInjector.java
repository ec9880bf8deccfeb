/*
 * Binds DiscoveryActivity's views through ButterKnife's Finder. inject finds the tab layout and
 * the two feed views by id and assigns them to the activity's fields. It also wires the back and
 * share images to the activity's back and share methods. reset clears only the three view fields
 * and leaves the click listeners on their views. Each description string names the field or method
 * in ButterKnife's error message when its id is absent.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.DiscoveryInfoView;
import com.zalmelio.zmkm.ui.DiscoveryNewsView;

public class DiscoveryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.activity.DiscoveryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rp_tablayout, "field 'rpTablayout'");
    target.rpTablayout = (CommonTabLayout) view;
    view = finder.findRequiredView(source, R.id.infoView, "field 'infoView'");
    target.infoView = (DiscoveryInfoView) view;
    view = finder.findRequiredView(source, R.id.newsView, "field 'newsView'");
    target.newsView = (DiscoveryNewsView) view;
    view = finder.findRequiredView(source, R.id.iv_disback, "method 'back'");
    // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one, so a
    // double tap calls back once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.share();
        }
      });
  }

  public static void reset(com.zalmelio.zmkm.activity.DiscoveryActivity target) {
    target.rpTablayout = null;
    target.infoView = null;
    target.newsView = null;
  }
}
