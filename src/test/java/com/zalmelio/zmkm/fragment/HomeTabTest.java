/*
 * Tests the home tab of MainActivity (FragmentHomeV4, tag "首页"), the older home fragments and the
 * adapters they use. It runs under Robolectric against the backend that Idle.backend() sets up.
 * Before each test, openHome calls Idle.fresh() and checkout(), builds MainActivity, and waits for
 * four banners, two reports and eight modules. signInNew creates and signs in a fresh account,
 * optionally owning products that end some time from now. next and assertOpens read the activity
 * that the last click started. Most tests click a card, banner or module while logged out and
 * again after sign-in, then compare the started screen and its URL extra.
 */
package com.zalmelio.zmkm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.MainActivity;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.ExtendServiceAcitivity;
import com.zalmelio.zmkm.activity.F9WebActivity;
import com.zalmelio.zmkm.activity.HotReportActivity;
import com.zalmelio.zmkm.activity.LoginActivity;
import com.zalmelio.zmkm.activity.PayHoldActivity;
import com.zalmelio.zmkm.activity.StocksectionHisActivity;
import com.zalmelio.zmkm.adapter.MBannerPageAdapter;
import com.zalmelio.zmkm.adapter.MNewsAdapter;
import com.zalmelio.zmkm.model.HomeBannerModel;
import com.zalmelio.zmkm.model.HomeNewsModel;
import com.zalmelio.zmkm.model.user.User;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.Users;

