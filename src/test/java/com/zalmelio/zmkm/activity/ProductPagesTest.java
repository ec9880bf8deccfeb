/*
 * Tests the paid-product screens by giving the account products whose expiry times are written
 * straight into its server object. Each test starts from Idle.fresh and checkout, so it is logged
 * out until it calls signInNew, which has to come before opening any screen that reads the login.
 * Screens are built directly with Robolectric. next() follows each click to the started screen and
 * checks its class and, optionally, the end of its URL. served() counts backend log lines to show
 * whether a request was made.
 */
package com.zalmelio.zmkm.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.adapter.MBannerPageAdapter;
import com.zalmelio.zmkm.model.HomeBannerModel;
import com.zalmelio.zmkm.model.user.User;
import com.zalmelio.zmkm.ui.dialog.HomeDialog;
import com.zalmelio.zmkm.ui.dialog.StocksectionTipsDialog;
import com.zalmelio.zmkm.utils.DialogUtil;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import stub.backend.Users;

/** Paid products: the landing page, sector rotation (product 4), jinsan (product 5); the stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ProductPagesTest {

    static {
        // Loading the class runs the backend setup before the first test.
        Idle.backend();
    }

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    static final long DAY = 86400000L;

    @Before
    public void loggedOut() {
        Idle.fresh();
        // After the reset, checkout leaves each test with no signed-in user.
        ZMApplication.getInstance().checkout();
    }

    /** Signs a fresh account in; products: type → end of service relative to now (ms), as a purchase would set it. */
    static void signInNew(long... products) {
        // The suffix ranges from 0 to 9999 and is not zero-padded, so the phone length varies.
        JsonObject a = Idle.backend().users.create("1395551" + (int) (Math.random() * 10000), "abc12345");
        // Reads the arguments as pairs. For (4, 3 * DAY - 60000), product "4" gets an expiry of
        // now plus three days less one minute. No arguments means no products, and an odd last
        // value is ignored.
        for (int i = 0; i + 1 < products.length; i += 2) {
            Users.own(a, "_products", new JsonObject()).addProperty("" + products[i], System.currentTimeMillis() + products[i + 1]);
        }
        // Each call makes a new account and logs it in, replacing the previous login.
        ZMApplication.login(new Gson().fromJson(Idle.backend().users.signIn(a), User.class));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The intent may be null; several tests open screens that way.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen started next (idled first so that ButterKnife's debounce is re-enabled after the click). */
    static Intent next(Activity from, Class<?> screen, String url) {
        shadowOf(getMainLooper()).idle();
        Idle.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        // The class is checked first; the URL is checked only when a suffix is given, and the
        // message shows the actual URL.
        assertEquals(screen.getName(), i.getComponent().getClassName());
        if (url != null) {
            assertTrue(i.getStringExtra(ZMWebActivity.URL), i.getStringExtra(ZMWebActivity.URL).endsWith(url));
        }
        return i;
    }

    static long served(String path) {
        // The count runs while holding the log's own lock, so a writer that locks the same list
        // cannot change it mid-count.
        synchronized (Idle.backend().log) {
            return Idle.backend().log.stream().filter(l -> l.contains(path)).count();
        }
    }

    @Test
    public void productLandingShowsItsIntroAndBuysOnThePayPage() {
        PayHoldActivity page = open(PayHoldActivity.class,
                new Intent().putExtra(PayHoldActivity.EXTRAY_PAY_TYPE, 5));
        assertEquals("金三顺", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(2, ((ListView) page.findViewById(R.id.listview)).getAdapter().getCount());
        page.findViewById(R.id.tv_paynow).performClick();
        next(page, ZMWebActivity.class, "/pay/index?type=5");
    }

    @Test
    public void paidSectorRotationShowsFundsAndDaysLeft() throws InterruptedException {
        // Three days less one minute of service, which the page has to show as three days left.
        signInNew(4, 3 * DAY - 60000);
        ActivityController<StocksectionHisActivity> c = Robolectric.buildActivity(StocksectionHisActivity.class).setup();
        StocksectionHisActivity page = c.get();
        // Waits for both the three groups and the days-left text, since they may arrive
        // separately.
        Idle.until(() -> page.adapter.getGroupCount() == 3 && page.tvLastTime.getText().toString().contains("天"));
        assertEquals("立即续订（剩余3天）", page.tvLastTime.getText().toString());
        assertEquals(3, page.adapter.getChildrenCount(0));
        assertTrue(page.exListview.isGroupExpanded(0));

        // Uses flat positions, in which each group header takes a row.
        page.exListview.performItemClick(null, 1, 0); // group 0 header is row 0, its first fund row 1
        next(page, ZMWebActivity.class, "/fund/detail2/682");
        // The count of status checks is taken before the restart, so the wait below sees only the
        // new request.
        long checks = served("/productstatus");
        c.pause().stop().restart().start().resume(); // back from the fund page: the product is checked again
        Idle.until(() -> served("/productstatus") > checks);
        Thread.sleep(300); // the answer on its way back
        // Idling delivers the status answer on the main thread before the buy-again click.
        shadowOf(getMainLooper()).idle();

        page.findViewById(R.id.ll_buyagain).performClick();
        next(page, ZMWebActivity.class, "/pay/index?type=4");
        page.findViewById(R.id.next_img).performClick();
        // The help screen is built from the intent next() returned, and waits for its tips text
        // from the server.
        StocksectionHelpActivity help = open(StocksectionHelpActivity.class, next(page, StocksectionHelpActivity.class, null));
        Idle.until(() -> help.tvTips.getText().toString().startsWith("本期（"));
    }

    @Test
    public void expiredSectorRotationAsksToRenew() {
        // A product that ran out a day ago.
        signInNew(4, -DAY);
        // With the "paynext" extra, the tips dialog has to be showing as soon as the screen opens.
        StocksectionHisActivity page = open(StocksectionHisActivity.class, new Intent().putExtra("type", "paynext"));
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof StocksectionTipsDialog && tips.isShowing());
        tips.findViewById(R.id.tv_gowhere).performClick();
        next(page, ZMWebActivity.class, "/supervise/paynext?type=4");
    }

    @Test
    public void notSubscribedLandingAndRoundInfoWorkFromTheirOwnStart() {
        signInNew();
        ActivityController<StocksectionHoldActivity> c = Robolectric.buildActivity(StocksectionHoldActivity.class).setup();
        StocksectionHoldActivity hold = c.get();
        // The back button must show the ic_back1 resource, while the right-hand button has no
        // image.
        assertEquals(R.drawable.ic_back1, shadowOf(((ImageView) hold.findViewById(R.id.back)).getDrawable()).getCreatedFromResId());
        assertNull(((ImageView) hold.findViewById(R.id.next_img)).getDrawable()); // the back icon is not the right button's
        hold.tvPaynow.performClick();
        next(hold, ZMWebActivity.class, "/pay/index?type=4");
        // A new account that owns the product for a day. The restart that follows makes the
        // landing screen re-check its state, open the product history and finish itself.
        signInNew(4, DAY); // bought on the pay page, then back: the landing gives way to the product
        c.pause().stop().restart().start().resume();
        next(hold, StocksectionHisActivity.class, null);
        assertTrue(hold.isFinishing());

        // A null intent: the round-info screen has to load from its own start.
        StocksectionActivity info = open(StocksectionActivity.class, null);
        Idle.until(() -> info.tvText.getText().toString().endsWith(" 推荐板块") && info.tvTips.getText().toString().startsWith("本期"));
        info.findViewById(R.id.next_img).performClick();
        next(info, StocksectionHisActivity.class, null);
    }

    @Test
    public void jinsanIsBehindLoginAndItsProductStatus() {
        // The landing screen only serves as a host for the banner adapter and as the activity that
        // records starts.
        PayHoldActivity host = open(PayHoldActivity.class, null);
        MBannerPageAdapter banners = new MBannerPageAdapter(host);
        // One banner whose redirect is the jinsan page, parsed by Gson as the home screen would
        // receive it.
        banners.setData(new Gson().<List<HomeBannerModel>>fromJson("[{redirectUrl:'http://web.app.example/jinsan/index'}]",
                new TypeToken<List<HomeBannerModel>>() {}.getType()));
        // instantiateItem into a throwaway FrameLayout returns the banner view whose click is
        // tested.
        View banner = (View) banners.instantiateItem(new FrameLayout(host), 0);
        banner.performClick();
        // Logged out, the banner leads to login.
        next(host, LoginActivity.class, null);

        signInNew();
        banner.performClick(); // unbought: the jinsan page, whose buy link opens the product landing
        ZMWebActivity web = open(ZMWebActivity.class, next(host, ZMWebActivity.class, "/jinsan/index"));
        android.webkit.WebView view = web.getWebView().getWebView();
        // Calls the page's WebViewClient directly with the #jinsanpay link, as a tap in the page
        // would, and expects the product landing with type 5.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://web.app.example/jinsan/index#jinsanpay");
        assertEquals(5, next(web, PayHoldActivity.class, null).getIntExtra(PayHoldActivity.EXTRAY_PAY_TYPE, 0));
        // Expired, so the banner leads to the renew page. With a day left, it leads straight to
        // the product page.
        signInNew(5, -DAY);
        banner.performClick();
        next(host, ZMWebActivity.class, "/supervise/paynext?type=5");
        signInNew(5, DAY);
        banner.performClick();
        next(host, ZMWebActivity.class, "/jinsan/index");
    }

    @Test
    public void freeTrialPopUpShowsTheDaysLeftOncePerDay() {
        // Moves the framework clock from 1970 to the present, so day-based checks see today's
        // date.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis())); // the framework's clock (DateUtils) starts in 1970
        PayHoldActivity host = open(PayHoldActivity.class, null);
        long asked = served("/app/home/activity/alert");
        DialogUtil.checkHomeDialog(host);
        shadowOf(getMainLooper()).idle();
        // The alert endpoint count must not change while logged out.
        assertEquals(asked, served("/app/home/activity/alert")); // logged out: not asked

        // Two days less one minute of trial; the popup text must say two days.
        signInNew(5, 2 * DAY - 60000);
        DialogUtil.checkHomeDialog(host);
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof HomeDialog);
        Dialog trial = ShadowDialog.getLatestDialog();
        assertEquals("金三顺免费体验剩余2天", ((TextView) trial.findViewById(R.id.tv_content)).getText().toString());
        trial.findViewById(R.id.tv_gowhere).performClick();
        next(host, ZMWebActivity.class, "/jinsan/index");
        assertTrue(!trial.isShowing());

        // After the reset, a null latest dialog shows that a second check on the same day shows
        // nothing.
        ShadowDialog.reset();
        DialogUtil.checkHomeDialog(host);
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
