/*
 * Final step of phone registration, where the user sets a password. Phone and code come from the
 * launching intent's extras. The confirm button's enabled state follows the password field through
 * a text watcher and onResume. On click, the password is validated and sent with the phone and
 * code through UserApi.regiest_phone. Success logs the returned user in through ZMApplication and
 * closes the screen, and the screen also closes on resume if a user is already logged in.
 */
package com.zalmelio.zmkm.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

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

public class RegiestPhoneConfirmActivity extends CommonActivity {
    @InjectView(R.id.et_regiest_password)
    ClearEditText etRegiestPassword;
    @InjectView(R.id.tv_regiest_confirm)
    TextView tvRegiestConfirm;
    String phone;
    String code;
    @Override
    protected int getContentView() {
        return R.layout.activity_regiest_confirm;
    }

    @Override
    protected void onCreateViewCompleted() {
        setTitle("完成");
        // Read once at creation, then sent unchanged with the password in onRegiest.
        phone=getIntent().getStringExtra("phone");
        code=getIntent().getStringExtra("code");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so returning here after logging in elsewhere closes this screen;
        // otherwise the button state is recomputed from the current text.
        if(ZMApplication.login()){//如果登陆了就退出
            finish();
        }else
            checkCommitBtnEnable();
    }

    private void initView(){
        // Only afterTextChanged acts, rerunning the enable check after every edit.
        etRegiestPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCommitBtnEnable();
            }
        });
    }
    @OnClick(R.id.ic_pass_status)
    void icPassStatus(View view){
        // The icon's selected state records whether the password is shown: selected means visible
        // text, unselected means masked.
        if(view.isSelected()){
            view.setSelected(false);
            etRegiestPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else{
            view.setSelected(true);
            etRegiestPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }
    @OnClick(R.id.tv_regiest_confirm)
    void onRegiest(){
        // The raw text is submitted untrimmed, while the enable check looks at trimmed text.
        String pd = etRegiestPassword.getText().toString();
        if(TextUtils.isEmpty(pd)){
            ZMTips.showToast("密码不能为空");
            return;
        }
        // The toast text asks for a 6–16 character password of digits or letters.
        if(!StringUtils.checkPassWorld(pd)){
            ZMTips.showToast("请输入6-16位数字或者字母有效密码");
            return;
        }
        // The callback gets this activity, User.class as the response type and a "registering"
        // progress message; only success is handled here.
        UserApi.regiest_phone(phone, pd, code, new ZMCallback<User>(this,User.class,true,"正在注册...") {
            @Override
            public void onSuccess(User user) {
                // The user is stored as logged in before finishing, so other screens' onResume
                // login checks see it.
                ZMApplication.login(user);
                RegiestPhoneConfirmActivity.this.finish();
            }
        });
    }
    /**
     * 检查提交按钮是否可用
     */
    public void checkCommitBtnEnable() {
        String pass = etRegiestPassword.getText().toString().trim();
        if (StringUtils.isInputEnable(pass)) {
            tvRegiestConfirm.setEnabled(true);
        } else {
            tvRegiestConfirm.setEnabled(false);
        }
    }


    /**
     * Starts this screen with a bare intent that carries no phone or code extras.
     */
    public static void display(Context context){
        Intent intent = new Intent(context, RegiestPhoneConfirmActivity.class);
        context.startActivity(intent);
    }

}
