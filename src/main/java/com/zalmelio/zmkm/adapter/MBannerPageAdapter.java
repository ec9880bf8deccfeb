/*
 * Pager adapter for banner images. setData swaps in the list and refreshes the pager.
 * instantiateItem builds one stretched ImageView per item, adds it to the container and uses the
 * view itself as the page key, and destroyItem removes it again. Each image's click handler picks
 * a destination from the item. With no redirect URL it goes by jump type. With a URL it checks
 * fragments of that URL, and some branches first require a login or wait for an Api callback
 * before opening a page.
 */
package com.zalmelio.zmkm.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.F9WebActivity;
import com.zalmelio.zmkm.activity.PayHoldActivity;
import com.zalmelio.zmkm.activity.StocksectionHisActivity;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.model.HomeBannerModel;
import com.zalmelio.zmkm.webapp.ZMWebActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

import la.zmkm.lib.volley.ZMTokenCallback;

public class MBannerPageAdapter extends PagerAdapter{

	List<HomeBannerModel> list;
	Context context;
	
	public MBannerPageAdapter(Context context){
		this.context = context;
	}
	
	public void setData(List<HomeBannerModel> list){
		this.list = list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero pages, so the pager can be attached before setData is called.
		return list == null ? 0 : list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the key, so a reference comparison
		// matches a page to its view.
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// data is final so the click listener can still read this item after instantiateItem
		// returns.
		final HomeBannerModel data  = list.get(position);
		ImageView imageView = new ImageView(context);
		// FIT_XY stretches the image to fill the page and does not keep its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		Picasso.with(context).load(data.getImgUrl()).into(imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String url = data.getRedirectUrl();
				// With an empty or null redirect URL, only jump types 10, 11 and 12 lead anywhere.
				// Any other type makes the tap do nothing.
				if(TextUtils.isEmpty(url)){
					if(10 == data.getJumpType()){
						context.startActivity(new Intent(context,StocksectionHisActivity.class));
					}
					else if(11 == data.getJumpType()){
						context.startActivity(new Intent(context,PayHoldActivity.class).putExtra(PayHoldActivity.EXTRAY_PAY_TYPE,4));
					}
					else if(12 == data.getJumpType()){
						// Type 12 opens the web page only for a logged-in user; otherwise notLogin
						// is called with the context.
						if (!ZMApplication.login()) {
			    			ZMApplication.notLogin(context);
			    		}
						else{
							ZMWebActivity.display(context,WEBConfig.instance().getWEB_BASE_URL() + "/jinsan/index");
						}
					}
				}
				else{
					// URLs containing "jinsan" need a login. The page is then chosen by the status
					// that checkProdectStatus returns for 5: statuses 0 and 1 open the jinsan
					// index, 2 opens the paynext page with type=5, and any other value opens
					// nothing.
					if(url.contains("jinsan")){
						if(!ZMApplication.login()){
							ZMApplication.notLogin(context);
						}
						else{
							Api.checkProdectStatus(5, new ZMTokenCallback<Integer>(context,Integer.class,true,"加载中") {
								public void onSuccess(Integer t) {
									if(t == 0){
										ZMWebActivity.display(context,WEBConfig.instance().getWEB_BASE_URL() + "/jinsan/index");
									}else if(t == 1){
										ZMWebActivity.display(context,WEBConfig.instance().getWEB_BASE_URL() + "/jinsan/index");
									}else if(t == 2){
										ZMWebActivity.display(context,WEBConfig.instance().getWEB_BASE_URL() + "/supervise/paynext?type=5");
									}
								};
							});
						}
					}
					else if(url.contains("openweb.9f.cn") || url.contains("203.0.113.74")){
						// The token returned by f9h5Token is appended directly to the redirect
						// URL. For example, a redirect ending "?t=" plus the token "abc" gives
						// "?t=abc". The result is passed to F9WebActivity under the "url" extra.
						Api.f9h5Token(new ZMTokenCallback<String>(context,String.class) {
							public void onSuccess(String t) {
								String gfurl = data.getRedirectUrl() + t;
								context.startActivity(new Intent(context,F9WebActivity.class).putExtra("url",gfurl));
							};
						});
					}
					else{
						// Any other URL opens as it stands in ZMWebActivity, with no login check.
						ZMWebActivity.display(context,url);
					}
				}
			}
		});
		// The view must be added to the container before it is returned, because the pager shows
		// only views the adapter has added.
		container.addView(imageView);
		return imageView;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast back to View relies on instantiateItem having returned the ImageView as the
		// page object.
		container.removeView((View)object);
	}
	
}
