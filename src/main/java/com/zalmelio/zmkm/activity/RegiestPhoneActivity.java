/*
 * First registration step on top of SmsCodeActivity. It sends a registration SMS and checks the
 * entered code with the server. On success it opens RegiestPhoneConfirmActivity with the phone and
 * code. The screen closes itself in onResume once the user is logged in.
 */
package com.zalmelio.zmkm.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.api.UserApi;

import la.zmkm.lib.utils.StringUtils;
import la.zmkm.lib.utils.ZMTips;
import la.zmkm.lib.volley.ZMCallback;

/**
 * 手机号注册（第一步：手机号、图形验证码、短信验证码）
 */
public class RegiestPhoneActivity extends SmsCodeActivity {
    @InjectView(R.id.tv_next) TextView tvNext;

    @Override
    protected int getContentView() {
        return R.layout.activity_regiest_phone;
    }

    @Override
    protected void onCreateViewCompleted() {
        setTitle("注册");
        super.onCreateViewCompleted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ZMApplication.login()) {//注册完成（已登录）就退出
            finish();
        }
    }

    @Override
    protected void sendSms(String phone, String pictureCode, String verify, ZMCallback<String> callback) {
        UserApi.regiest_sms(phone, pictureCode, verify, callback);
    }

    @OnClick(R.id.tv_next) void onNext() {
        // Kept final because the async callback below reads both values.
        final String ph = etPhone.getText().toString();
        final String c = etCode.getText().toString();
        if (!StringUtils.isMobile(ph)) {
            ZMTips.showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(c)) {
            ZMTips.showToast("请输入验证码");
        } else {
            UserApi.verifySms(ph, c, new ZMCallback<Boolean>(this, Boolean.class, true, "正在验证...") {
                @Override
                public void onSuccess(Boolean ok) {
                    // A null or false reply counts as a wrong code.
                    if (ok != null && ok) {
                        Intent intent = new Intent(mActivity, RegiestPhoneConfirmActivity.class);
                        // This screen stays open underneath; it closes in onResume once
                        // registration has logged the user in.
                        intent.putExtra("phone", ph);
                        intent.putExtra("code", c);
                        startActivity(intent);
                    } else {
                        ZMTips.showToast("验证码错误");
                    }
                }
            });
        }
    }

    @Override
    protected void checkCommitBtnEnable() {
        String moblie = etPhone.getText().toString().trim();
        String vcode = etCode.getText().toString().trim();
        // Same enabling rule as the login screen: a valid mobile number and a non-blank code.
        tvNext.setEnabled(StringUtils.isMobile(moblie) && StringUtils.isInputEnable(vcode));
    }

    public static void display(Context context) {
        context.startActivity(new Intent(context, RegiestPhoneActivity.class));
    }
}
