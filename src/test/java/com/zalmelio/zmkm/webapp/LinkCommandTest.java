package com.zalmelio.zmkm.webapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alipay.AliPay;
import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.activity.CongTouPointWebActivity;
import com.zalmelio.zmkm.activity.F9WebActivity;
import com.zalmelio.zmkm.activity.LoginActivity;
import com.zalmelio.zmkm.activity.MQConversationActivity;
import com.zalmelio.zmkm.activity.PayHoldActivity;
import com.zalmelio.zmkm.activity.RegiestPhoneActivity;
import com.zalmelio.zmkm.activity.StocksectionHisActivity;
import com.zalmelio.zmkm.model.SystemInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Job "link commands": a link clicked in a page goes through WebviewUtils.shouldOverrideUrlLoading. */
@RunWith(RobolectricTestRunner.class)
public class LinkCommandTest {

    static {
        Idle.backend();
    }

    private ZMWebActivity page;

    @Before
    public void openPage() {
        Idle.fresh();
        Session.INSTANCE.setUser(null);
        SystemInfo system = new SystemInfo();
        // This is the white list that comes from the server; a later test replaces it with null so
        // the app's own list applies.
        system.setWhiteDomain(Arrays.asList("127.0.0.1", "app.example"));
        Session.INSTANCE.setSystemInfo(system);
        Activity from = Robolectric.setupActivity(Activity.class);
        ZMWebActivity.display(from, WebPageTest.PAGE);
        page = WebPageTest.open(from);
    }

    /** Clicks a link in the page; returns the activity it started, or null. */
    private Intent click(String url) {
        WebView web = page.getWebView().getWebView();
        // The client must claim every URL used here; a refused link or one loaded in the page is
        // recognised by a null start, or by what the page loads next.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        shadowOf(getMainLooper()).idle();
        return shadowOf(page).getNextStartedActivity();
    }

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void commandsOpenTheirScreens() {
        assertEquals(RegiestPhoneActivity.class.getName(), started(click("http://127.0.0.1:1/reg#register")));
        assertEquals(StocksectionHisActivity.class.getName(), started(click("http://127.0.0.1:1/a#stocksection")));
        Intent pay = click("http://127.0.0.1:1/a#stocksectionpay");
        assertEquals(PayHoldActivity.class.getName(), started(pay));
        // #stocksectionpay and #jinsanpay both open PayHoldActivity, with pay type 4 and 5
        // respectively.
        assertEquals(4, pay.getIntExtra(PayHoldActivity.EXTRAY_PAY_TYPE, 0));
        assertEquals(5, click("http://127.0.0.1:1/a#jinsanpay").getIntExtra(PayHoldActivity.EXTRAY_PAY_TYPE, 0));
        Intent point = click("http://127.0.0.1:1/a#viewpoint:12:观点");
        assertEquals(CongTouPointWebActivity.class.getName(), started(point));
        // In #viewpoint:12:观点, the part after the first colon, 12, becomes the id extra as a
        // string.
        assertEquals("12", point.getStringExtra("id"));
        assertEquals(MQConversationActivity.class.getName(), started(click("http://127.0.0.1:1/a#chat")));
        // Links to this host go to F9WebActivity, which loads the URL exactly as given, without a
        // token or other query parameters added.
        Intent f9 = click("https://m.hzcfcenter.com/loan");
        assertEquals(F9WebActivity.class.getName(), started(f9));
        F9WebActivity f9Page = Robolectric.buildActivity(F9WebActivity.class, f9).setup().get();
        WebView f9Web = (WebView) f9Page.findViewById(com.zalmelio.zmkm.R.id.wv_f9);
        assertEquals("as given, no app parameters", "https://m.hzcfcenter.com/loan", shadowOf(f9Web).getLastLoadedUrl());
        // #trdUrl hands the URL, with the fragment removed, to an outside ACTION_VIEW activity.
        Intent browser = click("https://www.other.org/app#trdUrl");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.other.org/app", browser.getDataString());
        // With checkActivities on, an intent that no activity resolves cannot start, so the same
        // link now starts nothing and the page's loaded URL stays the same.
        shadowOf(page.getApplication()).checkActivities(true); // no browser: the link is not loaded with the token
        String before = WebPageTest.loaded(page);
        assertNull(click("https://www.other.org/app#trdUrl"));
        assertEquals(before, WebPageTest.loaded(page));
    }

    @Test
    public void loginLinksAskLoginFirstAndWhiteDomainRuleDecidesOtherLinks() {
        // While signed out, a #login link and the ticketpurchase path both lead to LoginActivity.
        assertEquals(LoginActivity.class.getName(), started(click("http://127.0.0.1:1/order#login")));
        assertEquals(LoginActivity.class.getName(), started(click("http://127.0.0.1:1/experience/ticketpurchase")));

        WebPageTest.login("13900001201");
        // Once signed in, #login opens the URL without its fragment in a new ZMWebActivity.
        Intent next = click("http://127.0.0.1:1/order#login");
        assertEquals(ZMWebActivity.class.getName(), started(next));
        assertEquals("http://127.0.0.1:1/order", next.getStringExtra(ZMWebActivity.URL));

        String before = WebPageTest.loaded(page);
        assertNull("not white-listed: refused", click("http://www.baidu.com/s?wd=1"));
        assertEquals(before, WebPageTest.loaded(page));

        Session.INSTANCE.getSystemInfo().setWhiteDomain(null); // none from the server: the app's own list
        assertEquals(ZMWebActivity.class.getName(), started(click("http://m.app.example/news")));
        assertNull(click("http://www.baidu.com/"));
        assertNull("only a white host or its subdomain", click("http://myapp.example.org/news"));

        // #inner loads in the same page and starts nothing; the fragment is dropped and a token is
        // appended as a query parameter after p=2.
        assertNull(click("http://127.0.0.1:1/list?p=2#inner"));
        assertTrue(WebPageTest.loaded(page).startsWith("http://127.0.0.1:1/list?p=2&token="));
        // A link with #inner to a host that is not white-listed is not loaded, so the previous URL
        // remains.
        assertNull(click("http://www.baidu.com/s?wd=2#inner"));
        assertTrue("not white-listed: not loaded", WebPageTest.loaded(page).startsWith("http://127.0.0.1:1/list?p=2&token="));
    }

    @Test
    public void fundPayAndAlipayLinksEndUnpaidAndPaysuccessClosesThePage() {
        WebPageTest.login("13900001202");
        // The fund pay link posts its order, ZM1002, to /payment/weixin/fund; with no app
        // installed to pay, it ends in a toast.
        click("http://127.0.0.1:1/pay#wxpayfund:ZM1002");
        Idle.until(() -> Idle.backend().log.stream().anyMatch(l -> l.startsWith("POST /payment/weixin/fund") && l.contains("ZM1002")));
        Idle.until(() -> "您未安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // The alipay link passes order info containing ZM1003 to AliPay; the page is then told
        // onRefresh(...) and the cancel toast follows.
        click("http://127.0.0.1:1/pay#alipay:ZM1003");
        Idle.until(() -> AliPay.getLastOrderInfo() != null && AliPay.getLastOrderInfo().contains("ZM1003"));
        Idle.until(() -> WebPageTest.loaded(page).startsWith("javascript:onRefresh("));
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());

        click("http://127.0.0.1:1/pay#paysuccess");
        // #paysuccess finishes the page, with no waiting beyond click's own idle.
        assertTrue(page.isFinishing());
    }
}
