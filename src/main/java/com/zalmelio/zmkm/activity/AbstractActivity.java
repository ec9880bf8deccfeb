/*
 * Base class for the app's screens: it registers each screen with ExitAppUtils, reports pages to
 * MobclickAgent, and manages a shared loading dialog and a one-time "login expired" dialog. It
 * also opens the share dialog and requests WeChat or Alipay payment data before handing it to the
 * payment SDK. All work posted to the handler field runs on the main thread. Messages sent to that
 * handler arrive in the dealwithMessage hook, so subclasses can move SDK callbacks onto the UI
 * thread by overriding it.
 */
package com.zalmelio.zmkm.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.alipay.AliPay;
import com.zalmelio.wxpay.WXPay;
import com.zalmelio.wxpay.model.WXPayInfo;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.model.ShareInfo;
import com.zalmelio.zmkm.ui.ShareDialog;
import com.zalmelio.zmkm.ui.dialog.LoadingProgressDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import la.zmkm.lib.activity.BaseActivity;
import la.zmkm.lib.utils.ExitAppUtils;
import la.zmkm.lib.utils.ZMTips;
import la.zmkm.lib.view.SystemServiceDialog;
import la.zmkm.lib.volley.ZMCallback;
import la.zmkm.lib.volley.ZMTokenCallback;

public abstract class AbstractActivity extends BaseActivity {

	/**
	 * Becomes true when doOnCreate runs and false once onDestroy has run, so asynchronous
	 * callbacks can check whether the screen still exists.
	 */
	public boolean isActivityValid;
	public AbstractActivity mActivity;
	/**
	 * When true, onResume and onPause skip the page start and end calls, so a page is not counted
	 * twice when its fragments report themselves. The session-level resume and pause calls are
	 * still made.
	 */
	public boolean userFragement = false;
	/**
	 * Created on first use and reused afterwards; it is only touched inside runnables posted to
	 * the handler.
	 */
	private LoadingProgressDialog _progressDialog;
	//如果Activity已经用了Fragment的pagestart页面结束统计，该值设为true；否则不能设为true
	protected void setUserFragement() {
		userFragement = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// Subclasses that override doOnCreate must call super, or view injection, the validity
		// flag and ExitAppUtils registration are all skipped.
		doOnCreate(savedInstanceState);
	}

