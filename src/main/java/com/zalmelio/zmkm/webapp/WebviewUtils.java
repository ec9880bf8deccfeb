/*
 * Routes URLs that the app's web pages try to open. shouldOverrideUrlLoading looks for marker
 * tokens such as #login, #share or #wxpay: and turns them into native actions: opening screens,
 * sharing or starting payments. Ordinary addresses are loaded only when their host is on a domain
 * white list, which isWhiteDomain checks. Every page load goes through loadUrl, where appendParams
 * drops the fragment and adds the session token, user id, OS type, version and channel as query
 * parameters.
 */
package com.zalmelio.zmkm.webapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.AliPayUtils;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.CongTouPointWebActivity;
import com.zalmelio.zmkm.activity.F9WebActivity;
import com.zalmelio.zmkm.activity.MQConversationActivity;
import com.zalmelio.zmkm.activity.PayHoldActivity;
import com.zalmelio.zmkm.activity.RegiestPhoneActivity;
import com.zalmelio.zmkm.activity.StocksectionHisActivity;
import com.zalmelio.zmkm.model.ShareInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

import la.zmkm.lib.utils.ExitAppUtils;
import la.zmkm.lib.utils.ZMLog;

public class WebviewUtils {

	public static final String TAG = "WebviewUtils";

	/**
	 * Always returns true, so the WebView never loads the URL itself and any load goes through
	 * loadUrl or loadWhiteUrl. Only the first matching branch runs, so a token must be tested
	 * before any shorter token it contains: #shareV2 comes before #share, and #stocksectionpay is
	 * excluded from the #stocksection branch explicitly.
	 */
	public static boolean shouldOverrideUrlLoading(ZMWebView view, String url, ShareInfo shareInfo) {

		if (!TextUtils.isEmpty(url)) {
			try {
				// Without a logged-in user the login flow starts and nothing else happens.
				// Otherwise the token is removed and the rest of the URL is dispatched as usual.
				if (url.contains("#login")) {
					if (!ZMApplication.login()) {
						ZMApplication.notLogin(view.getContext());

						return true;
					}
					url = url.replace("#login", "");
				}

				if (url.contains("#register")) {
					RegiestPhoneActivity.display(view.getContext());
				} else if (url.contains("#share:")) {
					int index = url.indexOf("#share:");
					// The share type is all text after the token, e.g. ...#share:abc gives abc.
					// Without a ShareInfo the link does nothing.
					String shareType = url.substring(index + "#share:".length());
					if (shareInfo != null) {
						ShareInfo newInfo = new ShareInfo(shareInfo);
						newInfo.setShareType(shareType);
						view.showShare(newInfo);
					}
				} else if (url.contains("#shareV2")) {
					if (shareInfo != null) {
						view.showShare(shareInfo);
					}
				} else if (url.contains("#share")) {
					if (shareInfo != null) {
						view.showShare(shareInfo);
					}
				} else if (url.contains("#gotoHome")) {
					ExitAppUtils.getInstance().cleanTop();
				} else if (url.contains("#inner")) {
					loadWhiteUrl(view.getContext(), view.getWebView(), url);
				} else if (url.contains("#stocksearch")) {

				} else if (url.contains("#stocksection") && !url.contains("#stocksectionpay")) {
					// Open activities whose simple class name is StocksectionHoldActivity are
					// finished before the history screen opens. The match is by name string, so
					// renaming that class stops it.
					Stack<Activity> activities = ExitAppUtils.getInstance().getAllActivity();
					for (Activity activity : activities) {
						if (activity.getClass().getSimpleName().equals("StocksectionHoldActivity")) {
							activity.finish();
						}
					}

					view.getContext().startActivity(new Intent(view.getContext(), StocksectionHisActivity.class));
				} else if (url.contains("#alipay:")) {
					int index = url.indexOf("#alipay:");
					String orderNo = url.substring(index + "#alipay:".length());
					view.alipay(orderNo);
				} else if (url.contains("alipay.com")) {
					loadUrl(view.getWebView(), url);
				} else if (url.contains("alipays://")) {
					// The link is handed to the system only when AliPayUtils.isExist is true for
					// this context. Otherwise the click does nothing.
					if (AliPayUtils.isExist(view.getContext())) {
						Uri uri = Uri.parse(url);
						Intent it = new Intent(Intent.ACTION_VIEW, uri);
						view.getContext().startActivity(it);
					}

				} else if (url.contains("#stocksectionpay")) {
					view.getContext().startActivity(new Intent(view.getContext(), PayHoldActivity.class).putExtra(PayHoldActivity.EXTRAY_PAY_TYPE,
							4));

				} else if (url.contains("#jinsanpay")) {
					view.getContext().startActivity(new Intent(view.getContext(), PayHoldActivity.class).putExtra(PayHoldActivity.EXTRAY_PAY_TYPE,
							5));

				} else if (url.contains("#searchcheck")) {
				} else if (url.contains("#payment:")) {
				} else if (url.contains("#wxpay:")) {
					int index = url.indexOf("#wxpay:");
					String orderNo = url.substring(index + "#wxpay:".length());
					view.wxpay(orderNo, "");
				} else if (url.contains("#wxpayfund:")) {
					int index = url.indexOf("#wxpayfund:");
					String orderNo = url.substring(index + "#wxpayfund:".length());
					view.wxpay(orderNo, "fund");
				} else if (url.contains("#paysuccess")) {
					view.getContext().finish();
				} else if (url.contains("#viewpoint:")) {

					int index = url.indexOf("#viewpoint:");
					// The id is the first colon-separated piece after the token: #viewpoint:12:x
					// gives 12, and an empty tail gives an empty id.
					String[] temp = url.substring(index + "#viewpoint:".length()).split(":");
					String pointId = temp.length > 0 ? temp[0] : "";
					CongTouPointWebActivity.display(view.getContext(), pointId);

				} else if (url.contains("#trdUrl")) {
					// The remaining URL is opened by whichever app handles ACTION_VIEW, outside
					// this WebView and without the white-list check.
					Uri uri = Uri.parse(url.replace("#trdUrl", ""));
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					view.getContext().startActivity(it);
				} else if (url.contains("#chat")) {
					Intent intent = new Intent(view.getContext(), MQConversationActivity.class);
					intent.putExtra("product", "消息");
					view.getContext().startActivity(intent);
				} else if (url.contains("experience/ticketpurchase")) {
					ZMWebActivity.displayCommonWithAuth(view.getContext(), "体验券", url);
				} else if (url.contains("#stocksection")) {
					view.getContext().startActivity(new Intent(view.getContext(), StocksectionHisActivity.class));
				} else if (url.contains("hzcfcenter") || url.contains("zhongyingtougu")) {
					view.getContext().startActivity(new Intent(view.getContext(), F9WebActivity.class).putExtra("url", url));

				} else if (isWhiteDomain(view.getContext(), url)) {
					// Other URLs open in a new ZMWebActivity only when their host is white-listed;
					// the rest are dropped.
					ZMWebActivity.display(view.getContext(), url);
				}
			} catch (Exception e) {
				// On any exception the URL is loaded in place, still only for a white-listed host.
				// By then any #login token has already been removed.
				ZMLog.Loge(TAG, e.getMessage());
				loadWhiteUrl(view.getContext(), view.getWebView(), url);
			}
		}
		return true;
	}

