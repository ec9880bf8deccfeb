/*
 * Binds the loop view pager of LoopIndexView when the view is injected, and clears that field on
 * reset.
 */
package com.zalmelio.zmkm.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cry.loopviews.LoopViewPager;
import com.zalmelio.zmkm.R;

public class LoopIndexView$$ViewInjector {

	public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.ui.LoopIndexView target,
			Object source) {
		View view;
		// Fails with the quoted field description if the id is missing from source.
		view = finder.findRequiredView(source, R.id.loopViewPager,
				"field 'loopViewPager'");
		target.loopViewPager = (LoopViewPager) view;
		
	}

	public static void reset(com.zalmelio.zmkm.ui.LoopIndexView target) {
		target.loopViewPager = null;
		
	}
}
