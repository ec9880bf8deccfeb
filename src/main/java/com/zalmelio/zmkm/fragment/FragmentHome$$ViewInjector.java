/*
 * Binds FragmentHome's annotated view fields and two click handlers from an inflated layout, and
 * clears those fields again. inject looks up each id through the ButterKnife Finder against
 * source, casts the found view to the field's type and stores it on target. It then attaches
 * debounced click listeners that call back into target's handler methods. reset undoes only the
 * field assignments, so the fragment's view fields are usable between inject and reset.
 */
package com.zalmelio.zmkm.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.SimpleIndexView;
import com.zalmelio.zmkm.ui.SimpleListView;
import com.zalmelio.zmkm.ui.text.StockTextView;
import com.viewpagerindicator.CirclePageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentHome$$ViewInjector {
    /**
     * source is whatever the Finder searches in. Each findRequiredView fails with the quoted
     * description when the id is absent, so a layout missing any of these ids stops injection at
     * that call and leaves every later field unset.
     */
    public static void inject(ButterKnife.Finder finder, final FragmentHome target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.scollview, "field 'scollview'");
        // A view of the wrong class for its id throws ClassCastException here, and the same holds
        // at each cast below.
        target.scollview = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.ptr_scrollview_framelayout, "field 'ptrScrollviewFramelayout'");
        target.ptrScrollviewFramelayout = (PtrClassicFrameLayout) view;
        view = finder.findRequiredView(source, R.id.installer_viewpage, "field 'installerViewpage'");
        target.installerViewpage = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.installer_page_indicator, "field 'installerPageIndicator'");
        target.installerPageIndicator = (CirclePageIndicator) view;
        view = finder.findRequiredView(source, R.id.rl_ad, "field 'rlAd'");
        target.rlAd = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.view_simpleindex, "field 'viewSimpleindex'");
        target.viewSimpleindex = (SimpleIndexView) view;
        view = finder.findRequiredView(source, R.id.tv_newsnow, "field 'tvNewsnow'");
        target.tvNewsnow = (TextView) view;
        view = finder.findRequiredView(source, R.id.simple_listview, "field 'simpleListView'");
        target.simpleListView = (SimpleListView) view;
        view = finder.findRequiredView(source, R.id.tv_stock_name1, "field 'tvStockName1'");
        target.tvStockName1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_stock_hide1, "field 'ivStockHide1'");
        target.ivStockHide1 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_stock_float1, "field 'tvStockFloat1'");
        target.tvStockFloat1 = (StockTextView) view;
        view = finder.findRequiredView(source, R.id.tv_stock_name2, "field 'tvStockName2'");
        target.tvStockName2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_stock_hide2, "field 'ivStockHide2'");
        target.ivStockHide2 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_stock_float2, "field 'tvStockFloat2'");
        target.tvStockFloat2 = (StockTextView) view;
        view = finder.findRequiredView(source, R.id.tv_stock_name3, "field 'tvStockName3'");
        target.tvStockName3 = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_stock_hide3, "field 'ivStockHide3'");
        target.ivStockHide3 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_stock_float3, "field 'tvStockFloat3'");
        target.tvStockFloat3 = (StockTextView) view;
        view = finder.findRequiredView(source, R.id.ll_beststock, "field 'llBestStock'");
        target.llBestStock = (LinearLayout) view;
        // For click-only ids the view is looked up but never kept in a field. The description
        // names the method instead, so a missing id reports which handler could not be bound.
        view = finder.findRequiredView(source, R.id.ll_fastinfo, "method 'gotoDiscover'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a rapid double
        // tap reaches the handler once. target is final so the anonymous listener can call back
        // into the same fragment instance.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.gotoDiscover();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.ll_stockgood, "method 'gotoGoodStockList'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.gotoGoodStockList();
                    }
                }
        );
    }

    /**
     * Nulls all eighteen injected fields so the fragment stops holding those views. The click
     * listeners set in inject stay on their views, and the two click-only views were never stored,
     * so nothing of theirs is cleared here.
     */
    public static void reset(FragmentHome target) {
        target.scollview = null;
        target.ptrScrollviewFramelayout = null;
        target.installerViewpage = null;
        target.installerPageIndicator = null;
        target.rlAd = null;
        target.viewSimpleindex = null;
        target.tvNewsnow = null;
        target.simpleListView = null;
        target.tvStockName1 = null;
        target.ivStockHide1 = null;
        target.tvStockFloat1 = null;
        target.tvStockName2 = null;
        target.ivStockHide2 = null;
        target.tvStockFloat2 = null;
        target.tvStockName3 = null;
        target.ivStockHide3 = null;
        target.tvStockFloat3 = null;
        target.llBestStock = null;
    }
}
