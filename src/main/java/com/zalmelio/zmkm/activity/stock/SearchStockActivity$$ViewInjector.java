/*
 * Binds SearchStockActivity's four view fields by id and routes a click on the search field to
 * onClickSearch(); reset() clears the same four fields.
 */
package com.zalmelio.zmkm.activity.stock;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.zalmelio.zmkm.R;

public class SearchStockActivity$$ViewInjector {
	public static void inject(Finder finder, final com.zalmelio.zmkm.activity.stock.SearchStockActivity target, Object source) {
		View view;
		// findRequiredView fails if the id is missing from the layout, and the description string
		// names the field and method that needed it.
		view = finder.findRequiredView(source, R.id.et_search, "field 'searchText' and method 'onClickSearch'");
		target.searchText = (EditText) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				public void onClick(View p0) {
					target.onClickSearch();
				}
			}
		);
		target.searchResult = (ListView) finder.findRequiredView(source, R.id.search_result, "field 'searchResult'");
		target.searchHistory = (ListView) finder.findRequiredView(source, R.id.search_history, "field 'searchHistory'");
		target.history = (LinearLayout) finder.findRequiredView(source, R.id.ll_history, "field 'history'");
	}

	/**
	 * Nulls each injected field so the activity keeps no view references after reset.
	 */
	public static void reset(com.zalmelio.zmkm.activity.stock.SearchStockActivity target) {
		target.searchText = null;
		target.searchResult = null;
		target.searchHistory = null;
		target.history = null;
	}
}
