/*
 * Wires StockDeleteDialog to its layout. inject resolves the title and content text views into the
 * target's fields. It attaches debounced listeners that call onCancle for the cancel view and
 * onComfirm for the confirm view. reset nulls the two text view fields only.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class StockDeleteDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StockDeleteDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a quick double tap calls the handler once.
    view = finder.findRequiredView(source, R.id.tv_cancle, "method 'onCancle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCancle();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comfirm, "method 'onComfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onComfirm();
        }
      });
  }

  public static void reset(StockDeleteDialog target) {
    target.tvTitle = null;
    target.tvContent = null;
  }
}
