/*
 * Opens ZMWebActivity through its display* entry points and checks what the WebView and views end
 * up with. An auth page sends a logged-out user to LoginActivity, and once logged in it loads with
 * token, user id, platform and version parameters. A chat page gets a close button, a failed load
 * shows the error view until reload, resume pushes the user to the page as onRefresh JSON, and
 * pull-to-refresh reloads. The helpers login(), open() and loaded() are also used by
 * WebDialogTest. Every test starts logged out.
 */
package com.zalmelio.zmkm.webapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.LoginActivity;
import com.zalmelio.zmkm.model.user.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import la.zmkm.lib.gson.GsonUtils;

/** Job "open a web page": ZMWebActivity.display* → the URL with its parameters in the WebView, title bar, error view. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    static {
        Idle.backend();
    }

    /**
     * The page every test opens; assertions compare the loaded URL against it with the app's
     * parameters appended.
     */
    static final String PAGE = "http://127.0.0.1:1/bao/ctcoin";

    /**
     * Each test begins logged out, so auth pages go to login unless the test calls login().
     */
    @Before
    public void loggedOut() {
        Idle.fresh();
        Session.INSTANCE.setUser(null);
    }

    /** Logs a fresh account in; returns its user. */
    static User login(String phone) {
        // An account already made for this phone, by this or an earlier test, is reused; otherwise
        // one is created.
        JsonObject a = Idle.backend().users.byPhone(phone);
        if (a == null) {
            a = Idle.backend().users.create(phone, "abc12345");
        }
        // The sign-in answer is parsed into a User and handed to ZMApplication.login, so later
        // URLs and onRefresh calls carry its token and id.
        User user = GsonUtils.create().fromJson(Idle.backend().users.signIn(a), User.class);
        ZMApplication.login(user);
        return user;
    }

    /** Follows the intent a display* call started into the activity it names. */
    static ZMWebActivity open(Activity from) {
        // Each call consumes one started intent, so every display* call needs its own open(). The
        // assertion fails if the next intent names another activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ZMWebActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume; idling then runs the work
        // those steps posted.
        ZMWebActivity page = Robolectric.buildActivity(ZMWebActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return page;
    }

    /**
     * The last URL given to loadUrl, which also catches javascript: calls such as onRefresh.
     */
    static String loaded(ZMWebActivity page) {
        return shadowOf(page.getWebView().getWebView()).getLastLoadedUrl();
    }

    @Test
    public void pageWithAuthAsksLoginThenLoadsWithTokenAndParams() {
        Activity from = Robolectric.setupActivity(Activity.class);
        ZMWebActivity.displayCommonWithAuth(from, "聪头币", PAGE + "#top");
        // Logged out, the auth call starts LoginActivity instead. Reading that intent here also
        // clears it, so open() below sees the ZMWebActivity intent.
        assertEquals(LoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());

        User user = login("13900001101");
        ZMWebActivity.displayCommonWithAuth(from, "聪头币", PAGE + "#top");
        ZMWebActivity page = open(from);
        String url = loaded(page);
        assertTrue(url, url.startsWith(PAGE + "?token=" + user.getToken() + "&_u=" + user.getId() + "&_o=android&_v="));
        assertTrue(url, url.contains("&_vn=1&_qd="));
        assertEquals("聪头币", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE,
                page.getWebView().getWebView().getSettings().getMixedContentMode());

        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void chatPageHasTheRobotCloseButton() {
        Activity from = Robolectric.setupActivity(Activity.class);
        ZMWebActivity.displayChat(from, "诊股", PAGE);
        ZMWebActivity page = open(from);
        View close = page.findViewById(R.id.iv_close_page);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(page.isFinishing());

        // A plain display() call leaves the close button hidden.
        ZMWebActivity.display(from, PAGE);
        assertEquals(View.GONE, open(from).findViewById(R.id.iv_close_page).getVisibility());
    }

    @Test
    public void loadErrorShowsTheErrorViewAndReloadLoadsAgain() {
        Activity from = Robolectric.setupActivity(Activity.class);
        ZMWebActivity.displayCommon(from, "标题", PAGE, false);
        ZMWebActivity page = open(from);
        WebView web = page.getWebView().getWebView();
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, PAGE, null);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the error comes between the start and finish
        // callbacks.
        client.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        client.onPageFinished(web, PAGE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_error).getVisibility());
        assertEquals("", ((TextView) page.findViewById(R.id.title)).getText().toString());

        // Blanks the last loaded URL so the check below proves the reload made a new load.
        web.loadUrl("about:blank");
        page.findViewById(R.id.iv_error_reload).performClick();
        shadowOf(getMainLooper()).idle(); // ButterKnife's click debouncer re-enables itself on the looper
        assertEquals(View.GONE, page.findViewById(R.id.rl_error).getVisibility());
        // Logged out, token and _u go in empty: ?token=&_u=&_o=android.
        assertTrue(loaded(page).startsWith(PAGE + "?token=&_u=&_o=android"));
    }

    @Test
    public void resumeTellsThePageTheUser() {
        Activity from = Robolectric.setupActivity(Activity.class);
        ZMWebActivity.display(from, PAGE);
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<ZMWebActivity> c =
                Robolectric.buildActivity(ZMWebActivity.class, intent).setup();
        // Each pause and resume pushes the current user to the page as
        // javascript:onRefresh('<json>'); with no user the JSON is {}.
        c.pause().resume();
        assertEquals("javascript:onRefresh('{}')", loaded(c.get()));

        User user = login("13900001102");
        c.pause().resume();
        assertTrue(loaded(c.get()), loaded(c.get()).startsWith("javascript:onRefresh('{"));
        assertTrue(loaded(c.get()).contains("\"token\":\"" + user.getToken() + "\""));
        user.setShow_name("老\"王"); // a quote in the user's data stays escaped in the script
        c.pause().resume();
        // Worked example: the name 老"王 becomes "老\"王" in the JSON, and that backslash is doubled
        // again to "老\\"王" so the JSON holds inside the single-quoted script string.
        assertTrue(loaded(c.get()), loaded(c.get()).contains("\"老\\\\\"王\""));
        assertFalse(c.get().isFinishing());
    }

    @Test
    public void pullToRefreshReloadsExceptOnPagesThatTurnItOff() {
        Activity from = Robolectric.setupActivity(Activity.class);
        ZMWebActivity.display(from, PAGE);
        ZMWebActivity page = open(from);
        WebView web = page.getWebView().getWebView();
        // Blanks the last URL so the check after the refresh shows the page was loaded again.
        web.loadUrl("about:blank");
        in.srain.cube.views.ptr.PtrFrameLayout ptr =
                (in.srain.cube.views.ptr.PtrFrameLayout) page.findViewById(R.id.rp_public_list_framelayout);
        ptr.autoRefresh(true);
        // 120 frames of 16 ms give about 1.9 s of clock time for the refresh animation and the
        // reload it ends in.
        for (int i = 0; i < 120; i++) { // ultra-ptr scrolls frame by frame: step the clock by hand
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(16));
            // At most 100 tasks a frame, so tasks that keep reposting can't hang the loop.
            for (int k = 0; k < 100 && !shadowOf(getMainLooper()).isIdle(); k++) {
                shadowOf(getMainLooper()).runOneTask();
            }
        }
        assertTrue(loaded(page), loaded(page).startsWith(PAGE + "?token="));

        // Finishing the jinsan page turns pull-to-refresh off, and the WebView stays visible.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1:1/views/jinsan/index");
        assertFalse(ptr.isEnabled());
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
