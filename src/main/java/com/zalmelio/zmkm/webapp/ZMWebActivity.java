/*
 * Screen showing one web page in a ZMWebView under the title bar. The static display helpers put
 * the URL, the title and, for chat, a robot flag into the intent. onCreateViewCompleted reads
 * these, builds the ZMWebView, places its root in the content layout and loads the URL. The
 * activity stays registered with EventBus while alive to receive Alipay results, and back presses
 * pass through webView.checkBackClick and dismissAlert before leaving.
 */
package com.zalmelio.zmkm.webapp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alipay.event.AlipayEvent;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.CommonActivity;
import com.zalmelio.zmkm.model.ShareInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZMWebActivity extends CommonActivity {

	private final static String TAG = ZMWebActivity.class.getSimpleName();

	public final static String TITLE = "title";
	public final static String URL = "url";
	public final static String ROBOT_ICON = "robot_icon";

	private boolean showRobot;

	private String title;

	private String url;

	/**
	 * is on created
	 */
	private boolean onCreated = false;

	public ZMWebView webView;

	protected void setShareEnable(boolean enable) {// share
		titleBar.setRightBtn(R.drawable.btn_share);
		titleBar.setRightText("分享");
		titleBar.setRightBtnVisable(enable);
	}

	@Override
	protected void onCreateViewCompleted() {
		// Paired with the unregister in onDestroy, which runs before webView.onDestroy so no
		// Alipay event reaches a destroyed view.
		EventBus.getDefault().register(this);
		title = getIntent().getStringExtra(TITLE);
		url = getIntent().getStringExtra(URL);

		showRobot = getIntent().getBooleanExtra(ROBOT_ICON, false);
		if (!TextUtils.isEmpty(title)) {
			titleBar.setTitle(title);
		}

		webView = new ZMWebView(this, titleBar);

		// The robot close icon finishes the screen directly, without passing through
		// checkBackClick.
		if (showRobot) {
			webView.ivRobotClosePage.setVisibility(View.VISIBLE);
			webView.ivRobotClosePage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}

		setView(contentLayout, webView.getRoot());
		webView.init(getUrl());

		titleBar.setOnLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView.checkBackClick()) {
					onCLickBack();
				}
			}
		});

	}


	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		webView.onDestroy();
		super.onDestroy();
	}
	
	/**
	 * 支付宝交易状态通知
	 * 
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAlipayEvent(AlipayEvent ev) {
		// Clears the inherited prewAlipay flag that onResume checks, then refreshes the web view
		// on the main thread.
		prewAlipay = false;
		webView.onResume();
	}

	

	@Override
	public void onBackPressed() {
		if (webView.checkBackClick()) {
			onCLickBack();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		dismissAlert();

		// The first resume follows creation, right after init loaded the page. webView.onResume
		// therefore runs only on later returns, and not while prewAlipay is set, because the
		// Alipay event covers that case.
		if (!onCreated) {
			onCreated = true;
		} else if (!prewAlipay) {
			webView.onResume();
		} 
		
	}

	@Override
	protected void onCLickBack() {
		// An open alert is closed first; normal back handling runs only when none was shown.
		if (!dismissAlert()) {
			super.onCLickBack();
		}

	}


	public String getUrl() {
		return url;
	}

	public static void display(Context activity, String url) {
		ZMWebActivity.displayCommon(activity, "", url, false);

	}

	/**
	 * With auth the intent goes through ZMApplication.startActivityWithAuth. display passes an
	 * empty title and no auth.
	 */
	public static void displayCommon(Context activity, String title, String url, boolean auth) {
		Intent intent = new Intent(activity, ZMWebActivity.class);
		intent.putExtra(URL, url);
		intent.putExtra(TITLE, title);
		if (auth) {
			ZMApplication.startActivityWithAuth(activity, intent);
		} else {
			activity.startActivity(intent);
		}

	}

	public static void displayCommonWithAuth(Context activity, String title, String url) {
		ZMWebActivity.displayCommon(activity, title, url, true);

	}

	public static void displayChat(Context activity, String title, String url) {

		Intent intent = new Intent(activity, ZMWebActivity.class);
		intent.putExtra(URL, url);
		intent.putExtra(TITLE, title);
		intent.putExtra(ROBOT_ICON, true);
		activity.startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (dismissAlert()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public ZMWebView getWebView() {
		return webView;
	}
	
	
	public ShareInfo getShareInfo(){
		return  webView.getShareInfo();
	}


}
