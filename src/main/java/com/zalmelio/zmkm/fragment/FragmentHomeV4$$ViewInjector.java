/*
 * Binds the home fragment's layout views to its fields and wires its click handlers. inject looks
 * up each id in source through the Finder, casts the view to the field's type and stores it on
 * target. Five views also get a debouncing click listener that calls a fragment method. reset
 * clears the 17 fields that inject assigned. inject has to run before the fragment touches any of
 * these fields, and reset belongs after the views are gone.
 */
package com.zalmelio.zmkm.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ui.CannotRollListView;
import com.zalmelio.zmkm.ui.LoopIndexView;
import com.zalmelio.zmkm.ui.ObservableScrollView;
import com.zalmelio.zmkm.ui.SimpleGameView;
import com.zalmelio.zmkm.ui.SimpleHotStockView;
import com.zalmelio.zmkm.ui.SimpleJinsanViewV2;
import com.viewpagerindicator.CirclePageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentHomeV4$$ViewInjector {
    /**
     * One local view is reused for every lookup. Each cast assumes the layout declares that id
     * with a matching widget type; otherwise a ClassCastException stops injection partway, leaving
     * the later fields null.
     */
    public static void inject(ButterKnife.Finder finder, final FragmentHomeV4 target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field and method so the error shows which binding is missing.
        view = finder.findRequiredView(source, R.id.installer_viewpage, "field 'installerViewpage'");
        target.installerViewpage = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.installer_page_indicator, "field 'installerPageIndicator'");
        target.installerPageIndicator = (CirclePageIndicator) view;
        view = finder.findRequiredView(source, R.id.rl_ad, "field 'rlAd'");
        target.rlAd = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.simpleGameView, "field 'simpleGameView'");
        target.simpleGameView = (SimpleGameView) view;
        view = finder.findRequiredView(source, R.id.tv_newsnow, "field 'tvNewsnow' and method 'gotoPage3'");
        target.tvNewsnow = (TextView) view;
        // The debouncing listener from the library drops further clicks on any debounced view
        // until the main thread's next loop pass, so a quick double tap triggers gotoPage3 once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoPage3();
            }
        });
        view = finder.findRequiredView(source, R.id.simpleJisanView, "field 'simpleJisanView'");
        target.simpleJisanView = (SimpleJinsanViewV2) view;
        view = finder.findRequiredView(source, R.id.simpleHotStock, "field 'simpleHotStock'");
        target.simpleHotStock = (SimpleHotStockView) view;
        view = finder.findRequiredView(source, R.id.scollview, "field 'scollview'");
        target.scollview = (ObservableScrollView) view;
        view = finder.findRequiredView(source, R.id.ptr_scrollview_framelayout, "field 'ptrScrollviewFramelayout'");
        target.ptrScrollviewFramelayout = (PtrClassicFrameLayout) view;
        view = finder.findRequiredView(source, R.id.view_simpleindex, "field 'viewSimpleindex'");
        target.viewSimpleindex = (LoopIndexView) view;
        // Same pattern as tv_newsnow: the view is both stored in a field and given a click
        // handler, here userInvite.
        view = finder.findRequiredView(source, R.id.iv_user_invite, "field 'ivUserInvite' and method 'userInvite'");
        target.ivUserInvite = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userInvite();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_searchbar, "field 'llSearchbar' and method 'serachBar'");
        target.llSearchbar = (LinearLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.serachBar();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_user_msg, "field 'ivUserMsg' and method 'userMsg'");
        target.ivUserMsg = (ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userMsg();
            }
        });
        view = finder.findRequiredView(source, R.id.searchbar, "field 'searchbar'");
        target.searchbar = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.hotReportList, "field 'hotReportList'");
        target.hotReportList = (CannotRollListView) view;
        view = finder.findRequiredView(source, R.id.titleBarDir, "field 'titleBarDir'");
        // titleBarDir is declared as a plain View, so no cast is needed.
        target.titleBarDir = view;
        view = finder.findRequiredView(source, R.id.tv_report_title, "field 'tvReportTitle'");
        target.tvReportTitle = (TextView) view;
        // tv_report_more is looked up only to attach moreReport; it has no field, so reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_report_more, "method 'moreReport'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moreReport();
            }
        });
    }

    /**
     * After this runs, the fragment's code that touches these fields without a null check would
     * throw. The banner handler guards installerViewpage for that reason.
     */
    public static void reset(FragmentHomeV4 target) {
        target.installerViewpage = null;
        target.installerPageIndicator = null;
        target.rlAd = null;
        target.simpleGameView = null;
        target.tvNewsnow = null;
        target.simpleJisanView = null;
        target.simpleHotStock = null;
        target.scollview = null;
        target.ptrScrollviewFramelayout = null;
        target.viewSimpleindex = null;
        target.ivUserInvite = null;
        target.llSearchbar = null;
        target.ivUserMsg = null;
        target.searchbar = null;
        target.hotReportList = null;
        target.titleBarDir = null;
        target.tvReportTitle = null;
    }
}
