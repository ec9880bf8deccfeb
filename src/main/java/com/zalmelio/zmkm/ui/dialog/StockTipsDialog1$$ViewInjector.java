/*
 * Binds StockTipsDialog1. inject stores the image view in the target's imageView field and
 * attaches a debounced listener to the tipContent view that calls onCancle. reset clears only
 * imageView.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class StockTipsDialog1$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StockTipsDialog1 target, Object source) {
    View view;
    // imageView must be bound before any click, because onCancle swaps its picture on the first
    // tap.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tipContent, "method 'onCancle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCancle();
        }
      });
  }

  public static void reset(StockTipsDialog1 target) {
    target.imageView = null;
  }
}
