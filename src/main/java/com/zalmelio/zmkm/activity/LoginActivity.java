/*
 * Handles phone-and-password login. Two text watchers and onResume re-run checkBtnEnable, so the
 * login button is enabled only for a valid mobile number and a usable password. The click handler
 * checks both again, calls the phone login API, stores the returned user in the application and
 * closes. onResume also closes the screen as soon as a user is logged in. Other taps open
 * registration, password recovery, code login or WeChat login.
 */
package com.zalmelio.zmkm.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.api.UserApi;
import com.zalmelio.zmkm.model.user.User;
import com.zalmelio.zmkm.ui.ClearEditText;

import la.zmkm.lib.utils.StringUtils;
import la.zmkm.lib.utils.ZMTips;
import la.zmkm.lib.volley.ZMCallback;

/**
 * 用户登录
 */

public class LoginActivity extends BaseLoginActivity {


    @InjectView(R.id.et_login_phone)
    ClearEditText etLoginPhone;

    @InjectView(R.id.et_login_password)
    ClearEditText etLoginPassword;

    @InjectView(R.id.btn_login_phone)
    Button btnLoginPhone;

    @InjectView(R.id.ic_pass_status)
    ImageView icPassStatus;

    @Override
    protected int getContentView() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void onCreateViewCompleted() {
        setTitle("登录");
        setRightText("快速注册");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A login completed elsewhere while this screen was in the background closes it on return.
        if (ZMApplication.login()) {
            finish();
        } else {
            checkBtnEnable();
        }
    }

    @Override
    protected void onClickRight() {
        // The right title-bar action opens phone registration.
        RegiestPhoneActivity.display(LoginActivity.this);
    }

    private void initView() {
        // Each edit to either field re-evaluates the button state; only afterTextChanged does any
        // work.
        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnEnable();
            }
        });
        etLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnEnable();
            }
        });
    }

    @OnClick(R.id.btn_login_phone)
    void onClickLogin() {
        String ph = etLoginPhone.getText().toString();

        // The phone is validated before the password, so only the first failing field is reported.
        if (!StringUtils.isMobile(ph)) {
            ZMTips.showToast("请输入正确的手机号");
            return;
        }

        String pd = etLoginPassword.getText().toString();

        if (TextUtils.isEmpty(pd)) {
            ZMTips.showToast("密码不能为空");
            return;
        }

        UserApi.login_phone(ph, pd, new ZMCallback<User>(this, User.class, true, "正在登录...") {
            @Override
            public void onSuccess(User user) {
                // The user is stored before finish, so the screen returned to sees the logged-in
                // state.
                ZMApplication.login(user);
                finish();
            }
        });
    }


    @OnClick(R.id.ic_pass_status)
    void icPassStatus(View view) {
        // The icon's selected flag records whether the password is shown: selected means visible
        // text, unselected means masked.
        if (view.isSelected()) {
            view.setSelected(false);
            // Switching the input type changes how the field renders the password, either masked
            // or as plain visible text.
            etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            view.setSelected(true);
            etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }

    @OnClick(R.id.tv_getback_psw)
    void onGetbackPsw() {
        GetBackPswActivity.display(LoginActivity.this);
    }

    @OnClick(R.id.tv_vcode_login)
    public void fastLogin() {
        FastLoginActivity.display(mActivity);
    }

    @OnClick(R.id.item_wechat)
    void loginWeixin() {
        // WeChat login is delegated to doLoginWeixin of the base login class.
        doLoginWeixin();
    }

    @OnClick(R.id.item_sina)
    void loginSina() {

    }

    @OnClick(R.id.item_qq)
    void loginQQ() {

    }


    public static void display(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 检测按钮可用
     */
    public void checkBtnEnable() {
        // Both values are trimmed before validation, so surrounding spaces do not affect the
        // result.
        String moblie = etLoginPhone.getText().toString().trim();
        String pass = etLoginPassword.getText().toString().trim();
        if (StringUtils.isMobile(moblie) && StringUtils.isInputEnable(pass)) {
            btnLoginPhone.setEnabled(true);
        } else {
            btnLoginPhone.setEnabled(false);
        }
    }

    public static void display(Context from, String code) {
        Intent intent = new Intent(from, LoginActivity.class);
        intent.putExtra("code", code);
        from.startActivity(intent);
    }
}
