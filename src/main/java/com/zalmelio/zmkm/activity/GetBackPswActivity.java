/*
 * Password-reset screen that reuses the phone, picture-code and SMS-code flow of SmsCodeActivity
 * and adds a password field. It plugs the reset SMS request into sendSms and enables the commit
 * button only when phone, code and password pass the quick checks. On commit it validates again in
 * a fixed order before calling UserApi.resetPsw; success shows a toast and closes the screen.
 */
package com.zalmelio.zmkm.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.api.UserApi;
import com.zalmelio.zmkm.ui.ClearEditText;

import la.zmkm.lib.utils.StringUtils;
import la.zmkm.lib.utils.ZMTips;
import la.zmkm.lib.volley.ZMCallback;

/**
 * 找回密码
 */
public class GetBackPswActivity extends SmsCodeActivity {
    @InjectView(R.id.et_password) ClearEditText etPassword;
    @InjectView(R.id.tv_commit) TextView tvCommit;

    @Override
    protected int getContentView() {
        return R.layout.activity_getback_psw;
    }

    @Override
    protected void onCreateViewCompleted() {
        setTitle("找回密码");
        // super wires the phone and code watchers and fetches the first picture code; etPassword
        // then gets the shared commitWatcher, so typing a password also rechecks the commit
        // button.
        super.onCreateViewCompleted();
        etPassword.addTextChangedListener(commitWatcher);
    }

    @Override
    protected void sendSms(String phone, String pictureCode, String verify, ZMCallback<String> callback) {
        // verify is the id of the picture code currently shown, sent along with the typed picture
        // code.
        UserApi.resetPsw_sms(phone, pictureCode, verify, callback);
    }

    @OnClick(R.id.ic_pass_status)
    void icPassStatus(View view) {
        // The eye icon's selected state tracks visibility: selected shows the password as plain
        // text, and unselected masks it again.
        if (view.isSelected()) {
            view.setSelected(false);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            view.setSelected(true);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }

    @OnClick(R.id.tv_commit) void onCommit() {
        String ph = etPhone.getText().toString();
        String c = etCode.getText().toString();
        String pd = etPassword.getText().toString();
        // Checks run in order and only the first failure is toasted, e.g. a valid phone with an
        // empty code reports the code, not the password.
        if (!StringUtils.isMobile(ph)) {
            ZMTips.showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(c)) {
            ZMTips.showToast("请输入验证码");
        } else if (TextUtils.isEmpty(pd)) {
            ZMTips.showToast("密码不能为空");
        } else if (!StringUtils.checkPassWorld(pd)) {
            ZMTips.showToast("请输入6-16位数字或者字母有效密码");
        } else {
            UserApi.resetPsw(ph, pd, c, new ZMCallback<String>(this, String.class, true, "正在提交...") {
                @Override
                public void onSuccess(String m) {
                    ZMTips.showToast("密码重置成功，请用新密码登录");
                    finish();
                }
            });
        }
    }

    @Override
    protected void checkCommitBtnEnable() {
        String moblie = etPhone.getText().toString().trim();
        String vcode = etCode.getText().toString().trim();
        String pass = etPassword.getText().toString().trim();
        // Trimmed inputs are checked here with isInputEnable, while the password format rule
        // checkPassWorld runs only on commit.
        tvCommit.setEnabled(StringUtils.isMobile(moblie) && StringUtils.isInputEnable(vcode) && StringUtils.isInputEnable(pass));
    }

    public static void display(Context context) {
        context.startActivity(new Intent(context, GetBackPswActivity.class));
    }
}
