/*
 * Wraps an Android WebView, inflated from one layout and bound with Butter Knife, into a hybrid
 * page host for an AbstractActivity. init applies the settings, installs a WebViewClient that
 * drives the progress dialog, error layout, title and page-specific guides, registers
 * MyJsInterface as "zmkm", wires pull-to-refresh and loads the url. Native code calls into the
 * page through javascript: URLs such as onRefresh, onShare, backButtonClicked and the
 * persistent-info callback, while page calls arrive on MyJsInterface and post their UI work to the
 * handler. These callbacks share the isError, shareInfo and backWebControl fields, and init must
 * run before reload or refresh because it stores the url and installs the clients.
 */
package com.zalmelio.zmkm.webapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.activity.AbstractActivity;
import com.zalmelio.zmkm.activity.BindPhoneActivity;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.db.DB_Local;
import com.zalmelio.zmkm.db.DB_PersistentInfo;
import com.zalmelio.zmkm.event.TabChangedEvent;
import com.zalmelio.zmkm.model.CaopanPay;
import com.zalmelio.zmkm.model.PersistentInfo;
import com.zalmelio.zmkm.model.ShareInfo;
import com.zalmelio.zmkm.model.TitleBarMenuItem;
import com.zalmelio.zmkm.ui.ChatBackView;
import com.zalmelio.zmkm.ui.ZMTitleBar;
import com.zalmelio.zmkm.ui.dialog.CaopanGuideDialog;
import com.zalmelio.zmkm.ui.dialog.HomeDefaultDialog;
import com.zalmelio.zmkm.ui.dialog.WinpolGuideDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import la.zmkm.lib.gson.GsonUtils;
import la.zmkm.lib.utils.ExitAppUtils;
import la.zmkm.lib.utils.ZMLog;
import la.zmkm.lib.utils.ZMTips;
import la.zmkm.lib.view.SystemServiceDialog;
import la.zmkm.lib.volley.ZMCallback;

import org.greenrobot.eventbus.EventBus;

public class ZMWebView {
	private static final String TAG = "ZMWebView";
	private View root;
	private AbstractActivity context;
	private ZMTitleBar titleBar;

	@InjectView(R.id.zm_webview)
	WebView webView;
	@InjectView(R.id.rl_error)
	LinearLayout error_layout;
	@InjectView(R.id.rp_public_list_framelayout)
	PtrClassicFrameLayout rpPublicListFramelayout;// 刷新控件
	@InjectView(R.id.iv_close_page)
	public ChatBackView ivRobotClosePage;
	private String url;
	/**
	 * Set by onReceivedError and read in onPageFinished; onPageStarted and reload clear it, so
	 * each load starts without an error.
	 */
	private boolean isError = false;

	/**
	 * Stays null until the page supplies it through one of the setUpShareInfo bridge methods; it
	 * is read when the share button is tapped and when a URL is intercepted.
	 */
	protected ShareInfo shareInfo;
	/**
	 * Becomes true only through controlBackButton and is never reset, so from then on every back
	 * press is routed to the page.
	 */
	private boolean backWebControl = false;// 后退拦截，交由h5处理
	/**
	 * Created on the thread that builds this object, so bridge methods, which run on a WebView
	 * background thread, post UI work here to get back onto that thread.
	 */
	protected Handler handler = new Handler();

	public ZMWebView(AbstractActivity context) {
		this.context = context;
		// Inflated without a parent, so the caller must add getRoot() to its own container;
		// injection has to follow inflation because it binds fields from root.
		root = LayoutInflater.from(context).inflate(R.layout.view_web, null);
		ButterKnife.inject(this, root);
	}

	/** 带标题栏的h5 */
	public ZMWebView(AbstractActivity context, ZMTitleBar titleBar) {
		this.context = context;
		this.titleBar = titleBar;
		// Only this constructor sets titleBar, so page titles, the share button and the menu item
		// apply only to instances built with it.
		titleBar.setWebView(this);

		root = LayoutInflater.from(context).inflate(R.layout.view_web, null);
		ButterKnife.inject(this, root);
	}

