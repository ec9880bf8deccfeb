/*
 * Exercises the app's request classes SystemApi, Api and UserApi under Robolectric, against the
 * backend that the static block sets up once through Idle.backend(). Idle.fresh() runs before each
 * test. Each test starts a request with a callback and waits with Idle.until for a field that the
 * callback sets. It then checks the parsed model, a list with its total, the error message, or the
 * login state that ZMApplication keeps. Recorder stores every callback argument, so one class
 * serves single results, lists, errors and the not-logged-in path.
 */
package com.zalmelio.zmkm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.model.AdModel;
import com.zalmelio.zmkm.model.HomeBannerModel;
import com.zalmelio.zmkm.model.user.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import la.zmkm.lib.volley.ZMCallback;
import la.zmkm.lib.volley.ZMTokenCallback;

/** The request layer through the app's own Api classes against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /**
     * Runs before every test so that each starts from the state Idle.fresh() restores; the login
     * tests assume that no user is carried over from an earlier test.
     */
    @Before
    public void fresh() {
        Idle.fresh();
    }

    static {
        // The static block runs once when the class loads, before any test instance exists or any
        // request is made.
        Idle.backend();
    }

    private final Context app = RuntimeEnvironment.getApplication();

    /** Records what a callback received. */
    static class Recorder<T> extends ZMTokenCallback<T> {
        T data;
        List<T> list;
        /**
         * Stays -1 until onSuccesss runs, so a list result with zero items can be told apart from
         * no list result at all.
         */
        int total = -1;
        int errorCode;
        String errorMsg;
        /**
         * A counter rather than a flag, because the logged-out test expects two calls: one before
         * the request and one for the server's reply.
         */
        int notLogin;
        /**
         * Set in onDestory; the tests wait on it as the sign that the request has finished,
         * whatever the outcome.
         */
        boolean done;

        Recorder(Context context, Class<T> clazz) {
            super(context, clazz);
        }

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onSuccesss(List<T> data, int totalCount) {
            list = data;
            total = totalCount;
        }

        @Override
        public void onError(int errorCode, String errMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errMsg;
            // Passes the error on to the base class so that its own handling still runs; the
            // code-3000 test expects that path to end in notLogin.
            super.onError(errorCode, errMsg);
        }

        @Override
        public void notLogin() {
            notLogin++;
        }

        @Override
        public void onDestory() {
            done = true;
        }
    }

    @Test
    public void modelParsedIntoOnSuccess() {
        final AtomicReference<AdModel> ad = new AtomicReference<>();
        SystemApi.launcherAd(new ZMCallback<AdModel>(app, AdModel.class) {
            @Override
            public void onSuccess(AdModel data) {
                ad.set(data);
            }
        });
        Idle.until(() -> ad.get() != null);
        assertEquals("春季投资节", ad.get().getJumpTitle());
        assertTrue(ad.get().getImage().endsWith("spring.png"));
    }

    @Test
    public void listParsedIntoOnSuccesssWithTotal() {
        Recorder<HomeBannerModel> r = new Recorder<>(app, HomeBannerModel.class);
        Api.getHomeBanner(r);
        Idle.until(() -> r.done);
        // The total reported alongside the list must equal the list size, so this request returns
        // the whole banner list in one page.
        assertEquals(r.list.size(), r.total);
        assertTrue(r.total > 0);
    }

    @Test
    public void loginWithWrongPasswordIsRefusedWithItsMessage() {
        Recorder<User> r = new Recorder<>(app, User.class);
        UserApi.login_phone("13800138000", "wrong", r);
        Idle.until(() -> r.errorMsg != null);
        assertEquals("密码错误", r.errorMsg);
        // A refused login must leave ZMApplication logged out.
        assertFalse(ZMApplication.login());
    }

    @Test
    public void loginThenTokenRequestCarriesTheUser() {
        Recorder<User> r = new Recorder<>(app, User.class);
        UserApi.login_phone("13800138000", "abc12345", r);
        Idle.until(() -> r.done);
        // errorMsg stays null unless onError ran.
        assertEquals(null, r.errorMsg);
        // The login callback only hands back the User; storing it in ZMApplication is what gives
        // the following token request its token.
        ZMApplication.login(r.data);
        assertTrue(ZMApplication.login());

        Recorder<User> sync = new Recorder<>(app, User.class);
        UserApi.syncInfo(sync);
        Idle.until(() -> sync.done);
        assertEquals("聪头用户", sync.data.getShow_name());
        assertEquals(0, sync.notLogin);
    }

    @Test
    public void tokenRequestWhileLoggedOutCallsNotLogin() {
        Recorder<User> r = new Recorder<>(app, User.class);
        UserApi.syncInfo(r);
        // With no token, notLogin fires synchronously, before the request has been answered.
        assertEquals("no token: notLogin at once", 1, r.notLogin);
        Idle.until(() -> r.done);
        assertEquals("and the server's 3000 again", 2, r.notLogin);
    }

    @Test
    public void code3000TakesTheNotLoggedInPath() {
        // The token is one the backend rejects, so the request is still sent, and the reply code
        // 3000 is the only source of the single notLogin call.
        User stale = new User();
        stale.setToken("expired-token");
        ZMApplication.login(stale);
        Recorder<User> r = new Recorder<>(app, User.class);
        UserApi.syncInfo(r);
        Idle.until(() -> r.done);
        assertEquals(3000, r.errorCode);
        assertEquals(1, r.notLogin);
    }
}
