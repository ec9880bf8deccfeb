/*
 * Base screen for flows that verify a phone with a picture code and an SMS code. On setup it
 * fetches a picture code and keeps its verify id, which is passed to the subclass's sendSms. A
 * successful send starts a 60-second countdown that disables the get-code button; a failed send
 * fetches a new picture code and resets the button. Text watchers on the phone and code fields
 * re-evaluate both buttons, and subclasses decide through checkCommitBtnEnable when the commit
 * button is enabled.
 */
package com.zalmelio.zmkm.activity;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.model.CodeImg;
import com.zalmelio.zmkm.ui.ClearEditText;

import la.zmkm.lib.utils.ImageUtil;
import la.zmkm.lib.utils.StringUtils;
import la.zmkm.lib.utils.ZMTips;
import la.zmkm.lib.volley.ZMCallback;

/**
 * 手机号 + 图形验证码 + 短信验证码的页面(注册、找回密码、验证码登录),同绑定手机号页面
 */
public abstract class SmsCodeActivity extends CommonActivity {
    @InjectView(R.id.et_phone) ClearEditText etPhone;
    @InjectView(R.id.et_picture_code) ClearEditText etPictureCode;
    @InjectView(R.id.iv_picture) ImageView ivPicture;
    @InjectView(R.id.et_code) ClearEditText etCode;
    @InjectView(R.id.tv_getvcode) TextView tvGetVcode;

    private TimeCount timeCount;
    /**
     * True from a successful send until the countdown ends; keeps the get-code button disabled
     * even when the phone number is valid.
     */
    private boolean counting;//倒计时中
    /**
     * Id of the picture code currently displayed; stays null until an image first decodes.
     */
    String verify;

    /**
     * 其他输入框变化时检查提交按钮
     */
    protected final TextWatcher commitWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void afterTextChanged(Editable s) {
            checkCommitBtnEnable();
        }
    };

    /**
     * 发送短信验证码
     */
    protected abstract void sendSms(String phone, String pictureCode, String verify, ZMCallback<String> callback);

    /**
     * 提交按钮是否可用
     */
    protected abstract void checkCommitBtnEnable();

    @Override
    protected void onCreateViewCompleted() {
        // A 60 s countdown that ticks each second; onTick shows whole seconds left, e.g. 42 500 ms
        // remaining shows 42s.
        timeCount = new TimeCount(60000, 1000);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Phone edits affect both buttons, since each requires a valid mobile number.
                checkVcodeBtnEnable();
                checkCommitBtnEnable();
            }
        });
        etCode.addTextChangedListener(commitWatcher);
        // A picture code is fetched once on setup; tapping the image fetches another.
        getPictureCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks both buttons on resume, so their state matches fields changed or restored while
        // the screen was away.
        checkVcodeBtnEnable();
        checkCommitBtnEnable();
    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            // Cancelling stops ticks from touching views after the screen is destroyed.
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_picture)
    public void getPictureCode() {
        Api.codeImg(new ZMCallback<CodeImg>(mActivity, CodeImg.class) {
            @Override
            public void onSuccess(CodeImg codeImg) {
                Bitmap bitmap = ImageUtil.stringtoBitmap(codeImg.getImg());
                // An image that fails to decode leaves the old picture and the old verify id in
                // place, so the two stay paired.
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
            sendSms(ph, pc, verify, new ZMCallback<String>(this, String.class, true, "请稍后……") {
                @Override
                public void onSuccess(String m) {
                    ZMTips.showToast("发送成功");
                    // counting is set before start, so later phone edits that call
                    // checkVcodeBtnEnable keep the button disabled during the countdown.
                    counting = true;
                    timeCount.start();
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // A failed send fetches a fresh picture code; cancel followed by a direct
                    // onFinish then clears counting and re-enables the button with the retry text.
                    getPictureCode();
                    timeCount.cancel();
                    timeCount.onFinish();
                }
            });
        }
    }

    public void checkVcodeBtnEnable() {
        String moblie = etPhone.getText().toString().trim();
        tvGetVcode.setEnabled(StringUtils.isMobile(moblie) && !counting);
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            // Clearing counting lets checkVcodeBtnEnable enable the button again; here the button
            // is enabled directly, whatever the phone field holds.
            counting = false;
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
