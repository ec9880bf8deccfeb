/*
 * Binds FragmentDiscovery's views from a layout source and routes three clicks to its methods.
 * inject asks the finder for each id in turn, casts the result to the declared field type and
 * assigns it to the target. The last three ids get a debouncing click listener that calls
 * gameguess, betdown or gamegod on the same target. reset undoes the field binding by nulling the
 * five references, so the fragment must not use them afterwards.
 */
package com.zalmelio.zmkm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class FragmentDiscovery$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.fragment.FragmentDiscovery target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the member in that
    // message; a failure part-way leaves the earlier fields already set.
    view = finder.findRequiredView(source, R.id.rp_tablayout, "field 'rpTablayout'");
    target.rpTablayout = (com.flyco.tablayout.CommonTabLayout) view;
    view = finder.findRequiredView(source, R.id.infoView, "field 'infoView'");
    target.infoView = (com.zalmelio.zmkm.ui.DiscoveryInfoView) view;
    view = finder.findRequiredView(source, R.id.newsView, "field 'newsView'");
    target.newsView = (com.zalmelio.zmkm.ui.DiscoveryNewsView) view;
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) view;
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = (android.support.design.widget.AppBarLayout) view;
    // Clickable views are not stored; the debouncing listener drops rapid repeat taps before
    // calling the fragment.
    view = finder.findRequiredView(source, R.id.tv_game_guess, "method 'gameguess'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gameguess();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_game_betdown, "method 'betdown'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.betdown();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_game_god, "method 'gamegod'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gamegod();
        }
      });
  }

  /**
   * Listeners set in inject stay attached; only the field references are cleared.
   */
  public static void reset(com.zalmelio.zmkm.fragment.FragmentDiscovery target) {
    target.rpTablayout = null;
    target.infoView = null;
    target.newsView = null;
    target.coordinatorLayout = null;
    target.appBarLayout = null;
  }
}
