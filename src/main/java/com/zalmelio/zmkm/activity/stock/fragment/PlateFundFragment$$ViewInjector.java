/*
 * Binds the lv_fund_collect ListView into PlateFundFragment's listView field, and reset() clears
 * it.
 */
package com.zalmelio.zmkm.activity.stock.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.zalmelio.zmkm.R;

public class PlateFundFragment$$ViewInjector {
	public static void inject(Finder finder, final com.zalmelio.zmkm.activity.stock.fragment.PlateFundFragment target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lv_fund_collect, "field 'listView'");
		target.listView = (ListView) view;
	}

	public static void reset(com.zalmelio.zmkm.activity.stock.fragment.PlateFundFragment target) {
		target.listView = null;
	}
}
