/*
 * Hosts a ZMWebView as the fragment's content and loads the page a subclass names through getUrl.
 * onFrameCreated builds the view tree, then either loads at once or, when Session has no
 * SystemInfo or the URL is empty, first syncs the config, stores it and sets the web base URL
 * before loading. Resume and destroy are forwarded to the web view.
 */
package com.zalmelio.zmkm.fragment;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.zalmelio.zmkm.MainActivity;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.api.SystemApi;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.model.SystemInfo;
import com.zalmelio.zmkm.ui.ZMTitleBar;
import com.zalmelio.zmkm.webapp.ZMWebView;

import la.zmkm.lib.volley.ZMCallback;

/**
 * @Description: Web结构的主Fragment
 */
public abstract class WebFragment extends BaseFragment {
    LinearLayout contentView;
    protected ZMTitleBar titleBar;
    private ZMWebView webView;

    private boolean onCreated = false;

    @Override
    protected int getFrameLayout() {
        return R.layout.fragment_web;
    }

    @Override
    public void onFrameCreated() {
        super.onFrameCreated();
        initFrameLayout();
        // getUrl() is called again only after the synced config is stored and the base URL set, so
        // a URL that depends on that config sees the new values.
        if (Session.INSTANCE.getSystemInfo()==null||TextUtils.isEmpty(getUrl())){
            SystemApi.syncConfig(getActivity(), new ZMCallback<SystemInfo>(getActivity(),SystemInfo.class) {
                @Override
                public void onSuccess(SystemInfo systemInfo) {
                    Session.INSTANCE.setSystemInfo(systemInfo);
                    Session.INSTANCE.save();
                    WEBConfig.instance().setWEB_BASE_URL(systemInfo.getWeb_baseurl());
                    webView.init(getUrl());
                }
            });
        }else {
            webView.init(getUrl());
        }
    }

    private void initFrameLayout() {
        contentView = (LinearLayout) rootView.findViewById(R.id.ll_container);
        titleBar = new ZMTitleBar(getActivity(), rootView);
        // The cast requires the host to be MainActivity, and the title bar is handed to the web
        // view, which shares it.
        webView = new ZMWebView(((MainActivity)getActivity()),titleBar);
        contentView.addView(webView.getRoot());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes right after the init in onFrameCreated, so it is skipped; each
        // later resume is forwarded to the web view.
        if (onCreated) {
            webView.onResume();
        }
        onCreated = true;
    }

    @Override
    public void onDestroy() {
        webView.onDestroy();
        super.onDestroy();
    }

    public abstract String getUrl();
}