/** Home tab (FragmentHomeV4 in MainActivity tab 0) and what its cards open, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    static {
        Idle.backend();
    }

    /**
     * Kept so that tests can pause and resume MainActivity and see how the banners and the user
     * sync react.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;
    FragmentHomeV4 home;

    @Before
    public void openHome() {
        Idle.fresh();
        // Called before the activity is built, because the tests that click while logged out
        // expect the login screen.
        ZMApplication.getInstance().checkout();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        home = (FragmentHomeV4) main.getSupportFragmentManager().findFragmentByTag("首页");
        // Four banner pages, two hot reports and eight module cells are what the backend returns
        // for the home tab, so the tests may index into them.
        Idle.until(() -> home.pagerAdapter.getCount() == 4 && home.adapter.getCount() == 2 && grid().getCount() == 8);
    }

    /** Signs a fresh account in; products: type → end of service relative to now (ms). */
    static JsonObject signInNew(long... products) {
        // The random part runs from 0 to 9999 and is appended as is, so 4321 gives the number
        // 13955504321; each call makes a new account.
        JsonObject a = Idle.backend().users.create("1395550" + (int) (Math.random() * 10000), "abc12345");
        // products is read in pairs of type and offset: signInNew(4, 86400000L) stores type 4
        // ending one day from now. The condition i + 1 < length drops an odd trailing value.
        for (int i = 0; i + 1 < products.length; i += 2) {
            // Each product type becomes a key under _products, holding an absolute end time in
            // milliseconds.
            Users.own(a, "_products", new JsonObject()).addProperty("" + products[i], System.currentTimeMillis() + products[i + 1]);
        }
        // The backend's sign-in reply is parsed into a User and stored in ZMApplication, as after
        // a real login.
        ZMApplication.login(new Gson().fromJson(Idle.backend().users.signIn(a), User.class));
        return a;
    }

    /** The screen started next; idles first so that ButterKnife's debounce is re-enabled after the click. */
    static Intent next(Activity from) {
        shadowOf(getMainLooper()).idle();
        // peek leaves the intent in place while waiting, and getNextStartedActivity then removes
        // it, so the next call sees the next screen.
        Idle.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static void assertOpens(Activity from, Class<?> screen, String url) {
        Intent i = next(from);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        // Passing null skips the URL check for screens that are not web pages.
        if (url != null) {
            assertTrue(i.getStringExtra(ZMWebActivity.URL), i.getStringExtra(ZMWebActivity.URL).endsWith(url));
        }
    }

    GridView grid() {
        return (GridView) home.simpleGameView.findViewById(R.id.gridview);
    }

    void clickModule(int position) {
        // The view comes straight from the adapter, so the click reaches the item listener without
        // the grid laying out children; the position doubles as the id.
        grid().performItemClick(grid().getAdapter().getView(position, null, grid()), position, position);
    }

    @Test
    public void dashboardShowsTheStandInsItemsAndTheTickerOpensDiscovery() {
        ViewGroup indices = (ViewGroup) home.viewSimpleindex.findViewById(R.id.loopViewPager);
        ViewGroup hotStocks = (ViewGroup) home.simpleHotStock.findViewById(R.id.loopViewpager);
        Idle.until(() -> home.tvNewsnow.getText().length() > 0 && indices.getChildCount() == 3 && hotStocks.getChildCount() > 0
                && home.tvReportTitle.getText().length() > 0);
        assertEquals("热门报告", home.tvReportTitle.getText().toString());
        assertEquals("新能源行业报告", home.adapter.getItem(0).getName());
        assertEquals("上证指数", ((TextView) indices.getChildAt(0).findViewById(R.id.tv_index_name)).getText().toString());
        assertEquals("聪头热股", ((TextView) home.simpleHotStock.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("金三顺", ((TextView) home.simpleJisanView.findViewById(R.id.tv_title)).getText().toString());

        JsonObject account = signInNew();
        account.addProperty("show_name", "首页同步");
        // show_name is changed on the account after sign-in, so only a fresh sync on resume can
        // bring "首页同步" into the current user.
        controller.pause().resume(); // back on the tab logged in: the user is synced
        Idle.until(() -> "首页同步".equals(ZMApplication.getInstance().getCurrentUser().getShow_name()));

        // The news ticker switches MainActivity to tab 2, where the discovery fragment is created.
        home.tvNewsnow.performClick();
        Idle.until(() -> main.getSupportFragmentManager().findFragmentByTag("发现") != null);
        assertEquals(2, ((TabHost) main.findViewById(R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void anIndexCellOpensItsChartPage() {
        ViewGroup indices = (ViewGroup) home.viewSimpleindex.findViewById(R.id.loopViewPager);
        Idle.until(() -> indices.getChildCount() == 3);
        indices.getChildAt(0).findViewById(R.id.ll_index_content).performClick();
        Intent i = next(main);
        assertEquals("上证指数(000001)", i.getStringExtra(ZMWebActivity.TITLE));
        // The chart page is a web page whose URL carries the index code as its code parameter.
        assertTrue(i.getStringExtra(ZMWebActivity.URL).matches("https?://[^/]*lightyy\\.com/.*index\\.html\\?code=000001"));
    }

    @Test
    public void theSectorBannerOpensSectorRotation() {
        ((View) home.pagerAdapter.instantiateItem(new FrameLayout(main), 2)).performClick();
        assertOpens(main, StocksectionHisActivity.class, null);
    }

    @Test
    public void theBannersTurnByThemselvesThroughEveryOneThenStartAgain() {
        // Starting at item 0 with a 3 s timer, five 3 s steps show 1, 2 and 3, wrap to 0, and then
        // show 1.
        home.installerViewpage.setCurrentItem(0);
        home.bannerUtil.startTimer(3000);
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
            shown.add(home.installerViewpage.getCurrentItem());
        }
        assertEquals(Arrays.asList(1, 2, 3, 0, 1), shown);
        controller.pause(); // leaving the home tab rests the banners, coming back turns them again
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(6000));
        // Six seconds paused leave the pager on 1, the last item shown before the pause.
        assertEquals(1, home.installerViewpage.getCurrentItem());
        controller.resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        // One 3 s step after resume moves the pager on to 2.
        assertEquals(2, home.installerViewpage.getCurrentItem());
    }

    @Test
    public void theOlderHomesTurnToTheLastBannerTooAndRestWhilePaused() {
        // Runs the same checks once on FragmentHomeV2 and once on FragmentHomeV3; the loop
        // variable twin names which one.
        for (int twin = 2; twin <= 3; twin++) {
            ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
            NativeFragment f = twin == 2 ? new FragmentHomeV2() : new FragmentHomeV3();
            c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            ViewPager pager = twin == 2 ? ((FragmentHomeV2) f).adViewpage : ((FragmentHomeV3) f).installerViewpage;
            Idle.until(() -> pager.getAdapter().getCount() == 4);
            pager.setCurrentItem(2, false); // the pager keeps pages 1-3: the last of them is not the last banner
            Idle.until(() -> pager.getCurrentItem() != 2);
            // From item 2, the fragment's own turning must reach 3, the last banner, rather than
            // wrapping early.
            assertEquals(3, pager.getCurrentItem());
            c.pause();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(6000));
            assertEquals(3, pager.getCurrentItem());
            c.resume();
            // After resume the turning goes on from 3 and wraps to 0.
            Idle.until(() -> pager.getCurrentItem() == 0);
        }
    }

    @Test
    public void theOlderHomesNewsRowIsNotLeftRedForAPlainMessage() {
        MNewsAdapter news = new MNewsAdapter(main);
        // bold:1 and red:1 mark the first message as highlighted; the second message has neither.
        news.setData(new Gson().<List<HomeNewsModel>>fromJson("[{bold:1,red:1,content:'重要'},{content:'平常'}]",
                new TypeToken<List<HomeNewsModel>>() {}.getType()));
        View row = news.getView(0, (View) null, new ListView(main));
        TextView content = row.findViewById(R.id.tv_content);
        assertEquals(main.getResources().getColor(R.color.main), content.getCurrentTextColor());
        news.getView(1, row, new ListView(main)); // the same row, recycled for a plain message
        assertEquals(main.getResources().getColor(R.color.text_black), content.getCurrentTextColor());
    }

    @Test
    public void bannerRulesByJumpType() {
        MBannerPageAdapter banners = new MBannerPageAdapter(main);
        // Four banners, one for each rule: jumpType 11, jumpType 12, a URL that receives the
        // user's token, and a plain web URL.
        banners.setData(new Gson().<List<HomeBannerModel>>fromJson("[{jumpType:11,redirectUrl:''},{jumpType:12,redirectUrl:''},"
                + "{redirectUrl:'https://openweb.9f.cn/h5/index?token='},{redirectUrl:'http://web.app.example/activity/spring'}]",
                new TypeToken<List<HomeBannerModel>>() {}.getType()));
        FrameLayout pager = new FrameLayout(main);
        ((View) banners.instantiateItem(pager, 0)).performClick();
        Intent pay = next(main);
        assertEquals(PayHoldActivity.class.getName(), pay.getComponent().getClassName());
        // jumpType 11 opens the product page with pay type 4, the same page the sector module
        // opens for unpaid users.
        assertEquals(4, pay.getIntExtra(PayHoldActivity.EXTRAY_PAY_TYPE, 0));
        ((View) banners.instantiateItem(pager, 1)).performClick();
        // jumpType 12 while logged out leads to the login screen.
        assertOpens(main, LoginActivity.class, null);
        ((View) banners.instantiateItem(pager, 3)).performClick();
        assertOpens(main, ZMWebActivity.class, "/activity/spring");

        JsonObject account = signInNew();
        ((View) banners.instantiateItem(pager, 2)).performClick();
        Intent f9 = next(main);
        assertEquals(F9WebActivity.class.getName(), f9.getComponent().getClassName());
        assertEquals("https://openweb.9f.cn/h5/index?token=" + account.get("_9f").getAsString(), f9.getStringExtra("url"));
        F9WebActivity page = Robolectric.buildActivity(F9WebActivity.class, f9).setup().get();
        // F9WebActivity loads exactly the URL that it was given in the url extra.
        assertEquals(f9.getStringExtra("url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_f9)).getLastLoadedUrl());
    }

    @Test
    public void sectorRotationModuleUnpaidOpensTheProductPage() {
        signInNew();
        // Module 2 is sector rotation; a signed-in account that does not own product 4 is sent to
        // the product page with pay type 4.
        clickModule(2);
        Intent i = next(main);
        assertEquals(PayHoldActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(4, i.getIntExtra(PayHoldActivity.EXTRAY_PAY_TYPE, 0));
    }

    @Test
    public void moduleRules() {
        // While logged out, modules 0 and 2 lead to login, while module 7 opens the value-added
        // services without it.
        clickModule(0);
        assertOpens(main, LoginActivity.class, null);
        clickModule(2);
        assertOpens(main, LoginActivity.class, null);
        clickModule(7);
        assertOpens(main, ExtendServiceAcitivity.class, null);

        // Product 4 stays active for one more day, so module 2 opens the sector page directly.
        signInNew(4, 86400000L);
        clickModule(0);
        assertOpens(main, ZMWebActivity.class, "/checkstock/check");
        clickModule(2);
        Intent active = next(main);
        assertEquals(StocksectionHisActivity.class.getName(), active.getComponent().getClassName());
        // Having no type extra is what marks the paid path.
        assertNull(active.getStringExtra("type"));

        // Product 4 ended a second ago, so the sector page opens with type set to paynext.
        signInNew(4, -1000L);
        clickModule(2);
        assertEquals("paynext", next(main).getStringExtra("type"));
    }

    @Test
    public void valueAddedServicesOpenByTheModuleRules() {
        clickModule(7);
        ExtendServiceAcitivity services = Robolectric.buildActivity(ExtendServiceAcitivity.class, next(main)).setup().get();
        GridView grid = (GridView) services.findViewById(R.id.gridView);
        Idle.until(() -> grid.getCount() == 4);
        // performItemClick with a null view still runs the grid's item listener; item 1 needs
        // login and then a purchase, while item 0 opens its page once the user is signed in.
        grid.performItemClick(null, 1, 1);
        assertOpens(services, LoginActivity.class, null);

        signInNew();
        grid.performItemClick(null, 1, 1);
        assertOpens(services, PayHoldActivity.class, null);
        grid.performItemClick(null, 0, 0);
        assertOpens(services, ZMWebActivity.class, "/views/stockrobot/dragon.html");
    }

    @Test
    public void hotStockAndHotReportCardsOpenTheirPagesAfterLogin() {
        ViewGroup hotStocks = (ViewGroup) home.simpleHotStock.findViewById(R.id.loopViewpager);
        Idle.until(() -> hotStocks.getChildCount() > 0);
        home.hotReportList.performItemClick(null, 0, 0);
        assertOpens(main, LoginActivity.class, null);
        hotStocks.getChildAt(0).performClick();
        assertOpens(main, LoginActivity.class, null);

        signInNew();
        home.hotReportList.performItemClick(null, 0, 0);
        assertOpens(main, ZMWebActivity.class, "/check/report.html?id=301");
        View card = hotStocks.getChildAt(0);
        // The card shows the code in parentheses, and these are stripped to build the expected
        // detail URL.
        String code = ((TextView) card.findViewById(R.id.tv_code)).getText().toString().replaceAll("[()]", "");
        card.performClick();
        assertOpens(main, ZMWebActivity.class, "/checkstock/checkdetail?code=" + code);
    }

    @Test
    public void hotReportPageListsTheReportsFromItsOwnStart() {
        // The page is built on its own, not from the home card, to check that it loads its list as
        // it starts.
        HotReportActivity page = Robolectric.buildActivity(HotReportActivity.class).setup().get();
        ListView list = (ListView) page.findViewById(R.id.listview);
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        assertTrue(((TextView) page.findViewById(R.id.tv_update)).getText().toString().startsWith("报告更新："));
    }
}
