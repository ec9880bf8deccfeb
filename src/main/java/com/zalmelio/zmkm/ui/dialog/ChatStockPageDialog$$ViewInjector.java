/*
 * Binds ivImage from the dialog and routes tipContent clicks to doClose through a debouncing
 * listener that ignores rapid repeat taps. reset only nulls ivImage, since the click target is not
 * stored in a field.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class ChatStockPageDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.ui.dialog.ChatStockPageDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tipContent, "method 'doClose'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doClose();
        }
      });
  }

  public static void reset(com.zalmelio.zmkm.ui.dialog.ChatStockPageDialog target) {
    target.ivImage = null;
  }
}
