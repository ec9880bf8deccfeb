/*
 * Binds the stock-list fragment's view fields and click handlers. It looks up each view by
 * resource id in the given source and casts it into a field on the target. For the login button,
 * the empty-list row and the three sort rows, it attaches a click listener that calls the matching
 * target method. reset clears the fields again.
 */
package com.zalmelio.zmkm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

public class FragmentStock$$ViewInjector {
  /**
   * target is final because each anonymous listener captures it and calls it later. Every lookup
   * uses findRequiredView, so an id absent from source stops injection with an error naming the
   * quoted field or method. NativeFragment passes the freshly inflated content view as source.
   */
  public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.fragment.FragmentStock target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_listview_framelayout, "field 'ptrListviewFramelayout'");
    target.ptrListviewFramelayout = (in.srain.cube.views.ptr.PtrClassicFrameLayout) view;
    view = finder.findRequiredView(source, R.id.view_simpleindex, "field 'viewSimpleindex'");
    target.viewSimpleindex = (com.zalmelio.zmkm.ui.SimpleIndexView) view;
    // The login button is both stored in btLogin and wired to gotoLogin, so one lookup serves both
    // purposes.
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'gotoLogin'");
    target.btLogin = (android.widget.Button) view;
    // ButterKnife's debouncing listener lets only one of several rapid taps reach doClick, so one
    // tap cannot start gotoLogin twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gotoLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_unlogin_layout, "field 'llUnloginLayout'");
    target.llUnloginLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_null_list, "field 'llNullList' and method 'gotoSearch'");
    target.llNullList = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gotoSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.stock_listview, "field 'stockListview'");
    target.stockListview = (la.zmkm.lib.view.AutoLoadListView) view;
    view = finder.findRequiredView(source, R.id.iv_sortprice, "field 'ivSortprice'");
    target.ivSortprice = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_sortrise, "field 'ivSortrise'");
    target.ivSortrise = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_sortfloat, "field 'ivSortfloat'");
    target.ivSortfloat = (android.widget.ImageView) view;
    // The sort row is looked up only to attach its click handler and is never stored in a field,
    // which is why reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_sortprice, "method 'sortPrice'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sortPrice();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_sortrise, "method 'sortRise'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sortRise();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_sortfloat, "method 'sortFloat'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sortFloat();
        }
      });
  }

  /**
   * Nulls every field that inject assigned, so the fragment stops referencing views it no longer
   * shows; the click listeners stay attached to the views themselves.
   */
  public static void reset(com.zalmelio.zmkm.fragment.FragmentStock target) {
    target.ptrListviewFramelayout = null;
    target.viewSimpleindex = null;
    target.btLogin = null;
    target.llUnloginLayout = null;
    target.llNullList = null;
    target.stockListview = null;
    target.ivSortprice = null;
    target.ivSortrise = null;
    target.ivSortfloat = null;
  }
}
