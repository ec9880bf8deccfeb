/*
 * Drives WeChat login for subclasses. doLoginWeixin shows a loading dialog and checks that WeChat
 * is installed. It first deletes any stored authorization and only starts a new one once the
 * delete completes. The activity itself is the authorization listener. Each outcome is sent as a
 * message through the inherited handler, and dealwithMessage closes the dialog, then shows a toast
 * or logs in with the returned token. After server login, users without a phone number are asked
 * to bind one.
 */
package com.zalmelio.zmkm.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.api.UserApi;
import com.zalmelio.zmkm.model.user.User;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import la.zmkm.lib.utils.ZMLog;
import la.zmkm.lib.utils.ZMTips;
import la.zmkm.lib.volley.ZMCallback;

public abstract class BaseLoginActivity extends CommonActivity implements UMAuthListener {
	private static final int MSG_SMSSDK_CALLBACK = 1;
	private static final int MSG_AUTH_CANCEL = 2;
	private static final int MSG_AUTH_ERROR = 3;
	private static final int MSG_AUTH_COMPLETE = 4;
	protected void doLoginWeixin() {
		showProgressDialog("正在微信登录...");

		if (!UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
			closeProgressDialog();
			// A missing WeChat app is reported as MSG_AUTH_ERROR, whose toast asks the user to
			// install it.
			handler.sendEmptyMessage(MSG_AUTH_ERROR);
		} else {
			deleteOauth();
		}
	}
	private void authorize() {
		UMShareAPI.get(mActivity).doOauthVerify(mActivity, SHARE_MEDIA.WEIXIN, this);
	}

	private void loginWithWeixinToken(String token, String uid) {
		UserApi.login_weixin(token, uid, new ZMCallback<User>(this, User.class, true, "正在同步用户数据...") {

			@Override
			public void onSuccess(final User user) {
				// Login is stored before the phone check, so BindPhoneActivity can read and update
				// the current user.
				ZMApplication.login(user);
				if (TextUtils.isEmpty(user.getPhone())) {
					// The prompt cannot be cancelled. "Bind" opens BindPhoneActivity and leaves
					// this screen open, while "Cancel" finishes it.
					AlertDialog.Builder b = new AlertDialog.Builder(mActivity).setTitle("提示").setMessage("您尚未绑定手机，请先绑定手机").setPositiveButton("绑定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(mActivity, BindPhoneActivity.class));
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).setCancelable(false);
					b.show();
				} else {
					finish();
				}
			}
		});
	}

	private void deleteOauth() {
		UMShareAPI.get(mActivity).deleteOauth(mActivity,SHARE_MEDIA.WEIXIN, new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) { ZMLog.Loge("LoginActivity", "WEIXIN deleteOauth onStart"); }
			@Override
			public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
				// Authorization is chained here so it always starts after the old authorization is
				// removed. A failed or cancelled delete is mapped to the same messages as a failed
				// or cancelled authorization.
				authorize();
			}
			@Override
			public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) { ZMLog.Loge("LoginActivity","WEIXIN deleteOauth onError"); handler.sendEmptyMessage(MSG_AUTH_ERROR); }
			@Override
			public void onCancel(SHARE_MEDIA share_media, int i) { ZMLog.Loge("LoginActivity","WEIXIN deleteOauth onCancel"); handler.sendEmptyMessage(MSG_AUTH_CANCEL);}

		});
	}

	@Override
	public void onStart(SHARE_MEDIA share_media) {}
	@Override
	public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
		// The token and uid are packed in this order, and dealwithMessage reads them back as
		// objs[0] and objs[1].
		String token = data.get("access_token");
		String uid = data.get("openid");
		Message msg = handler.obtainMessage();
		msg.what = MSG_AUTH_COMPLETE;
		msg.obj = new String[]{token, uid};
		handler.sendMessage(msg);
	}
	@Override
	public void onError(SHARE_MEDIA platform, int action, Throwable t) { handler.sendEmptyMessage(MSG_AUTH_ERROR); }
	@Override
	public void onCancel(SHARE_MEDIA platform, int action) { handler.sendEmptyMessage(MSG_AUTH_CANCEL); }

	@Override
	protected void dealwithMessage(Message msg) {
		// The loading dialog is closed for every message, including codes with no case below.
		closeProgressDialog();
		switch (msg.what) {
			case MSG_AUTH_CANCEL:
				ZMTips.showToast("取消授权");
				break;
			case MSG_AUTH_ERROR:
				ZMTips.showToast("请确保已经安装微信客户端");
				break;
			case MSG_AUTH_COMPLETE:
				String[] objs = (String[]) msg.obj;
				loginWithWeixinToken(objs[0], objs[1]);
				break;
		}
	}

}
