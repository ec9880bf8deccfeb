/*
 * Follows a signed-in purchase from a web-page link to PayHoldActivity, through its pay-now button
 * to the pay page, and on to a WXPay payment that ends cancelled with the product still not
 * bought. It then checks the share dialog opened from links in a page. click hands a URL to the
 * page's WebViewClient, idles the main looper and returns whether the client claimed the URL.
 * install registers a package name with the shadow package manager so pay and share targets count
 * as installed. Each activity named by a started intent is built explicitly with Robolectric,
 * since nothing launches it automatically.
 */
package com.zalmelio.zmkm.webapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalmelio.wxpay.WXPay;
import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.PayHoldActivity;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.config.WEBConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import la.zmkm.lib.volley.ZMTokenCallback;

/** Jobs "buy a product" (pay links from the product page, billing unpaid) and "share" (ShareDialog from a page). */
@RunWith(RobolectricTestRunner.class)
public class PayShareTest {

    @Before
    public void clickable() {
        Idle.fresh();
    }

    static {
        Idle.backend();
    }

    private static boolean click(ZMWebActivity page, String url) {
        WebView web = page.getWebView().getWebView();
        boolean handled = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        shadowOf(getMainLooper()).idle();
        return handled;
    }

    private static void install(Activity activity, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void jinsanPayLinkLeadsToThePayPageAndWeixinPayEndsUnpaid() {
        WebPageTest.login("13900001401");
        Activity from = Robolectric.setupActivity(Activity.class);
        ZMWebActivity.display(from, WEBConfig.instance().getWEB_BASE_URL() + "/jinsan/index");
        ZMWebActivity page = WebPageTest.open(from);
        // The #jinsanpay link starts PayHoldActivity, and its intent is built into a real activity
        // next.
        click(page, WEBConfig.instance().getWEB_BASE_URL() + "/jinsan/index#jinsanpay");

        Intent hold = shadowOf(page).getNextStartedActivity();
        PayHoldActivity product = Robolectric.buildActivity(PayHoldActivity.class, hold).setup().get();
        assertEquals("金三顺", ((TextView) product.findViewById(R.id.title)).getText().toString());
        product.findViewById(R.id.tv_paynow).performClick();
        shadowOf(getMainLooper()).idle();
        ZMWebActivity payPage = WebPageTest.open(product);
        // Pay now opens a web page whose URL carries type=5 and a token, matching pay type 5 for
        // this link.
        assertTrue(WebPageTest.loaded(payPage).startsWith(WEBConfig.instance().getWEB_BASE_URL() + "/pay/index?type=5&token="));

        install(payPage, "com.tencent.mm");
        // The last pay info is saved first so that the wait ends only when this click produces a
        // new object, compared by identity.
        Object before = WXPay.getLastPayInfo();
        click(payPage, WEBConfig.instance().getWEB_BASE_URL() + "/pay/index?type=5#wxpay:ZM5001");
        Idle.until(() -> WXPay.getLastPayInfo() != before);
        // The payment comes back cancelled, and the toast reporting it appears once the looper has
        // run.
        assertEquals(WXPay.RESULT_CANCELLED, (int) WXPay.getLastResult());
        shadowOf(getMainLooper()).idle();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());

        AtomicReference<Integer> status = new AtomicReference<>();
        // The status arrives asynchronously through the callback; the AtomicReference carries it
        // to the polling lambda, and 0 is what the test expects while the product is still not
        // bought.
        Api.checkProdectStatus(5, new ZMTokenCallback<Integer>(payPage, Integer.class) {
            @Override
            public void onSuccess(Integer s) {
                status.set(s);
            }
        });
        Idle.until(() -> status.get() != null);
        assertEquals("still not bought", 0, (int) status.get());
    }

    @Test
    public void shareOffersThePageTypesAndRefusesMissingApps() {
        Activity from = Robolectric.setupActivity(Activity.class);
        ZMWebActivity.display(from, WebPageTest.PAGE);
        ZMWebActivity page = WebPageTest.open(from);
        ZMWebView.MyJsInterface zmkm = (ZMWebView.MyJsInterface) shadowOf(page.getWebView().getWebView()).getJavascriptInterface("zmkm");
        // shareType lists only wechat and qq, so the dialog shows those items and hides sina.
        zmkm.setUpShareInfoV2("{\"title\":\"聪头\",\"url\":\"http://127.0.0.1:1/a\",\"shareTitle_f\":\"送你聪头币\","
                + "\"lineLink_f\":\"http://127.0.0.1:1/f\",\"shareType\":\"wechat,qq\"}");

        // #shareV2 opens the share dialog with the info just set by setUpShareInfoV2.
        click(page, WebPageTest.PAGE + "#shareV2");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.item_wechat).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.item_sina).getVisibility());
        // The qq item's package is not installed yet, so choosing it shows a toast instead of
        // sharing.
        dialog.findViewById(R.id.item_qq).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("您未安装QQ", ShadowToast.getTextOfLatestToast());

        install(page, "com.tencent.mobileqq");
        // With the package installed, #share:qq shares at once without the dialog and reports type
        // 4 to the page. The text it sends joins shareTitle_f and lineLink_f with a space.
        click(page, WebPageTest.PAGE + "#share:qq");
        assertEquals("javascript:onShare('{\"success\":1,\"type\":\"4\"}')", WebPageTest.loaded(page));
        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals("送你聪头币 http://127.0.0.1:1/f", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
