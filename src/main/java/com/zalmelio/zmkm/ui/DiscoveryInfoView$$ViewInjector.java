/*
 * Binds the three views of the info list layout to the fields of a DiscoveryInfoView and clears
 * them again; ButterKnife.inject on that view reaches inject here, and reset undoes it.
 */
package com.zalmelio.zmkm.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalmelio.zmkm.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DiscoveryInfoView$$ViewInjector {

	public static void inject(ButterKnife.Finder finder, final com.zalmelio.zmkm.ui.DiscoveryInfoView target,
			Object source) {
		View view;
		// Each lookup fails with the quoted field description if the id is absent from source, so
		// the casts below only ever see found views.
		view = finder.findRequiredView(source, R.id.info_recyclerview,
				"field 'infoRecyclerview'");
		target.infoRecyclerview = (RecyclerView) view;
		
		view = finder.findRequiredView(source, R.id.tv_info_section_time,
				"field 'tvInfoSectionTime'");
		target.tvInfoSectionTime = (TextView) view;

		view = finder.findRequiredView(source, R.id.info_ptr_listview_framelayout,
				"field 'infoPtrListviewFramelayout'");
		target.infoPtrListviewFramelayout = (PtrClassicFrameLayout) view;

	}

	public static void reset(com.zalmelio.zmkm.ui.DiscoveryInfoView target) {
		target.infoRecyclerview = null;
		target.tvInfoSectionTime = null;
		target.infoPtrListviewFramelayout = null;
	}
}
