/*
 * Settings screen that fills a container with four menu rows built in code. The rows are feedback,
 * recommend, version check and rate. A logout button is shown only when logged in. Share info for
 * the recommend row is fetched in the background, and tapping the version row asks SystemApi to
 * sync configuration. The screen listens on EventBus for VersionUpdateEvent to refresh the
 * new-version tip and show an update dialog. It registers in onCreateViewCompleted and unregisters
 * in onDestroy.
 */
package com.zalmelio.zmkm.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.api.SystemApi;
import com.zalmelio.zmkm.event.VersionUpdateEvent;
import com.zalmelio.zmkm.model.ShareInfo;
import com.zalmelio.zmkm.ui.MenuItemView;
import com.zalmelio.zmkm.ui.dialog.ZMAlertDialog;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import la.zmkm.lib.utils.VersionManager;
import la.zmkm.lib.volley.ZMCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends CommonActivity {

    @InjectView(R.id.ll_menu)
    LinearLayout menu;
    @InjectView(R.id.tv_logout)
    TextView logout;
    MenuItemView feedback;
    MenuItemView appRecommend;
    MenuItemView checkVersion;
    /**
     * Stays null until getAppRecommend succeeds, and an error leaves it null. The recommend row
     * ignores taps while it is null.
     */
    private ShareInfo appShareInfo;

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so events stop reaching this activity while it is
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreateViewCompleted() {
        setTitle("设置");
        // Started first so the share info has a chance to arrive before the recommend row can be
        // tapped.
        loadAppShareInfo();
        feedback = new MenuItemView(this);
        feedback.setLeftText("我要反馈").setLeftImageResource(R.drawable.ic_fankui).isHead()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap does nothing when the session has no feedback URL.
                        if (Session.INSTANCE.getSystemInfo().getUrl_feedback() != null){
                            ZMWebActivity.display(SettingActivity.this,Session.INSTANCE.getSystemInfo().getUrl_feedback());
                        }
                    }
                });
        menu.addView(feedback.getView());
        appRecommend = new MenuItemView(this);
        appRecommend.setLeftText("推荐聪头").setLeftImageResource(R.drawable.ic_wechat)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (appShareInfo != null){
                            showShare(appShareInfo);
                        }
                    }
                });
        menu.addView(appRecommend.getView());
        checkVersion = new MenuItemView(this);
        String version;
        // The right-hand text shows the new version's title when one is available. Otherwise it
        // shows the installed version name.
        if (Session.INSTANCE.hasNewVersion()) {
            version = Session.INSTANCE.getSystemInfo().getVersion().getTitle();
        } else {
            version = VersionManager.getAppVersionName(this);
        }
        checkVersion.setLeftText("检测版本").setLeftImageResource(R.drawable.ic_check)
                .setRightText(version)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkVersion(true);
                    }
                });
        menu.addView(checkVersion.getView());
        MenuItemView rate = new MenuItemView(this);
        rate.setLeftText("去评价").setLeftImageResource(R.drawable.icon_rate)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Uses the system VIEW action on a fixed web address for this package and
                        // leaves the choice of app to the system.
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.zalmelio.zmkm");
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                });
        menu.addView(rate.getView());
        // Registered only after checkVersion exists, because the event handler calls
        // updateVersionTip, which uses that row.
        EventBus.getDefault().register(this);
        // Sets the tip from the session state at creation. Later changes arrive through
        // onVersionUpdateEvent.
        updateVersionTip();
        logout.setVisibility(ZMApplication.login() ? View.VISIBLE : View.GONE);
    }

    public void loadAppShareInfo() {
        Api.getAppRecommend(new ZMCallback<ShareInfo>(this, ShareInfo.class) {
            @Override
            public void onSuccess(ShareInfo shareInfo) {
                appShareInfo = shareInfo;
            }

            @Override
            public void onError(int errorNo, String message) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionUpdateEvent(VersionUpdateEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the row and the dialog can be
        // updated directly.
        if (event != null) {
            updateVersionTip();
            ZMAlertDialog.showUpdateDialog(this, true);
        }
    }

    private void updateVersionTip() {
        checkVersion.setTip(Session.INSTANCE.hasNewVersion());
    }

    @OnClick(R.id.tv_logout)
    public void onclickLogout() {
        ZMApplication.getInstance().logout(this);
    }

    private void checkVersion(boolean showDialog) {
        // The only caller, the version row's click handler, passes true. This activity is handed
        // to SystemApi along with it.
        SystemApi.syncConfig(showDialog, this);
    }

    public static void display(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }


}
