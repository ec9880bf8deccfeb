/*
 * Help screen that sets its title, asks the server for the round-plate tips text, and puts
 * whatever string arrives into the bound tips view.
 */
package com.zalmelio.zmkm.activity;

import android.widget.TextView;

import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.api.Api;

import la.zmkm.lib.volley.ZMCallback;

public class StocksectionHelpActivity extends CommonActivity {

	@InjectView(R.id.tv_tips)
	TextView tvTips;

	@Override
	protected int getContentView() {
		return R.layout.activity_stocksectionhelp;
	}

	@Override
	protected void onCreateViewCompleted() {
		setTitle("帮助");
		initView();
		loadData();
	}

	private void initView() {
	}

	private void loadData() {
		// The callback is typed to String.class, so the response arrives as one plain string and
		// is shown as is.
		Api.getRoundPlate(new ZMCallback<String>(mActivity, String.class) {
			@Override
			public void onSuccess(String tips) {
				tvTips.setText(tips);
			}
		});
	}

}
