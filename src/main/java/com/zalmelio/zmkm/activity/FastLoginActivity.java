/*
 * Login by phone number and SMS code, built on SmsCodeActivity, which owns the phone, captcha and
 * code fields and the sending of codes. Sending goes to the fastsms endpoint. The login button is
 * enabled only while both inputs look valid. A successful login stores the user through
 * ZMApplication.login and closes the screen.
 */
package com.zalmelio.zmkm.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.api.UserApi;
import com.zalmelio.zmkm.model.user.User;

import la.zmkm.lib.utils.StringUtils;
import la.zmkm.lib.utils.ZMTips;
import la.zmkm.lib.volley.ZMCallback;

/**
 * 验证码登录
 */
public class FastLoginActivity extends SmsCodeActivity {
    @InjectView(R.id.btn_login_phone) Button btnLogin;

    @Override
    protected int getContentView() {
        return R.layout.activity_fast_login;
    }

    @Override
    protected void onCreateViewCompleted() {
        setTitle("验证码登录");
        super.onCreateViewCompleted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen if the user is already logged in when it comes back into view, for
        // example after logging in elsewhere.
        if (ZMApplication.login()) {
            finish();
        }
    }

    @Override
    protected void sendSms(String phone, String pictureCode, String verify, ZMCallback<String> callback) {
        UserApi.fastsms(phone, pictureCode, verify, callback);
    }

    @OnClick(R.id.btn_login_phone) void onClickLogin() {
        String ph = etPhone.getText().toString();
        String c = etCode.getText().toString();
        // Checks the phone first, then the code; only the first failure is shown as a toast.
        if (!StringUtils.isMobile(ph)) {
            ZMTips.showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(c)) {
            ZMTips.showToast("请输入验证码");
        } else {
            // Shows a blocking progress message while the request runs.
            UserApi.fastLogin(ph, c, new ZMCallback<User>(this, User.class, true, "正在登录...") {
                @Override
                public void onSuccess(User user) {
                    ZMApplication.login(user);
                    finish();
                }
            });
        }
    }

    @Override
    protected void checkCommitBtnEnable() {
        String moblie = etPhone.getText().toString().trim();
        String vcode = etCode.getText().toString().trim();
        // Enabled only for a valid mobile number together with a non-blank trimmed code.
        btnLogin.setEnabled(StringUtils.isMobile(moblie) && StringUtils.isInputEnable(vcode));
    }

    public static void display(Context context) {
        context.startActivity(new Intent(context, FastLoginActivity.class));
    }
}
