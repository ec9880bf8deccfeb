/*
 * Binds ZMSelectPhotoDialog. The title text view is stored in the target's title field. The scan
 * and take-photo rows get debounced listeners that call onClickScan and onClickTakePhoto. Those
 * rows are not stored, so reset clears title only.
 */
package com.zalmelio.zmkm.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class ZMSelectPhotoDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ZMSelectPhotoDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'title'");
    target.title = (TextView) view;
    // Lookups run in this order, so a missing scan row fails before the take-photo row is reached.
    view = finder.findRequiredView(source, R.id.ll_dialog_scan, "method 'onClickScan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickScan();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_dialog_take, "method 'onClickTakePhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickTakePhoto();
        }
      });
  }

  public static void reset(ZMSelectPhotoDialog target) {
    target.title = null;
  }
}
