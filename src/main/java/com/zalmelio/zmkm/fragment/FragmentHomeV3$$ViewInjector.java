/*
 * Binds the home fragment's views from a source into its fields and clears them again. inject
 * looks up nine views by id, casts each one to the widget type its field declares and stores it on
 * the target. It also attaches a click handler to the news text view. reset sets the same nine
 * fields back to null.
 */
package com.zalmelio.zmkm.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.AutoHeightViewPager;
import com.zalmelio.zmkm.ui.LoopIndexView;
import com.zalmelio.zmkm.ui.SimpleJinsanView;
import com.viewpagerindicator.CirclePageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentHomeV3$$ViewInjector {
  /**
   * Each lookup goes through finder.findRequiredView, which fails and quotes the given description
   * when source has no view with that id. The casts assume the layout uses these widget types at
   * these ids.
   */
  public static void inject(ButterKnife.Finder finder, final FragmentHomeV3 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_scrollview_framelayout, "field 'ptrScrollviewFramelayout'");
    target.ptrScrollviewFramelayout = (PtrClassicFrameLayout) view;
    view = finder.findRequiredView(source, R.id.installer_viewpage, "field 'installerViewpage'");
    target.installerViewpage = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.installer_page_indicator, "field 'installerPageIndicator'");
    target.installerPageIndicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.rl_ad, "field 'rlAd'");
    target.rlAd = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.game_viewpage, "field 'gameViewpage'");
    target.gameViewpage = (AutoHeightViewPager) view;
    view = finder.findRequiredView(source, R.id.game_page_indicator, "field 'gamePageIndicator'");
    target.gamePageIndicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.simpleJisanView, "field 'simpleJisanView'");
    target.simpleJisanView = (SimpleJinsanView) view;
    view = finder.findRequiredView(source, R.id.view_simpleindex, "field 'viewSimpleindex'");
    target.viewSimpleindex = (LoopIndexView) view;
    // The description names both the field and the method because this one view supplies the field
    // and triggers the click handler.
    view = finder.findRequiredView(source, R.id.tv_newsnow, "field 'tvNewsNow' and method 'gotoPage3'");
    target.tvNewsNow = (TextView) view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap calls gotoPage3
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoPage3();
      }
    });
  }

  /**
   * Clears the nine injected fields. It leaves the click listener attached to the news view.
   */
  public static void reset(FragmentHomeV3 target) {
    target.ptrScrollviewFramelayout = null;
    target.installerViewpage = null;
    target.installerPageIndicator = null;
    target.rlAd = null;
    target.gameViewpage = null;
    target.gamePageIndicator = null;
    target.simpleJisanView = null;
    target.viewSimpleindex = null;
    target.tvNewsNow = null;
  }
}
