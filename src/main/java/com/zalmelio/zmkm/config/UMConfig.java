/*
 * Registers WeChat, Sina Weibo and QQ Zone credentials with Umeng's PlatformConfig, reading each
 * key and secret from string resources through the context stored by onCreate. onCreate must
 * therefore run before getInstance or any use of the registered platforms.
 */
package com.zalmelio.zmkm.config;

import android.content.Context;

import com.zalmelio.zmkm.R;
import com.umeng.socialize.PlatformConfig;

public class UMConfig {
	private static Context applicationContext;
	private static UMConfig instance;

	public static void onCreate(Context context) {
		applicationContext = context;
		instance = new UMConfig();
		addCustomPlatforms();
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static UMConfig getInstance() {
		return instance;
	}

	private static void addCustomPlatforms() {
		PlatformConfig.setWeixin(applicationContext.getResources().getString(R.string.WX_APPKEY), applicationContext.getResources().getString(R.string.WX_APPSECRET));
		PlatformConfig.setSinaWeibo(applicationContext.getResources().getString(R.string.SINA_KEY), applicationContext.getResources().getString(R.string.SINA_SECRET), "");
		PlatformConfig.setQQZone(applicationContext.getResources().getString(R.string.QQ_ID), applicationContext.getResources().getString(R.string.QQ_KEY));
	}
}
