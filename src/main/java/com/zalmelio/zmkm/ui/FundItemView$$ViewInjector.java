/*
 * Wires a FundItemView to the views of its inflated layout through ButterKnife's Finder, and
 * clears those references again. inject looks up nine required views by id and casts each to its
 * field's type. It also installs two click listeners that call back into the target: the follow
 * icon leads to onClickFollow and the whole item row leads to onClickFund. reset nulls the nine
 * view fields but does not remove the listeners set on the views.
 */
package com.zalmelio.zmkm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.text.StockTextView;

public class FundItemView$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent from source, and the quoted description names the
   * field or method that needed it. A layout missing any of these ids therefore stops injection at
   * that lookup, and the fields after it stay unassigned.
   */
  public static void inject(Finder finder, final FundItemView target, Object source) {
    View view;
    target.head = (RoundedImageView) finder.findRequiredView(source, R.id.iv_user_head, "field 'head'");
    target.plate = (TextView) finder.findRequiredView(source, R.id.tv_stock_plate_label, "field 'plate'");
    // The follow icon is both stored in a field and given a listener, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.iv_follow_icon, "field 'follow' and method 'onClickFollow'");
    target.follow = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClickFollow();
        }
      });
    target.followSize = (TextView) finder.findRequiredView(source, R.id.tv_follow_size, "field 'followSize'");
    target.performance = (StockTextView) finder.findRequiredView(source, R.id.tv_fund_performance, "field 'performance'");
    target.fundName = (TextView) finder.findRequiredView(source, R.id.tv_fund_name, "field 'fundName'");
    target.fundStock1 = (TextView) finder.findRequiredView(source, R.id.tv_fund_stock1, "field 'fundStock1'");
    target.fundStock2 = (TextView) finder.findRequiredView(source, R.id.tv_fund_stock2, "field 'fundStock2'");
    target.fundStock3 = (TextView) finder.findRequiredView(source, R.id.tv_fund_stock3, "field 'fundStock3'");
    // The row is looked up only to attach its click listener, so no field receives it.
    view = finder.findRequiredView(source, R.id.ll_fund_item, "method 'onClickFund'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClickFund();
        }
      });
  }

  public static void reset(FundItemView target) {
    target.head = null;
    target.plate = null;
    target.follow = null;
    target.followSize = null;
    target.performance = null;
    target.fundName = null;
    target.fundStock1 = null;
    target.fundStock2 = null;
    target.fundStock3 = null;
  }
}
