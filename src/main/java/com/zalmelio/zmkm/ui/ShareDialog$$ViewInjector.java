/*
 * Binds ShareDialog's views from an inflated layout. inject looks up each required view by id,
 * stores the four share rows in the target's fields, and attaches a debouncing click listener that
 * calls the matching target method. reset clears those four fields. Each findRequiredView call
 * gets a description string that names the field or method in its error when the id is missing.
 */
package com.zalmelio.zmkm.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class ShareDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShareDialog target, Object source) {
    View view;
    // The row is both stored and wired, so the same view is the itemWechat field and the click
    // source for itemShareWechat.
    view = finder.findRequiredView(source, R.id.item_wechat, "field 'itemWechat' and method 'itemShareWechat'");
    target.itemWechat = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.itemShareWechat();
        }
      });
    view = finder.findRequiredView(source, R.id.item_wxcircle, "field 'itemWxcircle' and method 'itemShareWxCircle'");
    target.itemWxcircle = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.itemShareWxCircle();
        }
      });
    view = finder.findRequiredView(source, R.id.item_sina, "field 'itemSina' and method 'itemShareWSina'");
    target.itemSina = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.itemShareWSina();
        }
      });
    view = finder.findRequiredView(source, R.id.item_qq, "field 'itemQq' and method 'itemShareQQ'");
    target.itemQq = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.itemShareQQ();
        }
      });
    // Two ids, the cancel text and the content container, both lead to closeDialog. Neither is
    // kept in a field, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_cancle, "method 'closeDialog'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closeDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_content, "method 'closeDialog'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closeDialog();
        }
      });
  }

  /**
   * Nulls only the four fields that inject assigned; the click listeners stay attached to the
   * views.
   */
  public static void reset(ShareDialog target) {
    target.itemWechat = null;
    target.itemWxcircle = null;
    target.itemSina = null;
    target.itemQq = null;
  }
}
