/*
 * Binds RegisterTicketDialog's views and click handlers. inject looks up each view by id in source
 * through the finder. It stores the date text view and the content layout in the target's fields,
 * and attaches debounced click listeners that forward to doDismiss and onUse. reset clears only
 * the two field references, so the listeners stay attached to their views.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class RegisterTicketDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegisterTicketDialog target, Object source) {
    View view;
    // The quoted description names the binding in the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_tiket_date, "field 'tvTiketDate'");
    target.tvTiketDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = (RelativeLayout) view;
    // The view variable is reused here, and only the listener keeps a reference to this view, so
    // nothing is stored on the target.
    view = finder.findRequiredView(source, R.id.rl_dialog_main, "method 'doDismiss'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doDismiss();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_use_now, "method 'onUse'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUse();
        }
      });
  }

  public static void reset(RegisterTicketDialog target) {
    target.tvTiketDate = null;
    target.rl_content = null;
  }
}
