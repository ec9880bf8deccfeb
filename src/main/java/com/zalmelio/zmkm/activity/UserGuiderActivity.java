/*
 * Full-screen onboarding pager of four guide images, where a tap on the last image ends the guide.
 * When opened through display, that tap saves the current app version code under "version" in the
 * default shared preferences and then starts MainActivity. When opened through
 * displayFromSettring, the setting extra makes the tap just close the screen. The pager adapter
 * creates each page view on demand and removes it when the pager drops it.
 */
package com.zalmelio.zmkm.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalmelio.zmkm.MainActivity;
import com.zalmelio.zmkm.R;

import la.zmkm.lib.utils.VersionManager;

/**
 * 
 * @desc UserGuiderActivity 欢迎引导页
 * 
 */
public class UserGuiderActivity extends AbstractActivity {

	private ViewPager vpPager;
	private ViewGroup vgWelcomepage;
	/**
	 * True when launched from settings; it decides whether the last page's tap only closes the
	 * guide.
	 */
	private boolean setting = false;

	@Override
	protected void doOnCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this runs ahead of
		// super.doOnCreate and init.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.doOnCreate(savedInstanceState);
		init();
	}

	@Override
	protected String getDisplayTitle() {
		return "用户引导";
	}

	@SuppressWarnings("deprecation")
	private void init() {
		setting = getIntent().getBooleanExtra("setting", false);

		vgWelcomepage = (ViewGroup) getLayoutInflater().inflate(
				R.layout.activity_userguider, null);
		vpPager = (ViewPager) vgWelcomepage.findViewById(R.id.guidePages);
		setContentView(vgWelcomepage);
		// bind view pager
		vpPager.setAdapter(new GuidePageAdapter(this));
		vpPager.setCurrentItem(0);
	}

	/**
	 * 事件入口
	 * 
	 * @param context
	 */
	public static void display(Context context) {
		context.startActivity(new Intent(context, UserGuiderActivity.class));
	}

	public static void displayFromSettring(Context context) {
		Intent intent = new Intent(context, UserGuiderActivity.class);
		intent.putExtra("setting", true);
		context.startActivity(intent);
	}

	private class GuidePageAdapter extends PagerAdapter {
		private int[] bg_imgs = new int[] { R.drawable.guide01,
				R.drawable.guide02,
				R.drawable.guide03,
				R.drawable.guide04
		};
		private Context context;

		public GuidePageAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return bg_imgs.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key is its inflated view, so comparing identity matches a page to its
			// key.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem returned for this position once the pager
			// drops it.
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View contentView = LayoutInflater.from(context).inflate(
					R.layout.view_userguider_item, null);
			ImageView mIvContent = (ImageView) contentView
					.findViewById(R.id.userguider_img);
			mIvContent.setImageResource(bg_imgs[position]);

			// Only the last page, index 3 with four images, gets a click handler.
			if (position == getCount() - 1) {
				mIvContent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (setting) {
							finish();
						} else {
							int currentVersion = VersionManager
									.getAppVersionCode(UserGuiderActivity.this);
							SharedPreferences prefs = PreferenceManager
									.getDefaultSharedPreferences(UserGuiderActivity.this);
							// commit writes the version code synchronously, before MainActivity is
							// started.
							prefs.edit().putInt("version", currentVersion)
									.commit();
							MainActivity.display(UserGuiderActivity.this);
							finish();
						}
					}
				});
			}

			container.addView(contentView);
			return contentView;
		}
	}

}
