/*
 * Calls the methods of ZMWebActivity's zmkm JavaScript interface directly on the object that the
 * shadow WebView registered, as script in the page would. page opens a web page from a given
 * activity through ZMWebActivity.display and WebPageTest.open, and zmkm fetches the interface from
 * that page's WebView. Most bridge calls take effect on the main looper, so the tests idle it
 * before checking titles, dialogs, started activities, or the last URL that WebPageTest.loaded
 * reports, such as a javascript: callback. Idle.fresh runs before each test, and the backend is
 * prepared once for the class.
 */
package com.zalmelio.zmkm.webapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.MainActivity;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.activity.BindPhoneActivity;
import com.zalmelio.zmkm.ui.dialog.LoadingProgressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import la.zmkm.lib.utils.ExitAppUtils;
import la.zmkm.lib.view.SystemServiceDialog;

/** Job "the JS bridge zmkm": each @JavascriptInterface method called as a page would, and the page callbacks. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @Before
    public void clickable() {
        Idle.fresh();
    }

    static {
        Idle.backend();
    }

    /**
     * The caller chooses the activity to open from, so page(page) stacks a second web page above
     * the first.
     */
    private ZMWebActivity page(Activity from) {
        ZMWebActivity.display(from, WebPageTest.PAGE);
        return WebPageTest.open(from);
    }

    private static ZMWebView.MyJsInterface zmkm(ZMWebActivity page) {
        // The interface is looked up under zmkm, the same name page script uses; the cast fails if
        // an object of another type was registered under that name.
        return (ZMWebView.MyJsInterface) shadowOf(page.getWebView().getWebView()).getJavascriptInterface("zmkm");
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void persistentInfoIsStoredAndReadBackThroughTheCallback() {
        ZMWebActivity page = page(Robolectric.setupActivity(Activity.class));
        zmkm(page).setPersistentInfo("{\"key\":\"draft\",\"data\":{\"code\":\"600000\",\"n\":2}}");
        // When callback is given, the stored object is delivered to that function; without it, the
        // default onGetPersistentInfo is called, as the second page shows.
        zmkm(page).getPersistentInfo("{\"key\":\"draft\",\"callback\":\"onDraft\"}");
        shadowOf(getMainLooper()).idle();
        assertEquals("javascript:onDraft('{\"code\":\"600000\",\"n\":2}')", WebPageTest.loaded(page));

        // A separate page reads the same key, so the stored value outlives the page that set it.
        ZMWebActivity other = page(Robolectric.setupActivity(Activity.class));
        zmkm(other).getPersistentInfo("{\"key\":\"draft\"}");
        shadowOf(getMainLooper()).idle();
        assertEquals("javascript:onGetPersistentInfo('{\"code\":\"600000\",\"n\":2}')", WebPageTest.loaded(other));

        zmkm(other).setPersistentInfo("{\"key\":\"note\",\"data\":{\"t\":\"说\\\"涨\\\"\"}}"); // quotes stay escaped in the script
        zmkm(other).getPersistentInfo("{\"key\":\"note\"}");
        shadowOf(getMainLooper()).idle();
        // The stored JSON holds \" around 涨. In the script each becomes \\\", so after JavaScript
        // unescapes the single-quoted string, the page receives the JSON text with \" intact.
        assertEquals("javascript:onGetPersistentInfo('{\"t\":\"说\\\\\"涨\\\\\"\"}')", WebPageTest.loaded(other));
    }

    @Test
    public void titleClipboardLoadingMaintenanceAndBindPhone() {
        ZMWebActivity page = page(Robolectric.setupActivity(Activity.class));
        zmkm(page).setTitle("我的订单");
        shadowOf(getMainLooper()).idle();
        assertEquals("我的订单", title(page));

        // Surrounding spaces are trimmed before copying, so " 600000 " is stored as "600000", and
        // a toast confirms the copy.
        zmkm(page).setClipboard(" 600000 ");
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("600000", cm.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // showLoading and hideLoading both act through the main looper, so each call is followed
        // by idle before the dialog is checked.
        zmkm(page).showLoading();
        shadowOf(getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingProgressDialog && loading.isShowing());
        zmkm(page).hideLoading();
        shadowOf(getMainLooper()).idle();
        assertFalse(loading.isShowing());

        zmkm(page).systemMaintenance("系统维护中，请稍后再试");
        // The maintenance dialog is already the latest dialog without idling, and the close icon
        // dismisses it.
        SystemServiceDialog maintenance = (SystemServiceDialog) ShadowDialog.getLatestDialog();
        assertEquals("系统维护中，请稍后再试", maintenance.tvSystemMsg.getText().toString());
        maintenance.findViewById(R.id.iv_close).performClick();
        assertFalse(maintenance.isShowing());

        // bindPhone asks the user first; BindPhoneActivity starts only after the positive button
        // is pressed and the looper runs.
        zmkm(page).bindPhone();
        shadowOf(getMainLooper()).idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您尚未绑定手机，请先绑定手机", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backButtonGoesToThePageOnceControlled() {
        ZMWebActivity page = page(Robolectric.setupActivity(Activity.class));
        // After controlBackButton, the system back key is passed to the page as
        // backButtonClicked(). The title back button leaves the activity open too, and only
        // closePage finishes it.
        zmkm(page).controlBackButton();
        page.onBackPressed();
        assertEquals("javascript:backButtonClicked()", WebPageTest.loaded(page));
        page.findViewById(R.id.back).performClick();
        assertFalse(page.isFinishing());

        zmkm(page).closePage();
        assertTrue(page.isFinishing());
    }

    @Test
    public void appGoTabSwitchesMainTabAndGotoHomeClosesPagesAboveIt() {
        // With no user signed in, and the activities that ExitAppUtils tracked from earlier tests
        // removed, gotoHome sees only MainActivity and the two pages opened here.
        Session.INSTANCE.setUser(null);
        for (Activity old : ExitAppUtils.getInstance().getAllActivity()) {
            ExitAppUtils.getInstance().delActivity(old); // pages left open by earlier tests
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        ZMWebActivity page = page(main);
        ZMWebActivity second = page(page);

        // appGoTab is called on the top page, yet it switches the tab of MainActivity below it.
        zmkm(second).appGoTab(2);
        shadowOf(getMainLooper()).idle();
        android.widget.TabHost tabs = (android.widget.TabHost) main.findViewById(R.id.tabhost);
        assertEquals(2, tabs.getCurrentTab());

        // gotoHome finishes both pages above MainActivity and leaves MainActivity running.
        zmkm(second).gotoHome();
        shadowOf(getMainLooper()).idle();
        assertTrue(second.isFinishing());
        assertTrue(page.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void shareInfoFromThePageIsSharedAndThePageToldTheResult() {
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // The package is installed through one activity's package manager, and the page opened
        // next sees it, so the share target counts as installed.
        shadowOf(Robolectric.setupActivity(Activity.class).getPackageManager()).installPackage(weixin);
        ZMWebActivity page = page(Robolectric.setupActivity(Activity.class));
        // The share data is stored at once, and getShareInfo reads it back without idling.
        zmkm(page).setUpShareInfoV3("{\"title\":\"聪头活动\",\"text\":\"快来看\",\"url\":\"http://127.0.0.1:1/invite\"}");
        assertEquals("聪头活动", page.getShareInfo().getTitle());

        // The url #share:1 makes the right title button a share of type 1. Clicking it reports
        // onShare with success 1 and type "1" to the page, and starts an intent aimed at the
        // installed package.
        zmkm(page).setTitleBtn("{\"right\":true,\"icon\":\"http://127.0.0.1:1/share.png\",\"url\":\"#share:1\"}");
        shadowOf(getMainLooper()).idle();
        View btn = page.findViewById(R.id.next_img_network);
        assertEquals(View.VISIBLE, btn.getVisibility());
        btn.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("javascript:onShare('{\"success\":1,\"type\":\"1\"}')", WebPageTest.loaded(page));
        assertEquals("com.tencent.mm", shadowOf(page).getNextStartedActivity().getPackage());
    }

    @Test
    public void titleMenuItemRunsItsFunction() {
        ZMWebActivity page = page(Robolectric.setupActivity(Activity.class));
        // With children, the button opens a popup menu instead of acting itself; the first child
        // carries a function and the second a url.
        zmkm(page).setTitleBtn("{\"right\":true,\"icon\":\"http://127.0.0.1:1/more.png\",\"children\":["
                + "{\"title\":\"刷新\",\"function\":\"reloadList()\"},{\"title\":\"分享\",\"url\":\"#share\"}]}");
        shadowOf(getMainLooper()).idle();
        page.findViewById(R.id.next_img_network).performClick();
        android.widget.PopupWindow menu = shadowOf(page.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        android.widget.ListView list = (android.widget.ListView) menu.getContentView();
        // Choosing position 0 dismisses the menu and runs reloadList() in the page as a
        // javascript: URL.
        list.performItemClick(null, 0, 0);
        assertFalse(menu.isShowing());
        assertEquals("javascript:reloadList()", WebPageTest.loaded(page));
    }
}
