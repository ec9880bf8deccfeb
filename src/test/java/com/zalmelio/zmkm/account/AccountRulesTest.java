/*
 * Checks the refusals the account jobs rely on, each by the toast or state it produces. toastAfter
 * resets the recorded toasts, runs one action and waits until a toast appears, then returns its
 * text. Each test ends by asserting that no login happened. Every test starts from Idle.fresh, and
 * the backend is created at class load.
 */
package com.zalmelio.zmkm.account;

import static com.zalmelio.zmkm.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.widget.EditText;

import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.FastLoginActivity;
import com.zalmelio.zmkm.activity.LoginActivity;
import com.zalmelio.zmkm.activity.RegiestPhoneActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the account jobs rest on: refusals with their messages. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void fresh() {
        Idle.fresh();
    }

    static {
        Idle.backend();
    }

    static String toastAfter(Runnable r) {
        // Without the reset, a toast from an earlier step would satisfy the wait at once and its
        // old text would be returned.
        ShadowToast.reset();
        r.run();
        // If no toast appears, Idle.until throws an AssertionError after ten seconds.
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginRefusesBadInputAndTheEyeShowsThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Before anything is typed, the login button is disabled.
        assertFalse(login.findViewById(R.id.btn_login_phone).isEnabled());
        type(login, R.id.et_login_phone, "1380013");
        // The checks run in order, each fixing the previous fault: a seven-digit phone, then a
        // missing password, then a wrong one.
        assertEquals("请输入正确的手机号", toastAfter(() -> click(login, R.id.btn_login_phone)));
        type(login, R.id.et_login_phone, "13800138000");
        assertEquals("密码不能为空", toastAfter(() -> click(login, R.id.btn_login_phone)));
        type(login, R.id.et_login_password, "wrong");
        assertEquals("密码错误", toastAfter(() -> click(login, R.id.btn_login_phone)));
        assertFalse(ZMApplication.login());
        assertFalse(login.isFinishing());

        EditText pwd = login.findViewById(R.id.et_login_password);
        // The eye icon toggles the input type: the first click makes the password visible and the
        // second hides it again.
        click(login, R.id.ic_pass_status);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        click(login, R.id.ic_pass_status);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
    }

    @Test
    public void weixinLoginNeedsTheAppAndTheUsersConsent() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("请确保已经安装微信客户端", toastAfter(() -> click(login, R.id.item_wechat)));
        installWeixin();
        // With WeChat installed but a null test account, the authorization ends as cancelled.
        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, null);
        assertEquals("取消授权", toastAfter(() -> click(login, R.id.item_wechat)));
        assertFalse(ZMApplication.login());
    }

    @Test
    public void wrongCaptchaOrSmsCodeIsRefused() {
        String phone = freshPhone();
        FastLoginActivity fast = Robolectric.buildActivity(FastLoginActivity.class).setup().get();
        type(fast, R.id.et_phone, phone);
        typeCaptcha(fast);
        // A wrong picture code is refused as soon as an SMS code is requested.
        type(fast, R.id.et_picture_code, "xxxx");
        assertEquals("图形验证码错误", toastAfter(() -> click(fast, R.id.tv_getvcode)));
        typeCaptcha(fast);
        typeSmsCode(fast, phone);
        String right = Idle.backend().users.smsCodes.get(phone);
        // Picks a code guaranteed to differ from the stored one: if the stored code is "0000" it
        // types "1111", otherwise "0000".
        type(fast, R.id.et_code, right.equals("0000") ? "1111" : "0000");
        assertEquals("短信验证码错误", toastAfter(() -> click(fast, R.id.btn_login_phone)));
        assertFalse(ZMApplication.login());
    }

    @Test
    public void registeringARegisteredPhoneIsRefused() {
        RegiestPhoneActivity reg = Robolectric.buildActivity(RegiestPhoneActivity.class).setup().get();
        type(reg, R.id.et_phone, "13800138000");
        typeCaptcha(reg);
        assertEquals("该手机号已注册", toastAfter(() -> click(reg, R.id.tv_getvcode)));
        // A registered phone is refused before any SMS code is stored for it.
        assertTrue(Idle.backend().users.smsCodes.get("13800138000") == null);
    }
}
