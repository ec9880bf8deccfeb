/*
 * Drives each account job through the real activities under Robolectric. A test builds the screen
 * the user starts on, types and clicks through the Screens helpers, and follows each started
 * intent with open. It then waits with Idle.until for the screen to finish or for an alert to
 * appear. Finally it checks ZMApplication.login() and the user held in Session.INSTANCE. Static
 * setup creates the shared backend once. Each test starts from Idle.fresh and ends with the WeChat
 * test account cleared.
 */
package com.zalmelio.zmkm.account;

import static com.zalmelio.zmkm.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.BindPhoneActivity;
import com.zalmelio.zmkm.activity.FastLoginActivity;
import com.zalmelio.zmkm.activity.GetBackPswActivity;
import com.zalmelio.zmkm.activity.LoginActivity;
import com.zalmelio.zmkm.activity.LoginPhoneActivity;
import com.zalmelio.zmkm.activity.MessageListActivity;
import com.zalmelio.zmkm.activity.RegiestPhoneActivity;
import com.zalmelio.zmkm.activity.RegiestPhoneConfirmActivity;
import com.zalmelio.zmkm.activity.UserInfoActivity;
import com.zalmelio.zmkm.activity.UserNewphoneActivity;
import com.zalmelio.zmkm.event.UserInfoSyncEvent;
import com.zalmelio.zmkm.model.user.User;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The account jobs, each from the screen the user starts it on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void fresh() {
        // Runs before every test, so subscribers and the click switch left behind by an earlier
        // test cannot affect this one.
        Idle.fresh();
    }

    static {
        // Touching the backend at class load creates it before any activity is built.
        Idle.backend();
    }

    /**
     * Counts UserInfoSyncEvent deliveries while this test object is registered. Only the
     * phone-and-password login test registers, and it expects exactly one.
     */
    int syncEvents;

    @Subscribe
    public void onSync(UserInfoSyncEvent e) {
        syncEvents++;
    }

    @After
    public void noWeixinAccount() {
        // The WeChat test and the rules test set a test account; clearing it here keeps that
        // account from carrying into the next test.
        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, null);
    }

    static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Checks the intent's target class first, so a wrong navigation fails here with both class
     * names instead of as a cast or build error later.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void loginWithPhoneAndPasswordReturnsToTheAskingScreen() {
        // A bare Activity asks for UserInfoActivity with auth. The test expects that to start
        // LoginActivity instead, while the asking screen stays underneath.
        Activity asking = Robolectric.buildActivity(Activity.class).setup().get();
        ZMApplication.startActivityWithAuth(asking, UserInfoActivity.class);
        LoginActivity login = open(LoginActivity.class, started(asking));
        // Registered only after the login screen is built and unregistered once it finishes, so
        // syncEvents counts just the sync caused by this login.
        EventBus.getDefault().register(this);
        type(login, R.id.et_login_phone, "13800138000");
        type(login, R.id.et_login_password, "abc12345");
        assertTrue(login.findViewById(R.id.btn_login_phone).isEnabled());
        click(login, R.id.btn_login_phone);
        // Idle.until runs the paused main looper until the login screen finishes, or fails after
        // ten seconds.
        Idle.until(login::isFinishing);
        EventBus.getDefault().unregister(this);

        assertTrue(ZMApplication.login());
        assertEquals("聪头用户", Session.INSTANCE.getUser().getShow_name());
        assertEquals(1, syncEvents);
    }

    @Test
    public void weixinLoginOfAUserWithoutPhoneAsksToBindOne() {
        installWeixin();
        Map<String, String> account = new HashMap<>();
        account.put("access_token", "wx-token");
        // Deriving the openid from freshPhone gives each run a different WeChat identity.
        account.put("openid", "openid-" + freshPhone());
        UMShareAPI.setTestAccount(SHARE_MEDIA.WEIXIN, account);
        LoginActivity login = loginScreen();
        click(login, R.id.item_wechat);
        Idle.until(() -> alert("您尚未绑定手机，请先绑定手机") != null);

        // The session is already logged in as the WeChat user before any phone is bound; binding
        // is only offered afterwards.
        assertTrue(ZMApplication.login());
        assertTrue(Session.INSTANCE.getUser().getShow_name().startsWith("微信用户"));
        click(alert("您尚未绑定手机，请先绑定手机").getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(BindPhoneActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void registerByPhoneLogsTheNewUserIn() {
        LoginActivity login = loginScreen();
        click(row(login.getWindow().getDecorView(), "快速注册"));
        RegiestPhoneActivity reg = open(RegiestPhoneActivity.class, started(login));
        String phone = freshPhone();
        type(reg, R.id.et_phone, phone);
        typeCaptcha(reg);
        typeSmsCode(reg, phone);
        click(reg, R.id.tv_next);
        Intent next = started(reg);
        // The SMS step hands the phone to the confirm screen through the "phone" extra, and the
        // confirm screen then sets the password.
        assertEquals(phone, next.getStringExtra("phone"));
        RegiestPhoneConfirmActivity confirm = open(RegiestPhoneConfirmActivity.class, next);
        type(confirm, R.id.et_regiest_password, "new12345");
        click(confirm, R.id.tv_regiest_confirm);
        Idle.until(confirm::isFinishing);

        assertTrue(ZMApplication.login());
        assertEquals(phone, Session.INSTANCE.getUser().getPhone());
    }

    @Test
    public void resetPasswordThenTheNewOneLogsIn() {
        String phone = freshPhone();
        // The account is created directly in the backend with a known old password, so only the
        // reset can make "fresh678" valid.
        Idle.backend().users.create(phone, "old12345");
        LoginActivity login = loginScreen();
        click(login, R.id.tv_getback_psw);
        GetBackPswActivity reset = open(GetBackPswActivity.class, started(login));
        type(reset, R.id.et_phone, phone);
        typeCaptcha(reset);
        typeSmsCode(reset, phone);
        type(reset, R.id.et_password, "fresh678");
        click(reset, R.id.tv_commit);
        Idle.until(reset::isFinishing);
        assertEquals("密码重置成功，请用新密码登录", ShadowToast.getTextOfLatestToast());

        // The login screen that started the reset is still open, and it is reused to prove the new
        // password works.
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_password, "fresh678");
        click(login, R.id.btn_login_phone);
        Idle.until(login::isFinishing);
        assertEquals(phone, Session.INSTANCE.getUser().getPhone());
    }

    @Test
    public void loginWithAnSmsCode() {
        String phone = freshPhone();
        Idle.backend().users.create(phone, "abc12345");
        LoginActivity login = loginScreen();
        click(login, R.id.tv_vcode_login);
        FastLoginActivity fast = open(FastLoginActivity.class, started(login));
        type(fast, R.id.et_phone, phone);
        typeCaptcha(fast);
        typeSmsCode(fast, phone);
        click(fast, R.id.btn_login_phone);
        Idle.until(fast::isFinishing);

        assertTrue(ZMApplication.login());
        assertEquals(phone, Session.INSTANCE.getUser().getPhone());
    }

    @Test
    public void changeTheBoundPhoneFromTheProfile() {
        String old = freshPhone(), phone = freshPhone();
        // The user is logged in first, because the profile screen shows the bound phone as a
        // clickable row.
        logIn(old, "abc12345");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Idle.until(() -> row(info.getWindow().getDecorView(), old) != null); // its click comes with the user sync
        click(row(info.getWindow().getDecorView(), old));
        UserNewphoneActivity shown = open(UserNewphoneActivity.class, started(info));
        assertEquals(old, ((TextView) shown.findViewById(R.id.tv_phone)).getText().toString());
        click(shown, R.id.btn_new_phone);
        BindPhoneActivity bind = open(BindPhoneActivity.class, started(shown));
        type(bind, R.id.et_phone, phone);
        typeCaptcha(bind);
        typeSmsCode(bind, phone);
        click(bind, R.id.tv_bind);
        Idle.until(bind::isFinishing);

        assertTrue("BindNewphoneEvent closes the screen", shown.isFinishing());
        assertEquals(phone, Session.INSTANCE.getUser().getPhone());
        assertNotNull(Idle.backend().users.byPhone(phone));
    }

    @Test
    public void expiredTokenLeadsToTheLoginScreen() {
        User user = logIn(freshPhone(), "abc12345");
        // Dropping the token from the backend makes the saved login invalid. The next request,
        // from MessageListActivity, should then bring up the expired-login alert and log the user
        // out.
        Idle.backend().users.tokens.remove(user.getToken());
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        Idle.until(() -> alert("登陆已失效，请重新登陆！！") != null);

        assertFalse(ZMApplication.login());
        click(alert("登陆已失效，请重新登陆！！").getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), started(messages).getComponent().getClassName());
    }

    @Test
    public void olderLoginPhoneScreenStillLogsIn() {
        // Built without any intent extras: the older phone login screen must log in on its own.
        LoginPhoneActivity old = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        type(old, R.id.et_login_phone, "13800138000");
        type(old, R.id.et_login_password, "abc12345");
        click(old, R.id.btn_login_phone);
        Idle.until(old::isFinishing);
        assertTrue(ZMApplication.login());
    }
}
