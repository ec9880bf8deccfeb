/*
 * Shows a rotating pager of index cards built from the head indices the API returns, one
 * SimpleIndexView2 per model. initView sets the pager's timing and orientation, loadData fills it,
 * and onViewHold stops the automatic change.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cry.loopviews.LoopViewPager;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.model.HeadindicesModel;

import java.util.ArrayList;
import java.util.List;

import la.zmkm.lib.volley.ZMCallback;

public class LoopIndexView extends LinearLayout {

	Context context;
	@InjectView(R.id.loopViewPager)
	LoopViewPager loopViewPager;

	public LoopIndexView(Context context) {
		super(context);
		initView(context);
	}

	public LoopIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.view_simpleindex_wrap,
				this, true);
		ButterKnife.inject(this);
		loopViewPager.setAutoChangeTime(3000L);
		loopViewPager.setHorizontal(false);
	}

	/**
	 * Nothing here restarts the rotation except a later successful loadData.
	 */
	public void onViewHold() {
		loopViewPager.setAutoChange(false);
	}

	public void loadData() {
		Api.getHeadindices(new ZMCallback<HeadindicesModel>(context,
				HeadindicesModel.class) {
			@Override
			public void onSuccesss(List<HeadindicesModel> t, int total) {
				if (t != null && t.size() > 0) {
					// Auto change is stopped while the page list is swapped and started again
					// after; a null or empty response leaves the old pages and the auto-change
					// state untouched.
					loopViewPager.setAutoChange(false);
					loopViewPager.setViewList(getViewList(t));
					loopViewPager.setAutoChange(true);
				}
			}
		});
	}

	private List<View> getViewList(List<HeadindicesModel> t) {
		// Builds a fresh view for every model, in response order.
		List<View> list = new ArrayList<>();
		for (HeadindicesModel model : t) {
			SimpleIndexView2 view2 = new SimpleIndexView2(context);
			view2.setHeadindicesData(model);
			list.add(view2);
		}
		return list;
	}
}
