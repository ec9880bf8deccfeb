/*
 * Binds ZMConfirmDialog. inject stores the title, content, quit and sure text views in the
 * target's fields. The quit and sure views also get debounced listeners that call onClickCancel
 * and onClickSure. reset nulls all four fields but leaves the listeners on the views.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class ZMConfirmDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ZMConfirmDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.dialog_content, "field 'content'");
    target.content = (TextView) view;
    // This view is both stored and given a listener, so the description names the field and the
    // method for the missing-id error.
    view = finder.findRequiredView(source, R.id.dialog_quit, "field 'quit' and method 'onClickCancel'");
    target.quit = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickCancel();
        }
      });
    // The field is assigned before the listener is set, so sure is available to the target before
    // any click arrives.
    view = finder.findRequiredView(source, R.id.dialog_sure, "field 'sure' and method 'onClickSure'");
    target.sure = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickSure();
        }
      });
  }

  public static void reset(ZMConfirmDialog target) {
    target.title = null;
    target.content = null;
    target.quit = null;
    target.sure = null;
  }
}
