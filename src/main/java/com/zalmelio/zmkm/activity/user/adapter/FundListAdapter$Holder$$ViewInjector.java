/*
 * Binds the holder's name field to the tv_fund_name view found in the source, and reset sets that
 * field back to null. findRequiredView receives a field description used in its error when the
 * view is absent.
 */
package com.zalmelio.zmkm.activity.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zalmelio.zmkm.R;

public class FundListAdapter$Holder$$ViewInjector {
	public static void inject(Finder finder, final com.zalmelio.zmkm.activity.user.adapter.FundListAdapter.Holder target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_fund_name, "field 'name'");
		target.name = (TextView) view;
	}

	public static void reset(com.zalmelio.zmkm.activity.user.adapter.FundListAdapter.Holder target) {
		target.name = null;
	}
}
