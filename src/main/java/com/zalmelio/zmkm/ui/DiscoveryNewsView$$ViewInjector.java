/*
 * Binds the list and pull-to-refresh frame of DiscoveryNewsView from its inflated layout, and
 * nulls both fields on reset so the views are no longer held.
 */
package com.zalmelio.zmkm.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DiscoveryNewsView$$ViewInjector {

	public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.ui.DiscoveryNewsView target,
			Object source) {
		View view;
		
		// A missing id fails with the quoted field description instead of leaving the field null.
		view = finder.findRequiredView(source, R.id.news_recyclerview,
				"field 'newsRecyclerview'");
		target.newsRecyclerview = (RecyclerView) view;
		
		view = finder.findRequiredView(source, R.id.news_ptr_listview_framelayout,
				"field 'newsPtrListviewFramelayout'");
		target.newsPtrListviewFramelayout = (PtrClassicFrameLayout) view;
	}

	public static void reset(com.zalmelio.zmkm.ui.DiscoveryNewsView target) {
		target.newsRecyclerview = null;
		target.newsPtrListviewFramelayout = null;
	}
}
