/*
 * Main screen that hosts four tabs in a FragmentTabHost and routes incoming push, scheme and ad
 * jumps. The static display methods build an intent that reuses an existing instance, optionally
 * carrying one extra. doOnCreate sets up the tabs and their red-dot badges, subscribes to
 * EventBus, syncs the system config, checks the startup dialogs and then handles the launch
 * intent. Later intents arrive through onNewIntent and go through the same handleIntent. EventBus
 * events switch tabs and refresh the user-tab badge. The static FRONT flag is true from creation
 * until destruction.
 */
package com.zalmelio.zmkm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.widget.TabHost;

import com.zalmelio.zmkm.activity.AbstractActivity;
import com.zalmelio.zmkm.activity.CongTouPointWebActivity;
import com.zalmelio.zmkm.api.SystemApi;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.db.DB_Local;
import com.zalmelio.zmkm.event.TabChangedEvent;
import com.zalmelio.zmkm.event.UserInfoSyncEvent;
import com.zalmelio.zmkm.fragment.FragmentDiscoveryV2;
import com.zalmelio.zmkm.fragment.FragmentHomeV4;
import com.zalmelio.zmkm.fragment.FragmentStock;
import com.zalmelio.zmkm.fragment.UserFragment;
import com.zalmelio.zmkm.model.AdModel;
import com.zalmelio.zmkm.model.SystemInfo;
import com.zalmelio.zmkm.ui.TabMenuView;
import com.zalmelio.zmkm.ui.dialog.ZMAlertDialog;
import com.zalmelio.zmkm.utils.DialogUtil;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import la.zmkm.lib.volley.ZMCallback;

/**
 * 主界面:首页、自选、发现、我的
 */
public class MainActivity extends AbstractActivity {

    /**
     * 主界面是否存在
     */
    public static boolean FRONT = false;

    /**
     * Extra keys that handleIntent reads and then strips from the intent.
     */
    private static final String EXTRA_PUSH = "push";
    private static final String EXTRA_SCHEME = "scheme";
    private static final String EXTRA_AD = "ad";

    /**
     * Indexes into tabViews, so they must match the order of tabFragments: 1 is the stock (自选) tab
     * and 3 is the user (我的) tab.
     */
    private static final int TAB_STOCK = 1;
    private static final int TAB_USER = 3;

    private FragmentTabHost tabHost;

    /**
     * These four arrays run in parallel: index i in each one describes the same tab, so they must
     * keep the same length and order.
     */
    private Class[] tabFragments = new Class[]{
            FragmentHomeV4.class,
            FragmentStock.class,
            FragmentDiscoveryV2.class,
            UserFragment.class,
    };
    private String[] tabTitles = new String[]{"首页", "自选", "发现", "我的"};
    private int[] tabIcons = new int[]{
            R.drawable.tab_home,
            R.drawable.tab_stock,
            R.drawable.tab_discovery,
            R.drawable.tab_user,
    };
    /**
     * Sized from tabFragments; every entry stays null until initTabs fills it, which is why the
     * badge setters check for null.
     */
    private TabMenuView[] tabViews = new TabMenuView[tabFragments.length];

