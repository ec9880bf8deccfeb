/*
 * Loads a page once in a WebView that is never shown, then destroys itself, so the page's
 * resources land in the shared cache and a later real load is faster.
 */
package com.zalmelio.zmkm.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 不显示的WebView,用来预加载页面(页面资源进入缓存,之后打开更快)
 */
public class LoadingWebView extends WebView {

    public LoadingWebView(Context context) {
        super(context);
    }

    public LoadingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String url) {
        // A null or empty URL does nothing, and the view is left unconfigured.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebSettings webSettings = getSettings();
        // Scripts and DOM storage are turned on so the page runs as it would in a normal view and
        // pulls the same resources into the cache.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops any redirect or link from navigating this view, so only the
                // first URL is loaded.
                return true;
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                // Destroy is posted rather than called here, so it runs after this callback
                // returns. After that the view cannot be used again.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.destroy();
                    }
                });
            }
        });
        loadUrl(url);
    }
}
