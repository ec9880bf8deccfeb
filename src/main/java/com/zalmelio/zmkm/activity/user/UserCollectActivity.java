/*
 * Shows the user's followed items as two tabs in a FragmentTabHost, one per fragment class, each
 * with an inflated indicator carrying its title.
 */
package com.zalmelio.zmkm.activity.user;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.CommonActivity;
import com.zalmelio.zmkm.activity.user.fragment.UserFundFragment;
import com.zalmelio.zmkm.activity.user.fragment.UserStockFragment;

public class UserCollectActivity extends CommonActivity {
	private LayoutInflater inflater;
	private FragmentTabHost tabHost;

	/**
	 * Parallel to tabTitles: index i pairs a fragment with its title, so both arrays must keep the
	 * same length and order.
	 */
	private Class[] fragmentClasses = new Class[] { UserStockFragment.class,
			UserFundFragment.class, };

	private String[] tabTitles = new String[] { "股票", "组合" };

	private View createTabView(int index) {
		View view = inflater.inflate(R.layout.tab_user_collect, null);

		TextView title = (TextView) view.findViewById(R.id.textview);
		title.setText(tabTitles[index]);
		return view;
	}

	public static void start(Context cxt) {
		ZMApplication.start(cxt, UserCollectActivity.class);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_user_collect;
	}

	@Override
	protected void onCreateViewCompleted() {
		setTitle("我的关注");

		// Must be set before createTabView runs in the loop below.
		inflater = LayoutInflater.from(this);

		tabHost = (FragmentTabHost) findViewById(R.id.tabhost);
		// setup must run before any addTab; the tab fragments are placed in the realtabcontent
		// container.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		int length = fragmentClasses.length;
		for (int i = 0; i < length; i++) {
			// The title doubles as the tab tag, so titles must be unique.
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(
					createTabView(i));
			tabHost.addTab(tabSpec, fragmentClasses[i], null);
		}
	}
}