    private static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and delivers the new intent to
        // onNewIntent instead of creating another instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Android requires NEW_TASK when an activity is started from a non-Activity context such
        // as the application or a service.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void display(Context context) {
        context.startActivity(newIntent(context));
    }

    public static void displayFromPush(Context context, String push) {
        context.startActivity(newIntent(context).putExtra(EXTRA_PUSH, push));
    }

    public static void displayFromScheme(Context context, String scheme) {
        context.startActivity(newIntent(context).putExtra(EXTRA_SCHEME, scheme));
    }

    public static void displayFromAd(Context context, AdModel ad) {
        context.startActivity(newIntent(context).putExtra(EXTRA_AD, ad));
    }

    @Override
    protected void doOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.doOnCreate(savedInstanceState);
        setUserFragement();
        FRONT = true;
        // Must run before setStockTips and setMyTips; otherwise tabViews is still empty and both
        // badges are silently skipped.
        initTabs();
        setStockTips(new DB_Local(this).showStockTips());
        setMyTips(Session.INSTANCE.hasNewMessages() || Session.INSTANCE.hasCongtoubao());
        // Registration is paired with unregister in onDestroy; without it the two @Subscribe
        // handlers never fire.
        EventBus.getDefault().register(this);
        syncConfig();
        DialogUtil.checkHomeDialog(this);
        DialogUtil.checkDdefaultDialog(this);
        // The launch intent's extras are handled last, after the tabs, badges and dialogs are in
        // place.
        handleIntent(getIntent());
    }

    private void initTabs() {
        tabHost = (FragmentTabHost) findViewById(R.id.tabhost);
        // setup must precede addTab; the fragments are placed into realtabcontent.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < tabFragments.length; i++) {
            tabViews[i] = new TabMenuView(this);
            tabViews[i].render(tabTitles[i], tabIcons[i]);
            // Every badge starts hidden; doOnCreate then turns on the stock and user badges as
            // needed.
            tabViews[i].setNewTips(false);
            // The tab title doubles as the tab's tag.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(tabViews[i].getView());
            tabHost.addTab(tabSpec, tabFragments[i], null);
        }
    }

    /**
     * 启动时同步系统配置,有新版本时提醒
     */
    private void syncConfig() {
        SystemApi.syncConfig(this, new ZMCallback<SystemInfo>(this, SystemInfo.class) {
            @Override
            public void onSuccess(SystemInfo systemInfo) {
                // A null result leaves the previously saved session config untouched.
                if (systemInfo == null) return;
                Session.INSTANCE.setSystemInfo(systemInfo);
                Session.INSTANCE.save();
                // An empty base URL is ignored, so WEBConfig keeps its current value.
                if (!TextUtils.isEmpty(systemInfo.getWeb_baseurl())) {
                    WEBConfig.instance().setWEB_BASE_URL(systemInfo.getWeb_baseurl());
                }
                // The callback is asynchronous, so the update dialog is only shown while the
                // activity is still valid.
                if (isActivityValid) {
                    ZMAlertDialog.showUpdateDialog(mActivity, false);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns this one from now on.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * 推送、scheme、广告跳转
     */
    private void handleIntent(Intent intent) {
        if (intent == null) return;
        AdModel ad = (AdModel) intent.getSerializableExtra(EXTRA_AD);
        String push = intent.getStringExtra(EXTRA_PUSH);
        String scheme = intent.getStringExtra(EXTRA_SCHEME);
        // The extras are stripped right after reading, so an intent that is kept as the activity's
        // intent will not trigger the same jump if it is handled again.
        intent.removeExtra(EXTRA_AD);
        intent.removeExtra(EXTRA_PUSH);
        intent.removeExtra(EXTRA_SCHEME);
        // Only one target opens, in priority ad > push > scheme; for example, an intent carrying
        // both push and scheme opens only the push page.
        if (ad != null) {
            CongTouPointWebActivity.display(this, ad);
        } else if (!TextUtils.isEmpty(push)) {
            ZMWebActivity.display(this, push);
        } else if (!TextUtils.isEmpty(scheme)) {
            ZMWebActivity.display(this, scheme);
        }
    }

    public void setCurrentTab(int index) {
        // Out-of-range indexes are ignored, as are calls made before initTabs has created tabHost.
        if (tabHost != null && index >= 0 && index < tabFragments.length) {
            tabHost.setCurrentTab(index);
        }
    }

    /**
     * Called on the main thread because it changes the UI; any sender can switch tabs by index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChangedEvent(TabChangedEvent event) {
        if (event != null) {
            setCurrentTab(event.index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoSyncEvent(UserInfoSyncEvent event) {
        if (event != null) {
            // The badge is recomputed from Session: it shows when there are unread messages or a
            // coin reminder.
            setMyTips(Session.INSTANCE.hasNewMessages() || Session.INSTANCE.hasCongtoubao());
        }
    }

    /**
     * 自选tab的小红点
     */
    public void setStockTips(boolean show) {
        if (tabViews[TAB_STOCK] != null) {
            tabViews[TAB_STOCK].setNewTips(show);
        }
    }

    /**
     * 我的tab的小红点
     */
    public void setMyTips(boolean show) {
        if (tabViews[TAB_USER] != null) {
            tabViews[TAB_USER].setNewTips(show);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared and unsubscribed before super.onDestroy, so no event reaches an activity that is
        // being destroyed.
        FRONT = false;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
