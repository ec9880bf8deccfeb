/*
 * Binds the tv_stock_name TextView of a SearchStockAdapter row holder, and reset() clears it.
 */
package com.zalmelio.zmkm.activity.stock.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.zalmelio.zmkm.R;

public class SearchStockAdapter$Holder$$ViewInjector {
	public static void inject(Finder finder, final com.zalmelio.zmkm.activity.stock.adapter.SearchStockAdapter.Holder target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_stock_name, "field 'name'");
		target.name = (TextView) view;
	}

	public static void reset(com.zalmelio.zmkm.activity.stock.adapter.SearchStockAdapter.Holder target) {
		target.name = null;
	}
}
