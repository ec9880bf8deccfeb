/*
 * Wraps the view_web layout: a WebView with an error panel, a reload image and a pull-to-refresh
 * frame around it. The constructor inflates and binds the views, and init must then be called with
 * the start URL to configure the WebView, install its clients and load the page. The filter flag
 * given to init decides whether every later load (link clicks, reloads, pull-to-refresh) passes
 * the white-domain check or goes straight to WebviewUtils.loadUrl. isError carries a load failure
 * from onReceivedError to onPageFinished, which shows either the error panel or the page.
 */
package com.zalmelio.zmkm.webapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.AbstractActivity;
import com.zalmelio.zmkm.ui.ZMTitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class ZMBasicWebView {

	private static final String TAG = "ZMBasicWebView";

	/**
	 * Set on a failed load and cleared at each page start and in reload.
	 */
	private boolean isError = false;

	private String url;

	@InjectView(R.id.zm_webview)
	WebView webView;
	@InjectView(R.id.rl_error)
	public LinearLayout error_layout;
	@InjectView(R.id.iv_error_reload)
	public ImageView iv_error_reload;

	private AbstractActivity context;
	private View root;

	private ZMTitleBar titleBar;
	
	@InjectView(R.id.rp_public_list_framelayout)
	PtrClassicFrameLayout rpPublicListFramelayout;

	protected Handler handler = new Handler();

	public ZMBasicWebView(AbstractActivity context) {
		this.context = context;
		// Inflated without a parent; the caller puts getRoot() into its own layout.
		root = LayoutInflater.from(context).inflate(R.layout.view_web, null);
		ButterKnife.inject(this, root);

	}

	public ZMBasicWebView(AbstractActivity context, ZMTitleBar titleBar) {
		this.context = context;
		this.titleBar = titleBar;
		root = LayoutInflater.from(context).inflate(R.layout.view_web, null);
		ButterKnife.inject(this, root);
	}
	
	public void init(String url){
		init(url,true);
	}
	private boolean filter;

	public void init(final String url,final boolean filter) {
		this.filter = filter;
		this.url = url;
		WebSettings webSettings = webView.getSettings();
		// 设置能够解析Javascript
		webSettings.setJavaScriptEnabled(true);
		// 自适应屏幕
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setDomStorageEnabled(true);
		// html5缓存
		webSettings.setAppCacheEnabled(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebChromeClient(new MyChromeClient());
		webView.setWebViewClient(new WebViewClient() {

			// Every link is loaded here rather than by the WebView, so it gets the session
			// parameters. In filter mode a non-white link is not loaded and the progress dialog is
			// closed.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if(filter){
					if(!WebviewUtils.loadWhiteUrl(context, webView, url)){
					 	context.closeProgressDialog();
					}
				}else{
					WebviewUtils.loadUrl(webView, url);
				}
				
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The page stays hidden while loading, so a half-drawn page or an earlier error
				// never shows.
				isError = false;
				context.showProgressDialog("");
				error_layout.setVisibility(View.GONE);
				view.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				context.closeProgressDialog();
				if (isError) {
					if (titleBar != null) {
						titleBar.setTitle("");
					}
					error_layout.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.VISIBLE);
					// Given the last clause, the page title is used only when there is a title bar
					// whose title is still empty, and never when it contains zmkm.la.
					if ((titleBar == null || TextUtils.isEmpty(titleBar.getTitle())) && !TextUtils.isEmpty(webView.getTitle())
							&& !webView.getTitle().contains("zmkm.la") && titleBar != null) {
						titleBar.setTitle(webView.getTitle());
					}
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Only marks the failure; the panel appears once onPageFinished runs.
				isError = true;
			}
		});
		
		
		rpPublicListFramelayout.setLastUpdateTimeRelateObject(this);
		rpPublicListFramelayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				reload();
				// Called right after reload starts, so the pull header closes without waiting for
				// the page.
				rpPublicListFramelayout.refreshComplete();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull starts a refresh only when the WebView is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, webView, header);
			}
		});
		rpPublicListFramelayout.disableWhenHorizontalMove(true);

		if(filter){
			if(!WebviewUtils.loadWhiteUrl(context, webView, url)){
			}
		}else{
			WebviewUtils.loadUrl(webView, url);
		}
				
	}

	public class MyChromeClient extends WebChromeClient {

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);

		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {// 屏蔽 alert() 弹框
			result.cancel();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			// As with alerts, no dialog appears; cancelling makes the page's confirm() return
			// false.
			result.cancel();
			return true;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);

		}

	}

	/**
	 * Loads the URL given to init, not the page now shown, so after following links a reload
	 * returns to the start page with fresh session parameters.
	 */
	@OnClick(R.id.iv_error_reload)
	void reload() {
		isError = false;
		error_layout.setVisibility(View.GONE);
		if(filter){
			WebviewUtils.loadWhiteUrl(context, webView, url);
		}else{
			WebviewUtils.loadUrl(webView, url);
		}
	}

	public View getRoot() {
		return root;
	}

	public WebView getWebView() {
		return webView;
	}

	public Context getContext() {
		return context;
	}
}
