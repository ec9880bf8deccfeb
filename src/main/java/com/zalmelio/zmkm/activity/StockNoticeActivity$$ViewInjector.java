/*
 * Binds the stock alert screen's widgets to its fields and attaches its click handlers. inject
 * looks up each required view by id in source, casts it to the field's type and stores it on
 * target. The four switch icons and the stock header each get a debounced listener that calls the
 * matching method on target. reset clears only the fields inject assigned, so inject must run
 * before the activity touches them, and reset after, to drop the references.
 */
package com.zalmelio.zmkm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;

public class StockNoticeActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners below capture it and call back into it on each
   * click. Each findRequiredView call fails with the given description if the id is not in the
   * layout, so a renamed id breaks here rather than later.
   */
  public static void inject(ButterKnife.Finder finder, final StockNoticeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_stock_price, "field 'tvStockPrice'");
    target.tvStockPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_float, "field 'tvFloat'");
    target.tvFloat = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_priceUp, "field 'etPriceUp'");
    target.etPriceUp = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_priceUpSwitch, "field 'ivPriceUpSwitch' and method 'upSwitch'");
    target.ivPriceUpSwitch = (ImageView) view;
    // The debouncing listener suppresses repeated clicks in quick succession, so one tap flips a
    // switch once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.upSwitch(p0);
        }
      });
    // Fields with no click method are cast and assigned in one step, without the shared view
    // variable.
    target.etPriceDown = (EditText) finder.findRequiredView(source, R.id.et_priceDown, "field 'etPriceDown'");
    view = finder.findRequiredView(source, R.id.iv_priceDownSwitch, "field 'ivPriceDownSwitch' and method 'downSwitch'");
    target.ivPriceDownSwitch = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.downSwitch(p0);
        }
      });
    target.etDayFloatUp = (EditText) finder.findRequiredView(source, R.id.et_dayFloatUp, "field 'etDayFloatUp'");
    view = finder.findRequiredView(source, R.id.iv_DayfloatUpSwitch, "field 'ivDayfloatUpSwitch' and method 'dayupSwitch'");
    target.ivDayfloatUpSwitch = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.dayupSwitch(p0);
        }
      });
    target.etDayFloatDown = (EditText) finder.findRequiredView(source, R.id.et_dayFloatDown, "field 'etDayFloatDown'");
    view = finder.findRequiredView(source, R.id.iv_DayfloatDownSwitch, "field 'ivDayfloatDownSwitch' and method 'daydwonSwitch'");
    target.ivDayfloatDownSwitch = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.daydwonSwitch(p0);
        }
      });
    // The stock header gets a listener but no field, which is why reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.layout_stock, "method 'gotoStock'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoStock();
        }
      });
  }

  /**
   * Nulls every injected field; listeners already set on the views are left attached.
   */
  public static void reset(StockNoticeActivity target) {
    target.tvName = null;
    target.tvStockPrice = null;
    target.tvFloat = null;
    target.etPriceUp = null;
    target.ivPriceUpSwitch = null;
    target.etPriceDown = null;
    target.ivPriceDownSwitch = null;
    target.etDayFloatUp = null;
    target.ivDayfloatUpSwitch = null;
    target.etDayFloatDown = null;
    target.ivDayfloatDownSwitch = null;
  }
}