	public static boolean isWhiteDomain(Context context, String url) {
		String domain = url;
		int start = domain.indexOf("//");
		if (start <= 0) {
			start = 0;
		} else {
			start += 2;
		}
		domain = domain.substring(start);
		int end = domain.indexOf("/");
		if (end <= 0) {
			end = domain.length();
		}
		domain = domain.substring(0, end);
		domain = Uri.parse("http://" + domain).getHost();

		// The server list from Session wins. The bundled local_whitedomain array is used only when
		// there is no system info or it holds no list.
		List<String> white = Session.INSTANCE.getSystemInfo() == null ? null : Session.INSTANCE.getSystemInfo().getWhiteDomain();
		if (white == null) {
			white = Arrays.asList(context.getResources().getStringArray(R.array.local_whitedomain));
		}
		boolean isWhiteDomain = false;
		for (String w : white) {
			if (("." + domain).endsWith("." + w)) {
				isWhiteDomain = true;
				break;
			}
		}
		return isWhiteDomain;
	}

	/**
	 * 
	 * @Title: loadUrl
	 * @Description: 加载网页地址
	 * @param web
	 * @param url
	 */
	public static void loadUrl(WebView web, String url) {
		String fullUrl = appendParams(url);
		if (TextUtils.isEmpty(fullUrl)) {
			ZMLog.Logw(TAG, "url is empty");
		} else {
			ZMLog.Logw(TAG, "url  = " + url);
			web.loadUrl(fullUrl);
		}
	}

	/**
	 * Returns whether a load started, which lets ZMBasicWebView close its progress dialog for a
	 * rejected URL.
	 */
	public static boolean loadWhiteUrl(Context context, WebView web, String url) {
		boolean loaded = false;
		if (isWhiteDomain(context, url)) {
			loadUrl(web, url);
			loaded = true;
		}
		return loaded;
	}

	public static String appendParams(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		} else {
			if (url.contains("#")) {
				url = url.substring(0, url.indexOf("#"));
			}

			if (!url.contains("?")) {
				url += "?";
			} else {
				url += "&";
			}

			// Only the channel is URL-encoded; if encoding throws, the raw channel is appended.
			String qd = ZMApplication.getInstance().getChannel();
			try {
				qd = URLEncoder.encode(qd, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return url + "token=" + ZMApplication.getInstance().getToken() + "&_u=" + ZMApplication.getInstance().getUid() + "&_o=" + ZMApplication
					.getInstance().getOsType() + "&_v=" + ZMApplication.getInstance().getVersion() + "&_vn=1&_qd=" + qd;
		}
	}

}
