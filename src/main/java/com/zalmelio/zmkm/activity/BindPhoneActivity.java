/*
 * Screen that binds a phone number to the logged-in user. It loads an image captcha and its verify
 * token. The SMS code request needs a valid mobile number and the typed captcha, and a successful
 * send starts a 60-second countdown that blocks resending. Binding requires a 4-character code; on
 * success it updates the cached user's phone, posts BindNewphoneEvent and closes. Button enable
 * states are recalculated on every text change and on resume.
 */
package com.zalmelio.zmkm.activity;

import android.content.Context;
import android.content.Intent;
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
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.api.UserApi;
import com.zalmelio.zmkm.event.BindNewphoneEvent;
import com.zalmelio.zmkm.model.CodeImg;
import com.zalmelio.zmkm.model.user.User;
import com.zalmelio.zmkm.ui.ClearEditText;

import la.zmkm.lib.utils.ImageUtil;
import la.zmkm.lib.utils.StringUtils;
import la.zmkm.lib.utils.ZMTips;
import la.zmkm.lib.volley.ZMCallback;
import la.zmkm.lib.volley.ZMTokenCallback;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends CommonActivity {
    @InjectView(R.id.et_phone) ClearEditText etPhone;
    @InjectView(R.id.et_code) ClearEditText etCode;
    @InjectView(R.id.tv_getvcode) TextView tvGetVcode;
    @InjectView(R.id.tv_bind) TextView tvBind;
    @InjectView(R.id.et_picture_code) ClearEditText etPictureCode;
    @InjectView(R.id.iv_picture) ImageView ivPicture;

    @Override
    protected int getContentView() {
        return R.layout.activity_bindphone;
    }
    @Override
    protected void onCreateViewCompleted() {
        setTitle("绑定手机号");
        initView();
        // The captcha is loaded at once so that verify is set before the user can request an SMS.
        getPictureCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkVcodeBtnEnable();
        checkCommitBtnEnable();
    }

    private void initView() {
        // 60000 ms total with 1000 ms ticks, so the button text counts down one second at a time.
        timeCount = new TimeCount(60000, 1000);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                checkVcodeBtnEnable();
                checkCommitBtnEnable();
            }
        });
        // The code field affects only the bind button; the SMS button depends on the phone number
        // and the countdown.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                checkCommitBtnEnable();
            }
        });
    }

    /**
     * Token of the most recent captcha, sent with the SMS request; it stays null until a captcha
     * image decodes.
     */
    String verify;
    @OnClick(R.id.iv_picture)
    public void getPictureCode() {
        Api.codeImg(new ZMCallback<CodeImg>(mActivity, CodeImg.class) {

            @Override
            public void onSuccess(CodeImg codeImg) {
                Bitmap bitmap = ImageUtil.stringtoBitmap(codeImg.getImg());
                // If the image string fails to decode, both the old image and the old verify token
                // are kept.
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
        // Checks run in order: phone format first, then that a captcha was entered; only one toast
        // is shown.
        if (!StringUtils.isMobile(ph)) {
            ZMTips.showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(pc)) {
            ZMTips.showToast("请输入图形验证码");
        } else {
            UserApi.bindPhoneGetCode(ph,pc,verify,new ZMCallback<String>(this, String.class, true, "请稍后……") {
                @Override
                public void onSuccess(String m) {
                    ZMTips.showToast("发送成功");
                    // counting is set before the timer starts, so checkVcodeBtnEnable keeps the
                    // button disabled while the countdown runs.
                    counting = true;
                    timeCount.start();
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // A failed send loads a fresh captcha and resets the countdown.
                    // CountDownTimer.cancel does not call onFinish, so onFinish is called directly
                    // to restore the button.
                    getPictureCode();
                    timeCount.cancel();
                    timeCount.onFinish();
                }
            });
        }
    }

    @OnClick(R.id.tv_bind) void onBind() {
        final String ph = etPhone.getText().toString();
        if (!StringUtils.isMobile(ph)) {
            ZMTips.showToast("请输入正确的手机号");
        } else {
            String c = etCode.getText().toString();
            if (TextUtils.isEmpty(c)) {
                ZMTips.showToast("请输入验证码");
            } else if (c.length() == 4) {
                UserApi.bindPhone(ph, c, new ZMTokenCallback<Integer>(this, Integer.class, true, "正在绑定...") {

                    @Override
                    public void onSuccess(Integer i) {
                        timeCount.cancel();
                        timeCount.onFinish();
                        // Reads the cached current user, sets the new phone and stores it back.
                        // BaseLoginActivity logs the user in before opening this screen.
                        User user = ZMApplication.getInstance().getCurrentUser();
                        user.setPhone(ph);
                        ZMApplication.getInstance().setUser(user);
                        // Other screens listening on the default EventBus learn that the phone
                        // changed.
                        EventBus.getDefault().post(new BindNewphoneEvent());
                        finish();
                    }
                });
            } else {
                ZMTips.showToast("验证码格式不对");
            }
        }
    }

    private TimeCount timeCount;
    private boolean counting;//倒计时中

    public void checkVcodeBtnEnable() {
        String moblie = etPhone.getText().toString().trim();
        // Enabled only for a valid mobile number while no countdown is running.
        if (StringUtils.isMobile(moblie) && !counting) {
            tvGetVcode.setEnabled(true);
        } else {
            tvGetVcode.setEnabled(false);
        }
    }
    public void checkCommitBtnEnable() {
        String moblie = etPhone.getText().toString().trim();
        String vcode = etCode.getText().toString().trim();
        if (StringUtils.isMobile(moblie) && StringUtils.isInputEnable(vcode)) {
            tvBind.setEnabled(true);
        } else {
            tvBind.setEnabled(false);
        }
    }
    public static void display(Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            // Also called directly after a failed send or a successful bind to reset the button.
            counting = false;
            tvGetVcode.setEnabled(true);
            tvGetVcode.setText("重新获取");
        }
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            tvGetVcode.setEnabled(false);
            // Shows whole seconds left; 45000 ms remaining displays "45s".
            tvGetVcode.setText(millisUntilFinished /1000+"s");
        }
    }
}
