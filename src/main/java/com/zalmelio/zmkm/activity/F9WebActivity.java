/*
 * Web page screen that loads the "url" extra exactly as given. JavaScript and DOM storage are
 * enabled, and every navigation stays inside this WebView. The page title replaces the activity
 * title. Back, whether from the toolbar or the hardware key, steps back through web history before
 * closing the screen.
 */
package com.zalmelio.zmkm.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.zalmelio.zmkm.R;

/**
 * 第三方（9F）网页：原样加载 extra "url"（已带该方的 token），不追加本应用的参数
 */
public class F9WebActivity extends CommonActivity {

    @InjectView(R.id.wv_f9)
    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreateViewCompleted() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this WebView instead of an external browser; returning true
                // marks the URL as handled.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are ignored, so the previous title stays.
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a URL the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_f9web;
    }

    @Override
    protected void onCLickBack() {
        // Walks back through web history first and closes the screen only once no earlier page
        // remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onCLickBack();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the hardware back key through the same history-aware logic.
        onCLickBack();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity finishes tearing down.
        webView.destroy();
        super.onDestroy();
    }
}