	public void init(String url) {
		this.url = url;
		WebSettings webSettings = this.webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setDomStorageEnabled(true);
		// Together with LOAD_NO_CACHE this makes every load, reload and pull-to-refresh fetch the
		// page again.
		webSettings.setAppCacheEnabled(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Below API 21 the platform default for mixed content stays in place.
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		webView.setWebChromeClient(new MyChromeClient());
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Routing is delegated to WebviewUtils with the current share info, and its return
				// value decides whether the WebView loads the URL itself.
				return WebviewUtils.shouldOverrideUrlLoading(ZMWebView.this, url, getShareInfo());
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
				// Every certificate error cancels the request instead of proceeding.
				handler.cancel();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				isError = false;
				context.showProgressDialog("");
				error_layout.setVisibility(View.GONE);
				// The WebView is hidden while loading and shown again in onPageFinished only if no
				// error was recorded.
				view.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				context.closeProgressDialog();
				// Example: a failed load calls onReceivedError first, which sets isError, and then
				// onPageFinished blanks the title and shows the error layout while the WebView
				// stays invisible.
				if (isError) {
					if (titleBar != null) {
						titleBar.setTitle("");
					}
					error_layout.setVisibility(View.VISIBLE);
				}
				else {
					view.setVisibility(View.VISIBLE);
					
					// The title is used only when it is non-empty and contains neither marker. For
					// the two listed hosts the method returns here, which also skips the guide
					// dialog, payment check and refresh-disabling steps below.
					if (!TextUtils.isEmpty(webView.getTitle()) && !webView.getTitle().contains("icongtou") && !webView.getTitle().contains("zmkm")) {
						if (url.contains("www.lightyy.com") || url.contains("ms1c902uq.lightyy.com")) {
							return;
						}
						if (titleBar != null) {
							titleBar.setTitle(webView.getTitle());
						}
					}
					
					if (url.contains("win/pool") && new DB_Local(context).showWinpol()) {
						new WinpolGuideDialog(context).show();
					}
					
					if (url.contains("views/trader")) {
						// The check runs asynchronously, and the guide appears only if the server
						// reports a purchase and DB_Local still allows it.
						Api.checkCaopanPayStatus(new ZMCallback<CaopanPay>(context, CaopanPay.class) {
							@Override
							public void onSuccess(CaopanPay result) {
								if (result.isBought() && new DB_Local(context).showCaopan()) {
									new CaopanGuideDialog(context).show();
								}
							}
						});
					}
					
					if (url.contains("trader/create") || url.contains("introduce/apphalfyear") || url.contains("introduce/report") || url.contains("views/jinsan/index")) {
						// Nothing in this class turns pull-to-refresh back on, so later pages
						// loaded in this view also stay without it.
						rpPublicListFramelayout.setEnabled(false);
					}
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				context.closeProgressDialog();
				// This only records the failure; the error layout is shown later, in
				// onPageFinished.
				isError = true;
			}
		});

		// Every public @JavascriptInterface method of MyJsInterface becomes callable from page
		// script as zmkm.methodName.
		webView.addJavascriptInterface(new MyJsInterface(), "zmkm");

