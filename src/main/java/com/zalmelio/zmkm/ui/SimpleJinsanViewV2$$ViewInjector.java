/*
 * Binds SimpleJinsanViewV2 to its layout. inject looks up ten views by id in source, casts each to
 * its field's type and assigns it. The content container is both stored in a field and given a
 * click handler that calls gotoJinsan, and reset clears the ten fields.
 */
package com.zalmelio.zmkm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cry.loopviews.LoopViewPager;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.text.StockTextView;

public class SimpleJinsanViewV2$$ViewInjector {
  /**
   * Each findRequiredView fails with its quoted description if the id is missing, so the layout
   * must contain all ten ids. A failing cast means a view's type differs from its field's type.
   */
  public static void inject(ButterKnife.Finder finder, final SimpleJinsanViewV2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_profit_total, "field 'tvProfitTotal'");
    target.tvProfitTotal = (StockTextView) view;
    view = finder.findRequiredView(source, R.id.tv_profit_top, "field 'tvProfitTop'");
    target.tvProfitTop = (StockTextView) view;
    view = finder.findRequiredView(source, R.id.loopViewPager, "field 'loopViewPager'");
    target.loopViewPager = (LoopViewPager) view;
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wacher, "field 'tvWacher'");
    target.tvWacher = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
    target.videoLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_jinsan_content, "field 'llJinsanContent' and method 'gotoJinsan'");
    target.llJinsanContent = (LinearLayout) view;
    // The listener is debounced, so a click arriving too soon after the previous one is dropped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.gotoJinsan();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  /**
   * Only field references are cleared; the click listener stays on the container.
   */
  public static void reset(SimpleJinsanViewV2 target) {
    target.tvProfitTotal = null;
    target.tvProfitTop = null;
    target.loopViewPager = null;
    target.ivVideo = null;
    target.tvText = null;
    target.tvWacher = null;
    target.tvNum = null;
    target.videoLayout = null;
    target.llJinsanContent = null;
    target.tvTitle = null;
  }
}
