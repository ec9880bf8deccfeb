/*
 * Screen for logging in with a phone number and password. Views and click handlers are bound
 * through the injector, and the screen links to registration and password recovery. A login with
 * valid input goes through UserApi with a LoginCallback. The screen closes itself on resume once
 * the application reports a logged-in user.
 */
package com.zalmelio.zmkm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.api.UserApi;
import com.zalmelio.zmkm.model.user.User;

import la.zmkm.lib.utils.StringUtils;
import la.zmkm.lib.utils.ZMTips;

public class LoginPhoneActivity extends CommonActivity {
	
	@InjectView(R.id.et_login_phone)
	EditText phone;
	@InjectView(R.id.et_login_password)
	EditText password;
	@InjectView(R.id.tv_create_account)
	TextView create_account;
	@InjectView(R.id.tv_getback_psw)
	TextView getback_psw;
	
	/**
	 * Starts this activity from any Context; when the context is not an Activity, Android may
	 * require FLAG_ACTIVITY_NEW_TASK.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, LoginPhoneActivity.class);
		context.startActivity(intent);
	}
	
	@Override
	protected int getContentView() {
		return R.layout.activity_login_phone;
	}

	@Override
	protected void onCreateViewCompleted() {
		setTitle("手机号登录");
		// setFlags replaces every existing paint flag with the underline flag rather than adding
		// it.
		create_account.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		getback_psw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
	}
	
	@OnClick(R.id.btn_login_phone)
	void onClickLogin() {
		String mobile = phone.getText().toString();
		// The phone number is checked first; if it fails, the password is not read and nothing is
		// sent.
		if (!StringUtils.isMobile(mobile)) {
			ZMTips.showToast("请输入正确的手机号");
			return;
		}
		String pswd = password.getText().toString();
		if (TextUtils.isEmpty(pswd)) {
			ZMTips.showToast("密码不能为空");
		} else {
			// The request starts only when both checks pass; the callback gets this activity as
			// both of its first two arguments, the User result type and a progress message.
			UserApi.login_phone(mobile, pswd, new LoginCallback(this, this, User.class, true, "正在登录..."));
		}
	}

	@OnClick(R.id.tv_create_account)
	void onCreateAccount() {
		RegiestPhoneActivity.display(this);
	}
	
	@OnClick(R.id.tv_getback_psw)
	void onGetbackPsw() {
		GetBackPswActivity.display(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Covers a return from the registration or recovery screens after a login elsewhere: this
		// screen closes once a user is logged in.
		if (ZMApplication.login()) {
			finish();
		}
	}
	
}
