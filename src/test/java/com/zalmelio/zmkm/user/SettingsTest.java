/*
 * Tests the settings screen: feedback, sharing the app, update check and download, rating, and
 * logout. Before each test, clicks are re-armed, any logged-in user is checked out, and one of ten
 * phone numbers is signed in. recommend waits for the screen's share information, then opens the
 * share dialog. updateDialog finds the update dialog belonging to a given screen by walking its
 * context chain. The share test first expects an "app not installed" toast for each platform, then
 * installs the packages through Robolectric and expects a share intent.
 */
package com.zalmelio.zmkm.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.MainActivity;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.SettingActivity;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** SettingActivity (from the "我" tab): feedback, recommend (share), update check and download, rate, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static {
        // Touches the shared backend once when the class loads, so it exists before any activity
        // is built.
        Idle.backend();
    }

    /**
     * Set by openSettings; row and recommend read it.
     */
    SettingActivity setting;

    @Before
    public void open() {
        UserTabTest.rearmClicks();
        // Checks out any user an earlier test left logged in.
        ZMApplication.getInstance().checkout();
        // The last digit is random, so the number is one of 13900000820 to 13900000829.
        UserTabTest.signIn("1390000082" + (int) (Math.random() * 10));
    }

    void openSettings() {
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    View row(String name) {
        return UserTabTest.row(setting.getWindow().getDecorView(), name);
    }

    /** Taps the recommend row (once the share info has come) and returns the share dialog it opens. */
    Dialog recommend() {
        // The private appShareInfo field is null until the share information arrives, and sharing
        // waits on it.
        Idle.until(() -> org.robolectric.util.ReflectionHelpers.getField(setting, "appShareInfo") != null);
        // Lets any work posted by the screen run before the tap.
        UserTabTest.step();
        row("推荐聪头").performClick();
        UserTabTest.step(); // lays the dialog out: a debounced click posts its re-arming to the attached view
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void feedbackRecommendRateAndLogout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 3 is the "我" tab; the test waits for the system info it loads before opening
        // settings.
        main.setCurrentTab(3);
        Idle.until(() -> Session.INSTANCE.getSystemInfo() != null);
        openSettings();

        row("我要反馈").performClick();
        assertEquals("http://web.app.example/feedback", shadowOf(setting).getNextStartedActivity().getStringExtra(ZMWebActivity.URL));

        // Registering WeChat's package lets the WeChat share go through instead of being refused.
        shadowOf(setting.getPackageManager()).installPackage(pkg("com.tencent.mm"));
        recommend().findViewById(R.id.item_wechat).performClick();
        Idle.until(() -> ShareAction.getLastShare() != null && ShareAction.getLastShare().getPlatform() == SHARE_MEDIA.WEIXIN);
        assertEquals("http://web.app.example/download", ShareAction.getLastShare().getMedia().getUrl());

        row("去评价").performClick();
        Intent rate = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.zalmelio.zmkm", rate.getDataString());

        // Runs posted work first, so the logout click is not swallowed by the debounce of the
        // previous click.
        UserTabTest.step();
        setting.findViewById(R.id.tv_logout).performClick();
        Idle.until(setting::isFinishing);
        assertNull(Session.INSTANCE.getUser());
        // ZMApplication.login() must report no logged-in user.
        assertTrue(!ZMApplication.login());
        // The "我的" fragment of the still-open main screen must switch to its logged-out layout.
        View tab = main.getSupportFragmentManager().findFragmentByTag("我的").getView();
        Idle.until(() -> tab.findViewById(R.id.ll_user_info_unlogin).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.ll_user_info).getVisibility());
    }

    @Test
    public void checkShowsNoDialogWhenCurrentAndTheUpdateDialogDownloadsANewVersion() {
        // Built and destroyed at once, so it is a screen the user has already left.
        SettingActivity left = Robolectric.buildActivity(SettingActivity.class).setup().destroy().get(); // left earlier
        openSettings();
        row("检测版本").performClick();
        // The backend's version is the current one, so the check only shows a toast.
        Idle.until(() -> "已经是最新版本!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(updateDialog(setting));

        JsonObject latest = Idle.backend().data.getAsJsonObject("version");
        // A higher version on the backend makes the check offer an update; the finally block puts
        // back version 1 for later tests.
        latest.addProperty("version", 2);
        try {
            row("检测版本").performClick();
            Idle.until(() -> updateDialog(setting) != null);
        } finally {
            latest.addProperty("version", 1);
        }
        // The dialog is only on the live screen, not on the destroyed one.
        assertNull("no dialog on the screen left earlier", updateDialog(left));
        SweetAlertDialog dialog = updateDialog(setting);
        assertEquals("发现新版本:发现新版本", dialog.getTitleText());
        assertEquals(View.VISIBLE, row("检测版本").findViewById(R.id.iv_menu_new_tip).getVisibility());
        ArrayList<View> buttons = new ArrayList<>();
        // Finds the upgrade button by its text.
        dialog.getWindow().getDecorView().findViewsWithText(buttons, "立即升级", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        Idle.until(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        // The install intent is started from the application, not the settings screen.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file must be non-empty.
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void eachShareButtonChecksItsAppThenHandsTheShareOver() {
        openSettings();
        // The expected toasts for each button with no app installed; the first column is only the
        // assertion message.
        String[][] buttons = {{"item_wechat", "您未安装微信"}, {"item_wxcircle", "您未安装微信"},
                {"item_sina", "您未安装新浪微博"}, {"item_qq", "您未安装QQ"}};
        int[] ids = {R.id.item_wechat, R.id.item_wxcircle, R.id.item_sina, R.id.item_qq};
        for (int i = 0; i < ids.length; i++) {
            // Each round opens the share dialog again.
            recommend().findViewById(ids[i]).performClick();
            assertEquals(buttons[i][0], buttons[i][1], ShadowToast.getTextOfLatestToast());
        }
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ};
        // Installing three packages covers four buttons, because both WeChat buttons use
        // com.tencent.mm.
        for (String p : new String[]{"com.tencent.mm", "com.sina.weibo", "com.tencent.mobileqq"}) {
            shadowOf(setting.getPackageManager()).installPackage(pkg(p));
        }
        for (int i = 0; i < ids.length; i++) {
            recommend().findViewById(ids[i]).performClick();
            assertEquals(platforms[i], ShareAction.getLastShare().getPlatform());
            // Each allowed share also starts an ACTION_SEND intent whose text contains the
            // download link.
            Intent sent = shadowOf(setting).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http://web.app.example/download"));
        }
    }

    /** The update dialog shown on that screen (its context wraps the screen), or null. */
    static SweetAlertDialog updateDialog(android.app.Activity owner) {
        // Returns the first shown SweetAlertDialog whose context leads to owner, or null if there
        // is none.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            android.content.Context c = d.getContext();
            // Unwraps the context until it is owner or is no longer a wrapper; the loop stops at
            // owner so the check below can match it.
            while (c instanceof android.content.ContextWrapper && c != owner) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (d instanceof SweetAlertDialog && c == owner) {
                return (SweetAlertDialog) d;
            }
        }
        return null;
    }

    static PackageInfo pkg(String name) {
        // Only the package name is set; that is all installPackage needs here to make the app
        // count as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        return info;
    }
}