	protected void doOnCreate(Bundle savedInstanceState) {
		ButterKnife.inject(this);
		isActivityValid = true;
		ExitAppUtils.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isActivityValid = false;
		ExitAppUtils.getInstance().delActivity(this);
		SystemServiceDialog.setHideStatu();
	}
	/**
	 * Built once per activity. Later notLogin calls only re-show it, so checkout runs just on the
	 * first call.
	 */
	AlertDialog dialog;
	@Override
	public void notLogin() {
		try {
			if (dialog == null) {
				ZMApplication.getInstance().checkout();
				AlertDialog.Builder b = new AlertDialog.Builder(mActivity).setTitle("提醒").setMessage("登陆已失效，请重新登陆！！")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// The login redirect runs only when the user confirms, after the
								// dialog is dismissed.
								ZMApplication.notLogin(mActivity);
							}
						});
				dialog = b.show();
			}
			// Covers later calls after the user has dismissed the dialog; on the first call show()
			// has already made it visible.
			if (!dialog.isShowing()) {
				dialog.show();
			}
		} catch (Exception ignored) {
		}
	}

	@Override
	public void closeProgressDialog() {
		// Posting to the handler keeps dismissal on the main thread, so network callbacks on other
		// threads can call this safely.
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (_progressDialog != null) _progressDialog.dismiss();
				} catch (Exception ignored) {
				}
			}
		});
	}

	@Override
	public void showProgressDialog(String showMsg) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				try {
					if (_progressDialog == null) {
						_progressDialog = new LoadingProgressDialog(mActivity);
					}
					if (!_progressDialog.isShowing()) {
						_progressDialog.show();
					}
				} catch (Exception ignored) {
				}
			}
		});
	}

	/**
	 * Built with the no-argument constructor while the activity is being constructed, so it is
	 * bound to the main looper.
	 */
	protected Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dealwithMessage(msg);
		}
	};

	/**
	 * Empty by default; subclasses switch on msg.what here.
	 */
	protected void dealwithMessage(Message msg) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name is getDisplayTitle(), or the simple class name when that is empty. onPause
		// uses the same rule, so start and end names always match.
		if (!userFragement) {
			String title = getDisplayTitle();
			if (!TextUtils.isEmpty(title)) {
				MobclickAgent.onPageStart(title);
			} else {
				MobclickAgent.onPageStart(getClass().getSimpleName());
			}
		}
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// About 1.6 s after the screen returns to the front, a loading dialog still left open from
		// before is closed.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if (_progressDialog != null && _progressDialog.isShowing())
						closeProgressDialog();
				} catch (Exception ignored) {
				}
			}
		}, 1600);
	}

	/**
	 * The empty default makes analytics fall back to the class name.
	 */
	protected String getDisplayTitle() {
		return "";
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!userFragement) {
			String title = getDisplayTitle();
			if (!TextUtils.isEmpty(title)) {
				MobclickAgent.onPageEnd(title);
			} else {
				MobclickAgent.onPageEnd(getClass().getSimpleName());
			}
		}
		MobclickAgent.onPause(this);
	}

	public void showShare(ShareInfo info) {
		showShare(info, shareListener);
	}

	/**
	 * Default share callbacks: cancel, error and result all close the loading dialog; start does
	 * nothing.
	 */
	UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onCancel(SHARE_MEDIA arg0) {
			closeProgressDialog();
		}

		@Override
		public void onError(SHARE_MEDIA arg0, Throwable arg1) {
			closeProgressDialog();
		}

		@Override
		public void onResult(SHARE_MEDIA arg0) {
			closeProgressDialog();
		}

		@Override
		public void onStart(SHARE_MEDIA arg0) {}
	};

	public void showShare(ShareInfo info, UMShareListener listener) {
		// A null listener falls back to the default one above.
		if (listener == null) listener = shareListener;
		ShareDialog shareDialog = new ShareDialog(mActivity);
		shareDialog.setUMShareListener(listener);
		shareDialog.setShareData(info);
	}

	public void alert(String str) {
		ZMTips.showToast(str);
	}

	public void wxpay(String order_nos, String order_type){
		// "fund" selects the fund payment endpoint; any other value, null included, uses the
		// general one, because equals is called on the literal.
		if ("fund".equals(order_type)) {
			Api.wxpay_fund(order_nos, new ZMTokenCallback<WXPayInfo>(this, WXPayInfo.class, true, "正在获取支付信息") {
				@Override
				public void onSuccess(WXPayInfo wxPayInfo) {
					// The app key comes from string resources and is passed with the server's
					// payment info to the WeChat SDK.
					new WXPay(mActivity, getString(R.string.PAY_WX_APPKEY)).pay(wxPayInfo);
				}

				@Override
				public void onError(int code, String msg) {
					// super.onError runs before the payment-failure toast.
					super.onError(code, msg);
					ZMTips.showToast("网络异常，无法完成支付");
				}
			});
		} else {
			Api.wxpay(order_nos, new ZMTokenCallback<WXPayInfo>(this, WXPayInfo.class, true, "正在获取支付信息") {
				@Override
				public void onSuccess(WXPayInfo wxPayInfo) {
					new WXPay(mActivity, getString(R.string.PAY_WX_APPKEY)).pay(wxPayInfo);
				}

				@Override
				public void onError(int code, String msg) {
					super.onError(code, msg);
					ZMTips.showToast("网络异常，无法完成支付");
				}
			});
		}
	}

	/**
	 * Set to true each time alipay starts a request.
	 */
	public boolean prewAlipay = false;
	public void alipay(String order_nos) {
		prewAlipay = true;
		// Uses ZMCallback rather than ZMTokenCallback and hands the returned string to AliPay
		// unchanged.
		Api.alipay(order_nos, new ZMCallback<String>(mActivity, String.class, true, "正在获取支付信息") {
			@Override
			public void onSuccess(String aliPayInfo) {
				new AliPay(mActivity).pay(aliPayInfo);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every activity result to UMShareAPI, so share and WeChat authorization
		// callbacks can complete.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