		rpPublicListFramelayout.setLastUpdateTimeRelateObject(this);
		rpPublicListFramelayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				reload();
				// Completion is reported as soon as the reload is started, not when the page
				// finishes, so the pull indicator hides while the progress dialog covers the load.
				rpPublicListFramelayout.refreshComplete();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull starts a refresh only when the WebView is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, webView, header);
			}
		});
		rpPublicListFramelayout.disableWhenHorizontalMove(true);// 横向滑动时不触发下拉刷新

		WebviewUtils.loadUrl(webView, url);
	}

	protected void setShareEnable(boolean show) {
		if (titleBar != null) {
			titleBar.setRightBtn(R.drawable.btn_share);
			titleBar.setRightText("分享");
			titleBar.setRightBtnVisable(show);
			titleBar.setOnRightClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// getShareInfo is read at click time, so share data the page set after this
					// call is still used.
					context.showShare(getShareInfo(), shareListener);
				}
			});
		}
	}

	protected void setTitleBarMenu(TitleBarMenuItem item) {
		if (titleBar != null) {
			titleBar.setTitleMenuItem(item);
		}
	}

	@OnClick(R.id.iv_error_reload)
	void reload() {
		// The error button and pull-to-refresh both reach this path, which clears the error state
		// and reloads the url stored by init.
		isError = false;
		error_layout.setVisibility(View.GONE);
		WebviewUtils.loadUrl(webView, url);
	}

	public class MyChromeClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			ZMTips.showToast(message);
			// The result is cancelled at once, so page script continues without waiting for the
			// toast.
			result.cancel();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			context.alert(message);
			// A cancelled confirm result makes confirm() return false to the page, whatever the
			// user does with the alert.
			result.cancel();
			return true;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}
	}

	public View getRoot() {
		return root;
	}

	public void onResume() {
		// Each resume pushes the current user to the page again.
		onRefresh();
	}

	public void onDestroy() {
		// The blank page replaces the current document before cleanCache removes databases,
		// cookies and the cache directory.
		webView.loadUrl("about:blank");
		cleanCache(context);
	}

	public void onRefresh() {
		String userInfo = "{}";
		if (Session.INSTANCE.getUser() != null) {
			userInfo = GsonUtils.create().toJson(Session.INSTANCE.getUser());
		}
		// Example: with no user the page receives onRefresh('{}'); otherwise the user's Gson JSON
		// is passed after jsString escaping.
		webView.loadUrl("javascript:onRefresh('" + jsString(userInfo) + "')");
	}

	/** 转为js单引号字符串的内容(javascript:地址会先做%解码) */
	private static String jsString(String s) {
		// Backslashes must be doubled first, or the backslashes added for quotes would be doubled
		// too. Example: a'b%c becomes a\'b%25c, which the URL decoding turns back into a\'b%c
		// inside the quoted string.
		return s.replace("\\", "\\\\").replace("'", "\\'").replace("%", "%25");
	}

	public void backButtonClicked() {
		webView.loadUrl("javascript:backButtonClicked()");
	}

	public void onShare(int isSuccess, String type) {
		Map<String, Object> shareMap = new HashMap<String, Object>();
		shareMap.put("success", isSuccess);
		shareMap.put("type", type);

		String shareInfo = GsonUtils.create().toJson(shareMap);
		// The payload is a JSON object with success and type keys, and HashMap does not fix their
		// order.
		webView.loadUrl("javascript:onShare('" + shareInfo + "')");
	}

	public WebView getWebView() {
		return webView;
	}

	public AbstractActivity getContext() {
		return context;
	}

	public void showShare(ShareInfo shareInfo) {
		context.showShare(shareInfo, shareListener);
	}

	UMShareListener shareListener = new UMShareListener() {

		@Override
		public void onStart(SHARE_MEDIA share_media) {
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			context.closeProgressDialog();
			String type = "";// 分享类型
			// Only the four listed platforms map to codes 1 to 4; any other platform sends an
			// empty type but still reports success 1. onError and onCancel only close the dialog
			// and tell the page nothing.
			switch (platform) {
				case WEIXIN:// 微信
					type = "1";
					break;
				case WEIXIN_CIRCLE:// 朋友圈
					type = "2";
					break;
				case SINA:// 新浪
					type = "3";
					break;
				case QQ:// QQ
					type = "4";
					break;
				default:
					break;
			}
			onShare(1, type);// 分享是否成功 1成功 0失败
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			context.closeProgressDialog();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			context.closeProgressDialog();
		}

	};

	/** 清除缓存 */
	public static void cleanCache(Context context) {
		context.deleteDatabase("webview.db");
		context.deleteDatabase("webviewCache.db");

		// Creating the sync manager prepares cookie handling on older APIs, and removeAllCookie
		// then clears the process-wide cookie store, which every WebView in the app shares.
		CookieSyncManager.createInstance(context);
		CookieManager.getInstance().removeAllCookie();

		File appCacheDir = context.getCacheDir();
		if (appCacheDir.exists()) {
			appCacheDir.delete();
		}
	}

	public void wxpay(String ordernumber, String type) {
		context.wxpay(ordernumber, type);
	}

	public void alipay(String ordernumber) {
		context.alipay(ordernumber);
	}

	public ShareInfo getShareInfo() {
		return shareInfo;
	}

	/**
	 * 复制剪贴板
	 * @param context  上下文
	 * @param copyStr  复制内容
	 */
	public static void copy(Context context, String copyStr) {
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(
				Context.CLIPBOARD_SERVICE);
		// The text is trimmed before it is copied.
		cmb.setText(copyStr.trim());
		// The toast is skipped when the lower-cased manufacturer name is contained in "samsung".
		if (!"samsung".contains(Build.MANUFACTURER.toLowerCase())) {
			ZMTips.showToast("复制成功");
		}
	}
	
	/** 实现前进后退 */
	public boolean checkBackClick() {//true关闭activity，false不关闭activity
		if (backWebControl) {
			// Returning false keeps the activity open and leaves the back action to the page,
			// which can close itself through closePage.
			backButtonClicked();
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * webview js与本地交互
	 * JS调用Native的方法有3种
	 * a.addJavascriptInterface(Object, String);
	 * b.WebViewClient中的shouldOverrideUrlLoading方法
	 * c.WebChromeClient中的onJSAlert、onJsConfirm、onJsPropmt方法
	 */
	public class MyJsInterface {
		
		/** 设置分享 */
		@JavascriptInterface
		public void setUpShareInfo(String json) {
			try {
				shareInfo = GsonUtils.create().fromJson(json, ShareInfo.class);
			} catch (Exception e) {
				// On malformed JSON the error is only logged and the previous shareInfo is kept;
				// the V2 and V3 variants below do not catch parse failures.
				ZMLog.Logd(TAG, e.getMessage());
			}
		}
		/** 设置分享V2 */
		@JavascriptInterface
		public void setUpShareInfoV2(String json) {
			shareInfo = GsonUtils.create().fromJson(json, ShareInfo.class);
		}

		/** 设置分享V3 */
		@JavascriptInterface
		public void setUpShareInfoV3(String json) {
			shareInfo = GsonUtils.create().fromJson(json, ShareInfo.class);
		}
		
		/** 设置右侧按钮 */
		@JavascriptInterface
		public void setTitleBtn(String json) {
			ZMLog.Logd(TAG, json);
			try {
				final TitleBarMenuItem item = GsonUtils.create().fromJson(json, TitleBarMenuItem.class);
				// The item is parsed on the bridge thread and applied on the UI thread.
				handler.post(new Runnable() {
					public void run() {
						setTitleBarMenu(item);
					}
				});
			} catch (Exception e) {
				ZMLog.Logd(TAG, e.getMessage());
			}
		}
		
		/** h5进行持久化保存 */
		@JavascriptInterface
		public void setPersistentInfo(String json) {
			try {
				PersistentInfo info = GsonUtils.create().fromJson(json, PersistentInfo.class);
				String key = info.getKey();
				// The data part is stored as JSON text, so getPersistentInfo hands JSON text back
				// to the page.
				String value = GsonUtils.create().toJson(info.getData()); 
				DB_PersistentInfo.getInstance(context).save(key, value);
			} catch (Exception e) {
				ZMLog.Logd(TAG, e.getMessage());
			}
		}
		
		/** h5获取持久化信息 */
		@JavascriptInterface
		public void getPersistentInfo(String json) {
			final PersistentInfo info = GsonUtils.create().fromJson(json, PersistentInfo.class);
			final String data = DB_PersistentInfo.getInstance(context).load(info.getKey());
			
			final String callback;
			// The name is placed unescaped into the javascript: URL, so only letters, digits,
			// underscores, dots and $ are accepted. Example: "app.cb" is used as given, while
			// "cb();x" falls back to onGetPersistentInfo.
			if (TextUtils.isEmpty(info.getCallback()) || !info.getCallback().matches("[\\w.$]+")) {
				callback = "onGetPersistentInfo";//h5回调的默认接口
			} else {
				callback = info.getCallback();
			}
			
			handler.post(new Runnable() {
				public void run() {
					// The stored value is escaped with jsString, as in onRefresh.
					webView.loadUrl("javascript:" + callback + "('" + jsString(data) + "')");
				}
			});
		}
		
		/** 绑定手机号提示框 */
		@JavascriptInterface
		public void bindPhone() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(context)  
		            .setTitle("提示")  
		            .setMessage("您尚未绑定手机，请先绑定手机")  
		            .setPositiveButton("绑定", new DialogInterface.OnClickListener() {
		                @Override  
		                public void onClick(DialogInterface dialog, int which) {  
		                	context.startActivity(new Intent(context, BindPhoneActivity.class));
		                }  
		            }).setNegativeButton("取消", null).setCancelable(false).show();  
				}
			});
		}
		
		/** 复制到系统剪切板 */
		@JavascriptInterface
		public void setClipboard(String json) {
			copy(context, json);
		}
		
		/** 切换tab */
		@JavascriptInterface
		public void appGoTab(int index) {
			// The index is posted on EventBus as a TabChangedEvent, and its subscribers decide
			// what to do with it.
			EventBus.getDefault().post(new TabChangedEvent(index));
		}
		
		/** 返回上一页 */
		@JavascriptInterface
		public void closePage() {
			// This is called straight from the bridge thread, not through the handler.
			context.finish();
		}
		
		/** 关闭活动提示框 */
		@JavascriptInterface
		public void closeDialog() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					HomeDefaultDialog.hideDialog();
				}
			});
		}

		/** 返回首页 */
		@JavascriptInterface
		public void gotoHome() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ExitAppUtils.getInstance().cleanTop();
				}
			});
		}
		
		/** 设置标题 */
		@JavascriptInterface
		public void setTitle(String title) {
			handler.post(new Runnable() {
				public void run() {
					if (titleBar != null) {
						titleBar.setTitle(title);
					}
				}
			});
		}
		
		/** 系统维护提示 */
		@JavascriptInterface
		public void systemMaintenance(String error) {
			if (context instanceof Activity) {
				SystemServiceDialog dialog = new SystemServiceDialog(context);
				dialog.show(error);
			}
		}
		
		/** h5显示加载框 */
		@JavascriptInterface
		public void showLoading() {
			context.showProgressDialog("");
		}
		
		/** h5隐藏加载框 */
		@JavascriptInterface
		public void hideLoading() {
			context.closeProgressDialog();
		}
		
		/** 控制后退按钮，js判断是否需要关闭activity */
		@JavascriptInterface
		public void controlBackButton() {
			// No method sets the flag back to false, so checkBackClick keeps deferring to the page
			// from now on.
			backWebControl = true;
		}
	}
}
