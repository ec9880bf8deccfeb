/*
 * Drives ZMWebActivity under Robolectric to check the dialogs that web pages bring up. The home
 * alert pop-up loads its page with a token, closes from page JavaScript and shows at most once a
 * day. The win pool guide steps through to a Go dialog that opens the help page. The trader page
 * guide appears only once the user has bought businessType 9. page() opens an activity the way app
 * code does, and finished() fakes a page load ending at a chosen URL, which is what makes the
 * activity pick a guide. Tests share the backend's data and the local DB flags, so the alert test
 * puts back the flag it changes.
 */
package com.zalmelio.zmkm.webapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.config.WEBConfig;
import com.zalmelio.zmkm.db.DB_Local;
import com.zalmelio.zmkm.ui.dialog.CaopanGuideDialog;
import com.zalmelio.zmkm.ui.dialog.HomeDefaultDialog;
import com.zalmelio.zmkm.ui.dialog.WinpolGuideDialog;
import com.zalmelio.zmkm.ui.dialog.WinpolGuideGo;
import com.zalmelio.zmkm.utils.DialogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stub.backend.Users;

/** Job "web dialogs": the home activity pop-up page, and the guides that pages lead to. */
@RunWith(RobolectricTestRunner.class)
public class WebDialogTest {

    @Before
    public void clickable() {
        Idle.fresh();
    }

    static {
        Idle.backend();
    }

    /**
     * Starts from a plain activity so display() has something to start from, then follows the
     * intent it started into a set-up ZMWebActivity.
     */
    private static ZMWebActivity page(String url) {
        Activity from = Robolectric.setupActivity(Activity.class);
        ZMWebActivity.display(from, url);
        return WebPageTest.open(from);
    }

    /**
     * No page really loads in Robolectric's WebView, so this calls the activity's own
     * WebViewClient directly with the URL to react to. It then drains the main looper so any
     * dialog that was posted is already showing before the test looks.
     */
    private static void finished(ZMWebActivity page, String url) {
        WebView web = page.getWebView().getWebView();
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void homePopupShowsItsPageOncePerDayAndThePageClosesIt() {
        Session.INSTANCE.setUser(null);
        // Backend data is one shared object, so this flag would stay set for later tests if the
        // finally block didn't clear it.
        JsonObject alert = Idle.backend().data.getAsJsonObject("alert");
        alert.addProperty("show", true);
        try {
            ZMWebActivity host = page(WebPageTest.PAGE);
            // DateUtils.isToday reads Robolectric's clock (near 1970) while the app stores real times: bring it to now
            ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis()));
            // The dialog may not be up when this call returns, so the test waits for it instead of
            // asserting at once.
            DialogUtil.checkDdefaultDialog(host);
            Idle.until(() -> ShadowDialog.getLatestDialog() instanceof HomeDefaultDialog);
            Dialog popup = ShadowDialog.getLatestDialog();
            assertTrue(popup.isShowing());
            WebView web = (WebView) popup.findViewById(R.id.zm_webview);
            assertTrue(shadowOf(web).getLastLoadedUrl(),
                    shadowOf(web).getLastLoadedUrl().startsWith(WEBConfig.instance().getWEB_BASE_URL() + "/activity/spring?token="));

            ((ZMWebView.MyJsInterface) shadowOf(web).getJavascriptInterface("zmkm")).closeDialog();
            shadowOf(getMainLooper()).idle();
            assertFalse(popup.isShowing());

            // Counts the alert requests made so far, so the wait below can tell when the second
            // check has reached the backend.
            long asked = alerts();
            DialogUtil.checkDdefaultDialog(host); // shown per day: not again today
            Idle.until(() -> alerts() > asked);
            shadowOf(getMainLooper()).idle();
            // The same dialog still being the latest shows that the second check put up no new
            // pop-up.
            assertTrue(popup == ShadowDialog.getLatestDialog());
        } finally {
            alert.addProperty("show", false);
        }
    }

    /**
     * Log entries read "GET /path" followed by any parameters, so a prefix match counts every
     * alert request whatever its query.
     */
    private static long alerts() {
        return Idle.backend().log.stream().filter(l -> l.startsWith("GET /app/home/alert")).count();
    }

    /**
     * Setting the winpol flag arms the guide, and the last assertion checks that pressing Go
     * cleared it.
     */
    @Test
    public void winPoolPageGuideLeadsToTheHelpPage() {
        ZMWebActivity page = page(WebPageTest.PAGE);
        new DB_Local(page).setWinpol(true);
        finished(page, "http://127.0.0.1:1/win/pool/index");
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof WinpolGuideDialog);
        // Three taps on the tip content take the guide through to the Go dialog.
        for (int i = 0; i < 3; i++) {
            guide.findViewById(R.id.tipContent).performClick();
            shadowOf(getMainLooper()).idle();
        }
        Dialog go = ShadowDialog.getLatestDialog();
        assertTrue(go instanceof WinpolGuideGo);
        go.findViewById(R.id.bt_go).performClick();
        shadowOf(getMainLooper()).idle();
        Intent help = shadowOf(page).getNextStartedActivity();
        assertEquals(WEBConfig.instance().getWEB_BASE_URL() + "/win/help", help.getStringExtra(ZMWebActivity.URL));
        assertFalse(new DB_Local(page).showWinpol());
    }

    @Test
    public void traderPageShowsTheCaopanGuideOnlyToBuyers() {
        WebPageTest.login("13900001301");
        ZMWebActivity page = page(WebPageTest.PAGE);
        finished(page, "http://127.0.0.1:1/views/trader/list");
        // Finishing the trader page makes the app ask GET /order/bought. The test waits for that
        // request and drains the looper, so any dialog would already be up before asserting that
        // none is.
        Idle.until(() -> Idle.backend().log.stream().anyMatch(l -> l.startsWith("GET /order/bought")));
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        // the test's own purchase: trading advice (businessType 9) bought
        Users.own(Idle.backend().users.byPhone("13900001301"), "_products", new JsonObject())
                .addProperty("9", System.currentTimeMillis() + 86400000L);
        // With product 9 recorded at a time one day (86,400,000 ms) past now, finishing the same
        // URL again brings up the caopan guide.
        finished(page, "http://127.0.0.1:1/views/trader/list");
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof CaopanGuideDialog);
        Dialog guide = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.tipContent).performClick();
        shadowOf(getMainLooper()).idle();
        // One tap on the tip closes this guide and clears its stored flag.
        assertFalse(guide.isShowing());
        assertFalse(new DB_Local(page).showCaopan());
    }
}
