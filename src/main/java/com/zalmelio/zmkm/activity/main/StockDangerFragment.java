/*
 * A web page fragment for the danger-stock URL that adds a search button with a label to the right
 * side of its title bar, which opens the stock search screen.
 */
package com.zalmelio.zmkm.activity.main;

import android.view.View;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.SearchStockActivity;
import com.zalmelio.zmkm.config.AppConfig;

public class StockDangerFragment extends WebFragment {
	
	@Override
	public String getUrl() {
		return AppConfig.getConfig().getUrl_stock_danger();
	}

	@Override
	public void initViews() {
		// The base setup runs first, then the title bar's right button is shown, given an icon and
		// text, and wired to search.
		super.initViews();
		titleBar.setRightBtnVisable(true);
		titleBar.setRightBtn(R.drawable.btn_search);
		titleBar.setRightText("搜索");
		titleBar.setOnRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchStockActivity.display(getActivity());
			}
		});
	}
}
