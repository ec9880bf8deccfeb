/*
 * Base for the main fragments. It inflates the layout once and reuses that view when the
 * fragment's view is created again. Views are bound and initViews runs only on that first
 * inflation. It also reports page start and end to Umeng analytics, using the subclass's simple
 * name.
 */
package com.zalmelio.zmkm.activity.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {

	protected View rootView;

	protected abstract int getLayoutId();

	protected void initViews(){};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Because the view is cached, ButterKnife injection and initViews run once per fragment
		// instance, not once per view creation.
		if (rootView == null) {
			rootView = inflater.inflate(getLayoutId(), null);
			ButterKnife.inject(this, rootView);
			initViews();
		}

		// A cached view may still be attached to its previous container, and a view can have only
		// one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// onPageStart and onPageEnd take the same simple class name so that the analytics service
		// can pair them.
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}
}
