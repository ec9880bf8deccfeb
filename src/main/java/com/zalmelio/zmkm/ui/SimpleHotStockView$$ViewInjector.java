/*
 * Binds SimpleHotStockView's banner pager and title fields to views found under the given source.
 * findRequiredView fails when either id is missing, and reset clears both references.
 */
package com.zalmelio.zmkm.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.viewpage.MBannerViewPager;

public class SimpleHotStockView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SimpleHotStockView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loopViewpager, "field 'loopViewpager'");
    target.loopViewpager = (MBannerViewPager) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  public static void reset(SimpleHotStockView target) {
    target.loopViewpager = null;
    target.tvTitle = null;
  }
}
