package com.zalmelio.zmkm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.api.UserApi;
import com.zalmelio.zmkm.model.CodeImg;
import com.zalmelio.zmkm.ui.ClearEditText;

import la.zmkm.lib.utils.ImageUtil;
import la.zmkm.lib.utils.StringUtils;
import la.zmkm.lib.utils.ZMTips;
import la.zmkm.lib.volley.ZMCallback;

/**
 * 找回密码
 */
public class GetBackPswActivity extends CommonActivity {
    @InjectView(R.id.et_phone) ClearEditText etPhone;
    @InjectView(R.id.et_picture_code) ClearEditText etPictureCode;
    @InjectView(R.id.iv_picture) ImageView ivPicture;
    @InjectView(R.id.et_code) ClearEditText etCode;
    @InjectView(R.id.tv_getvcode) TextView tvGetVcode;
    @InjectView(R.id.et_password) ClearEditText etPassword;
    @InjectView(R.id.tv_commit) TextView tvCommit;

    private TimeCount timeCount;
    String verify;

    @Override
    protected int getContentView() {
        return R.layout.activity_getback_psw;
    }

    @Override
    protected void onCreateViewCompleted() {
        setTitle("找回密码");
        initView();
        getPictureCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkVcodeBtnEnable();
        checkCommitBtnEnable();
    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        timeCount = new TimeCount(60000, 1000);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                checkVcodeBtnEnable();
                checkCommitBtnEnable();
            }
        };
        etPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
    }

    @OnClick(R.id.iv_picture)
    public void getPictureCode() {
        Api.codeImg(new ZMCallback<CodeImg>(mActivity, CodeImg.class) {
            @Override
            public void onSuccess(CodeImg codeImg) {
                Bitmap bitmap = ImageUtil.stringtoBitmap(codeImg.getImg());
                if (bitmap != null) {
                    ivPicture.setImageBitmap(bitmap);
                    verify = codeImg.getVerify();
                }
            }
        });
    }

    @OnClick(R.id.tv_getvcode) void onClickSms() {
        final String ph = etPhone.getText().toString();
        final String pc = etPictureCode.getText().toString();
        if (!StringUtils.isMobile(ph)) {
            ZMTips.showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(pc)) {
            ZMTips.showToast("请输入图形验证码");
        } else {
            UserApi.resetPsw_sms(ph, pc, verify, new ZMCallback<String>(this, String.class, true, "请稍后……") {
                @Override
                public void onSuccess(String m) {
                    ZMTips.showToast("发送成功");
                    timeCount.start();
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    getPictureCode();
                    timeCount.cancel();
                    timeCount.onFinish();
                }
            });
        }
    }

    @OnClick(R.id.ic_pass_status)
    void icPassStatus(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            view.setSelected(true);
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }

    @OnClick(R.id.tv_commit) void onCommit() {
        String ph = etPhone.getText().toString();
        String c = etCode.getText().toString();
        String pd = etPassword.getText().toString();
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

    public void checkVcodeBtnEnable() {
        String moblie = etPhone.getText().toString().trim();
        tvGetVcode.setEnabled(StringUtils.isMobile(moblie));
    }

    public void checkCommitBtnEnable() {
        String moblie = etPhone.getText().toString().trim();
        String vcode = etCode.getText().toString().trim();
        String pass = etPassword.getText().toString().trim();
        tvCommit.setEnabled(StringUtils.isMobile(moblie) && StringUtils.isInputEnable(vcode) && StringUtils.isInputEnable(pass));
    }

    public static void display(Context context) {
        context.startActivity(new Intent(context, GetBackPswActivity.class));
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            tvGetVcode.setEnabled(true);
            tvGetVcode.setText("重新获取");
        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvGetVcode.setEnabled(false);
            tvGetVcode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
