/*
 * Shows a paging banner of home-page items that advances itself every three seconds. initView
 * inflates the layout, sizes the container to the screen width and attaches the adapter and the
 * indicator. loadData fetches the banner list, fills the adapter and starts the timer only when
 * there is more than one item. Each timer message moves the pager on and restarts the timer, so
 * the cycle continues until onViewHold stops it.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.adapter.MBannerPageAdapter;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.model.HomeBannerModel;
import com.zalmelio.zmkm.utils.TimerUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import la.zmkm.lib.utils.DensityUtil;
import la.zmkm.lib.volley.ZMCallback;

public class SimpleBannerView extends LinearLayout {

	@InjectView(R.id.ad_viewpage)
	ViewPager adViewpage;
	@InjectView(R.id.ad_page_indicator)
	CirclePageIndicator adPageIndicator;
	@InjectView(R.id.rl_ad)
	RelativeLayout rlAd;
	Context context;
	/**
	 * Each tick moves one page forward and wraps from the last page to 0, e.g. with 3 items 0, 1,
	 * 2, 0. The timer is then stopped and restarted for another 3000 ms.
	 */
	TimerUtil tUtil = new TimerUtil(new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(adViewpage!=null){
				int index = adViewpage.getCurrentItem();
				if(index < adViewpage.getAdapter().getCount() - 1){
					index++;
				}else{
					index = 0;
				}
				adViewpage.setCurrentItem(index);
				tUtil.stopTimer();
				tUtil.startTimer(3000);
			}
		}
	});
	MBannerPageAdapter pagerAdapter;
	public SimpleBannerView(Context context) {
		super(context);
		initView(context);
	}
	public SimpleBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	private void initView(Context context){
		this.context=context;
		LayoutInflater.from(context).inflate(R.layout.view_simplebanner, this, true);

		ButterKnife.inject(this);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlAd.getLayoutParams();

		// banner keeps a 750:220 aspect ratio across the screen width
		int screenW= DensityUtil.screenWidthInPx(context);
		// Integer division, e.g. a 1080 px wide screen gives 1080*220/750 = 316 px high.
		int viewH=(screenW*220)/750;
		params.height=viewH;
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rlAd.setLayoutParams(params);
		adViewpage.setAdapter(pagerAdapter = new MBannerPageAdapter(context));
		adPageIndicator.setViewPager(adViewpage);

	}
	/**
	 * Stops auto-scrolling; it starts again only when loadData receives more than one item.
	 */
	public void onViewHold() {
			tUtil.stopTimer();
	}

	public void loadData() {
		Api.getHomeBanner(new ZMCallback<HomeBannerModel>(context, HomeBannerModel.class) {
			@Override
			public void onSuccesss(List<HomeBannerModel> t, int total) {
				if(t!=null && t.size()>0) {
					rlAd.setVisibility(View.VISIBLE);
					pagerAdapter.setData(t);
					// A single banner keeps the indicator's space but makes it INVISIBLE, and no
					// timer starts. An empty or null list hides the whole banner with GONE.
					if (t.size() > 1) {
						tUtil.stopTimer();
						tUtil.startTimer(3000);
						adPageIndicator.setVisibility(View.VISIBLE);
					} else
						adPageIndicator.setVisibility(View.INVISIBLE);
				}else{
					rlAd.setVisibility(View.GONE);
				}
			}
		});
	}
}
