/*
 * Looks up the pager, the circle indicator and the container layout by id and casts each into
 * SimpleBannerView's fields; reset clears the same three fields. Every lookup is required, so a
 * layout that lacks one of these ids fails inside findRequiredView.
 */
package com.zalmelio.zmkm.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;
import com.viewpagerindicator.CirclePageIndicator;

public class SimpleBannerView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SimpleBannerView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ad_viewpage, "field 'adViewpage'");
    target.adViewpage = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.ad_page_indicator, "field 'adPageIndicator'");
    target.adPageIndicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.rl_ad, "field 'rlAd'");
    target.rlAd = (RelativeLayout) view;
  }

  public static void reset(SimpleBannerView target) {
    target.adViewpage = null;
    target.adPageIndicator = null;
    target.rlAd = null;
  }
}
