/*
 * After the system config arrives, stores it in Session, sets the web base URL and initializes the
 * fragment's web view with the fragment's URL.
 */
package com.zalmelio.zmkm.activity.main;

import android.content.Context;

import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.model.SystemInfo;

import la.zmkm.lib.volley.ZMCallback;

/**
 * 取到系统配置后加载页面（WebFragment）
 */
class SystemInfoCallback extends ZMCallback<SystemInfo> {

    private final WebFragment fragment;

    SystemInfoCallback(WebFragment fragment, Context context, Class<SystemInfo> clazz) {
        super(context, clazz);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SystemInfo systemInfo) {
        // Saved at once, so the config survives a restart.
        Session.INSTANCE.setSystemInfo(systemInfo);
        Session.INSTANCE.save();
        // Unlike MainActivity, this sets the base URL without an empty check; the page is
        // initialized only after the base URL has been updated.
        WEBConfig.instance().setWEB_BASE_URL(systemInfo.getWeb_baseurl());
        fragment.webView.init(fragment.getUrl());
    }
}
