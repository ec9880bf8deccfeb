/*
 * Base for tabs that show a web page: each subclass supplies the address through getUrl. initViews
 * creates a title bar and a ZMWebView, adds the web view's root to contentView, and loads the
 * address when system info is present and the URL is non-empty. Otherwise it starts a config sync
 * with a SystemInfoCallback that is given this fragment. onResume forwards the resume to the web
 * view.
 */
package com.zalmelio.zmkm.activity.main;

import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.zalmelio.zmkm.MainActivity;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.config.AppConfig;
import com.zalmelio.zmkm.api.SystemApi;
import com.zalmelio.zmkm.model.SystemInfo;
import com.zalmelio.zmkm.ui.ZMTitleBar;
import com.zalmelio.zmkm.webapp.ZMWebView;

public abstract class WebFragment extends BaseFragment {

    protected ZMTitleBar titleBar;

    @InjectView(R.id.ll_content)
    LinearLayout contentView;

    ZMWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void initViews() {
        titleBar = new ZMTitleBar(getActivity(), rootView);
        webView = new ZMWebView((MainActivity) getActivity(),titleBar);
        contentView.addView(webView.getRoot());
        // Both conditions must hold before loading. A missing system info or an empty URL both
        // fall through to the config sync instead.
        if (AppConfig.getSystemInfo()!=null && !TextUtils.isEmpty(getUrl())) {
            webView.init(getUrl());
        } else {
            SystemApi.syncConfig(getActivity(), new SystemInfoCallback(this,getActivity(),
                    SystemInfo.class));
        }
    }

    public abstract String getUrl();

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }
}
