/*
 * Builds the settings screen as a column of MenuItemView rows added in code to the injected menu
 * container, each with its own click action: feedback page, sharing, story page, about, version
 * check, user agreement and, in debug builds, an HTML test page. Share info is requested
 * asynchronously while the screen is built, and the version row's tip reflects Session's
 * new-version flag. The activity registers with EventBus after the rows exist and unregisters in
 * onDestroy, so a VersionUpdateEvent refreshes that tip and shows the update dialog. The logout
 * label appears only for a logged-in user.
 */
package com.zalmelio.zmkm.activity.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.DebugFlags;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.api.SystemApi;
import com.zalmelio.zmkm.activity.CommonActivity;
import com.zalmelio.zmkm.activity.UserGuiderActivity;
import com.zalmelio.zmkm.activity.user.test.H5TestActivity;
import com.zalmelio.zmkm.config.AppConfig;
import com.zalmelio.zmkm.model.ShareInfo;
import com.zalmelio.zmkm.ui.MenuItemView;
import com.zalmelio.zmkm.ui.dialog.ZMAlertDialog;
import com.zalmelio.zmkm.webapp.ZMWebActivity;
import com.zalmelio.zmkm.event.VersionUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import la.zmkm.lib.utils.VersionManager;

public class SettingActivity extends CommonActivity {
	@InjectView(R.id.ll_menu) LinearLayout menu;
	@InjectView(R.id.tv_logout) TextView logout;

	MenuItemView feedbackItem;
	MenuItemView wechatItem;
	MenuItemView storyItem;
	MenuItemView aboutItem;
	MenuItemView versionItem;
	MenuItemView protocolItem;
	MenuItemView h5TestItem;
	
	/**
	 * Read by the sharing row, which ignores taps while this is null.
	 */
	ShareInfo shareInfo;

	public static void start(Context cxt) {
		Intent intent = new Intent(cxt, SettingActivity.class);
		cxt.startActivity(intent);
	}

	/**
	 * The version row passes true here, asking the config sync to show its dialog.
	 */
	private void checkVersion(boolean showDialog) {
		SystemApi.syncConfig(showDialog, this);
	}
	
	/**
	 * Relies on versionItem having been built in onCreateViewCompleted.
	 */
	private void updateVersionItem(){
		versionItem.setTip(Session.INSTANCE.hasNewVersion());
	}
	
	@Override
	protected int getContentView() {
		return R.layout.activity_setting;
	}
	
	@Override
	protected void onCreateViewCompleted() {
		setTitle("设置");
		
		// Fires the share-info request before the rows are built; the result arrives later through
		// ShareInfoCallback.
		loadShareInfo();

		feedbackItem = new MenuItemView(this);
		feedbackItem.setLeftText("我要反馈").setLeftImageResource(R.drawable.ic_fankui).isHead().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(AppConfig.getConfig().getUrl_feedback()!=null)
					ZMWebActivity.display(SettingActivity.this, AppConfig.getConfig().getUrl_feedback());
			}
		});
		menu.addView(feedbackItem.getView());

		wechatItem = new MenuItemView(this);
		wechatItem.setLeftText("推荐到微信").setLeftImageResource(R.drawable.ic_wechat).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(shareInfo!=null)
					showShare(shareInfo);
			}
		});
		menu.addView(wechatItem.getView());
		
		storyItem = new MenuItemView(this);
		storyItem.setLeftText("聪头故事").setLeftImageResource(R.drawable.ic_story).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(AppConfig.getConfig()!=null)
					ZMWebActivity.display(SettingActivity.this, AppConfig.getConfig().getUrl_congtou_hello());
			}
		});
		menu.addView(storyItem.getView());

		aboutItem = new MenuItemView(this);
		aboutItem.setLeftText("关于我们").setLeftImageResource(R.drawable.ic_about).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserGuiderActivity.displayFromSettring(SettingActivity.this);
			}
		});
		menu.addView(aboutItem.getView());

		versionItem = new MenuItemView(this);
		String version;
		// Shows the advertised version title when Session reports a newer version, otherwise the
		// installed version name; debug builds get a fixed prefix on either.
		if(Session.INSTANCE.hasNewVersion()){
			version = AppConfig.getConfig().getVersion().getTitle();
		} else {
			version = VersionManager.getAppVersionName(SettingActivity.this);
		}
		
		if (DebugFlags.enabled) {
			version = "【测试】" + version;
		}
		versionItem.setLeftText("检测版本").setLeftImageResource(R.drawable.ic_check).setRightText(version).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkVersion(true);
			}
		});
		menu.addView(versionItem.getView());
		
		protocolItem = new MenuItemView(this);
		protocolItem.setLeftText("用户协议").setLeftImageResource(R.drawable.ic_xieyi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = AppConfig.getConfig().getUrl_user_protocal();
				ZMWebActivity.display(SettingActivity.this, url);
			}
		});
		menu.addView(protocolItem.getView());
		
		// The test row is added only when DebugFlags.enabled, so it always sits last in the menu.
		if (DebugFlags.enabled) {
			h5TestItem = new MenuItemView(this);
			h5TestItem.setLeftText("HTM5测试").setLeftImageResource(R.drawable.ic_tuijian).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {	
					H5TestActivity.start(SettingActivity.this);
				}
			});
			menu.addView(h5TestItem.getView());
		}

		// Registered only after versionItem exists, because the event handler calls
		// updateVersionItem.
		EventBus.getDefault().register(this);
		
		
		updateVersionItem();
		// Visible when ZMApplication.login() is true, otherwise GONE so it takes no space.
		logout.setVisibility(ZMApplication.login()? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the register call in onCreateViewCompleted so the bus stops delivering events
		// to a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@OnClick(R.id.tv_logout)
	public void onclickLogout(){
		ZMApplication.getInstance().logout(this);
	}
	
	/**
	 * Delivered on the main thread, so the row and dialog can be touched directly; a null event is
	 * ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(VersionUpdateEvent event) {
		if (event == null) {
			return;
		}
		updateVersionItem();
		ZMAlertDialog.showUpdateDialog(this, true);
	}
	
	public void loadShareInfo() {
		Api.getAppRecommend(new ShareInfoCallback(this, this, ShareInfo.class));
	}

}
