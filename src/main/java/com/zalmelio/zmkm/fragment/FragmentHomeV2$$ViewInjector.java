/*
 * Binds the home fragment's views after its layout is inflated. Each required view is looked up by
 * resource id in the given source, cast to the type of the matching target field and stored there.
 * Five of the views also get click listeners that forward to the fragment's handler methods.
 * inject must run before the fragment touches any of these fields, and reset clears the same
 * fields so the fragment stops holding the views.
 */
package com.zalmelio.zmkm.fragment;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class FragmentHomeV2$$ViewInjector {
  /**
   * finder abstracts where lookups happen, and source is the object searched. findRequiredView
   * throws an exception naming the quoted field or method when the id is absent, so a layout
   * missing any of these ids stops injection there instead of leaving a null field. Each cast must
   * match the widget class in the layout, or a ClassCastException follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.fragment.FragmentHomeV2 target, Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.ptr_scrollview_framelayout, "field 'ptrScrollviewFramelayout'");
    target.ptrScrollviewFramelayout = (in.srain.cube.views.ptr.PtrClassicFrameLayout) view;
    view = finder.findRequiredView(source, R.id.ad_viewpage, "field 'adViewpage'");
    target.adViewpage = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.ad_pageindicator, "field 'adPageindicator'");
    target.adPageindicator = (com.viewpagerindicator.CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.iv_user_invite, "field 'ivUserInvite' and method 'userInvite'");
    target.ivUserInvite = (android.widget.ImageView) view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap triggers the handler once. The anonymous listener captures
    // target, which is why that parameter is final.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.userInvite();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_searchbar, "field 'llSearchbar' and method 'serachBar'");
    target.llSearchbar = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.serachBar();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_user_msg, "field 'ivUserMsg' and method 'userMsg'");
    target.ivUserMsg = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.userMsg();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_ad, "field 'rlAd'");
    target.rlAd = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_stockcheck_count, "field 'tvStockcheckCount'");
    target.tvStockcheckCount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.stockcheck_gridview, "field 'stockcheckGridview'");
    target.stockcheckGridview = (com.easemob.chat.widget.ExpandGridView) view;
    view = finder.findRequiredView(source, R.id.scollview, "field 'scollview'");
    target.scollview = (com.zalmelio.zmkm.ui.ObservableScrollView) view;
    view = finder.findRequiredView(source, R.id.searchbar, "field 'searchBar'");
    target.searchBar = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.flashnews_listview, "field 'flashnewsListview'");
    target.flashnewsListview = (com.zalmelio.zmkm.ui.CannotRollListView) view;
    view = finder.findRequiredView(source, R.id.view_simpleindex, "field 'viewSimpleindex'");
    target.viewSimpleindex = (com.zalmelio.zmkm.ui.SimpleIndexView) view;
    view = finder.findRequiredView(source, R.id.project_gridview, "field 'projectGridview'");
    target.projectGridview = (com.easemob.chat.widget.ExpandGridView) view;
    // ll_stockcheck and ll_flashnews are only click targets: no field is assigned for them, so
    // reset has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.ll_stockcheck, "method 'stockcheck'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.stockcheck();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_flashnews, "method 'news'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.news();
        }
      });
  }
  /**
   * Nulls exactly the fourteen fields that inject assigns. Listeners stay attached to the views
   * themselves and are not removed here.
   */
  public static void reset(com.zalmelio.zmkm.fragment.FragmentHomeV2 target) {
    target.ptrScrollviewFramelayout = null;
    target.adViewpage = null;
    target.adPageindicator = null;
    target.ivUserInvite = null;
    target.llSearchbar = null;
    target.ivUserMsg = null;
    target.rlAd = null;
    target.tvStockcheckCount = null;
    target.stockcheckGridview = null;
    target.scollview = null;
    target.searchBar = null;
    target.flashnewsListview = null;
    target.viewSimpleindex = null;
    target.projectGridview = null;
  }
}
