/*
 * Loads a promotional image and shows the pay-now button only once that image has loaded; pay-now
 * opens the payment web page for type 4. Each time the user comes back to this screen, a
 * remaining-time check for the same type opens StocksectionHisActivity and closes this screen if
 * any time remains.
 */
package com.zalmelio.zmkm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.webapp.ZMWebActivity;
import com.squareup.picasso.Callback.EmptyCallback;
import com.squareup.picasso.Picasso;

import la.zmkm.lib.volley.ZMTokenCallback;

public class StocksectionHoldActivity extends CommonActivity {

	@InjectView(R.id.tv_img)
	ImageView tvImg;
	@InjectView(R.id.tv_paynow)
	TextView tvPaynow;

	@Override
	protected int getContentView() {
		return R.layout.activity_stocksection_hold;
	}

	@Override
	protected void onCreateViewCompleted() {
		setBackBtnIcon(R.drawable.ic_back1);

		Picasso.with(mActivity)
				.load("http://cdn.example/ic_stocksection_android.png")
				.skipMemoryCache().into(tvImg, new EmptyCallback() {
					@Override
					public void onSuccess() {
						tvPaynow.setVisibility(View.VISIBLE);
					}
				});
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Api.checkExternal(4, new ZMTokenCallback<Long>(mActivity, Long.class) {
			@Override
			public void onSuccess(Long millis) {
				// Any positive remaining time, even 1 ms, leads to the history screen.
				if (millis > 0) {
					startActivity(new Intent(mActivity,
							StocksectionHisActivity.class));
					// Finishing removes this screen, so going back from the history screen does
					// not return here.
					finish();
				}
			}
		});
	}

	@OnClick(R.id.tv_paynow)
	public void paynow() {
		ZMWebActivity.display(mActivity, WEBConfig.instance().getWEB_BASE_URL()
				+ "/pay/index?type=" + 4);
	}

}
