/*
 * Drives the discovery tab of MainActivity (tab index 2, fragment tag "发现") and the older
 * FragmentDiscovery under Robolectric, with requests answered by the backend that Idle.backend()
 * sets up. openTab builds MainActivity, switches to tab 2 and waits until the flash-news list
 * holds its first ten rows. Most tests start from there, then tap sub-tabs with tapTab, click rows
 * or post EventBus events. They read the results from the main looper, started intents, toasts,
 * dialogs, the clipboard and WebView shadows. One test swaps a backend route and restores it in a
 * finally block. The last two tests host FragmentDiscovery in a plain FragmentActivity and follow
 * it into DiscoveryActivity.
 */
package com.zalmelio.zmkm.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.umeng.socialize.ShareAction;
import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.MainActivity;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.CongTouPointWebActivity;
import com.zalmelio.zmkm.event.DiscoveryTabEvent;
import com.zalmelio.zmkm.event.TabChangedEvent;
import com.zalmelio.zmkm.ui.DiscoveryNewsView;
import com.zalmelio.zmkm.webapp.ZMBasicWebView;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.backend.Backend;

/** Tab 2 发现 (FragmentDiscoveryV2) in MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    static {
        Idle.backend();
    }

    /**
     * Set by openTab and read afterwards for system services, resources and started intents; the
     * two FragmentDiscovery tests build their own host and never set it.
     */
    private MainActivity main;

    @Before
    public void clicksEnabled() {
        // Runs before each test so that every test starts from the state Idle.fresh() restores.
        Idle.fresh();
    }

    private FragmentDiscoveryV2 openTab() {
        // setup() takes the activity through create, start and resume, so the tab host exists
        // before setCurrentTab is called.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setCurrentTab(2);
        // Runs the work the tab switch posted, so the fragment is attached before
        // findFragmentByTag looks it up.
        shadowOf(getMainLooper()).idle();
        FragmentDiscoveryV2 f = (FragmentDiscoveryV2) main.getSupportFragmentManager().findFragmentByTag("发现");
        // Ten rows is the first page of flash news; waiting for it means the first request has
        // come back and been bound.
        Idle.until(() -> count(f.infoView.findViewById(R.id.info_recyclerview)) >= 10);
        return f;
    }

    static int count(View list) {
        // Assumes the view is a RecyclerView with an adapter already set; without an adapter this
        // throws.
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    static void tapTab(CommonTabLayout tabs, int index) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        // Lets the click's posted work run before the caller checks visibility or started
        // activities.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void flashNewsShowNewestFirstPageOnScrollAndCopyOnLongPress() {
        FragmentDiscoveryV2 f = openTab();
        RecyclerView list = f.infoView.findViewById(R.id.info_recyclerview);
        // The first page holds ten items, and the newest comes first.
        assertEquals(10, f.infoView.getCurrentData().size());
        assertTrue(f.infoView.getCurrentData().get(0).getContent().startsWith("【宁德时代盘中涨超3%】"));

        // Scrolling to the last row is what asks for the next page; the wait ends at 20 rows,
        // which are pages 1 and 2, so the page counter should read 2.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Idle.until(() -> f.infoView.getCurrentData().size() == 20);
        assertEquals(2, f.infoView.getCurrentPage());

        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        View first = list.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN is sent, and then a full second passes with no ACTION_UP, so the row
        // sees a long press; the copied text must end with a space followed by that row's content.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, first.getX() + 5, first.getY() + 5, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ClipboardManager cmb = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(cmb.getText().toString().endsWith(" " + f.infoView.getCurrentData().get(0).getContent()));
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFlashNewsRowReusedForAPlainItemIsNotLeftRed() {
        RecyclerView list = openTab().infoView.findViewById(R.id.info_recyclerview);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created once and bound twice by hand, which reproduces recycling without
        // any scrolling; position 0 is the highlighted item and position 1 a plain one.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0); // 宁德时代: bold and red
        TextView content = row.itemView.findViewById(R.id.tv_info_content);
        assertEquals(main.getResources().getColor(R.color.main), content.getCurrentTextColor());
        adapter.bindViewHolder(row, 1); // the same row, recycled for a plain item
        // Binding a plain item must set the colour back, otherwise the reused row keeps the red of
        // the item it showed before.
        assertEquals(main.getResources().getColor(R.color.text_black), content.getCurrentTextColor());
    }

    @Test
    public void articleOpensDetailPageOrOpinionAndGameLinksOpenTheirPages() {
        FragmentDiscoveryV2 f = openTab();
        // Sub-tab 1 shows the article list in newsView.
        tapTab(f.rpTablayout, 1);
        assertEquals(View.VISIBLE, f.newsView.getVisibility());
        RecyclerView list = f.newsView.findViewById(R.id.news_recyclerview);
        // Waits for at least two rows because the test clicks positions 1 and 0.
        Idle.until(() -> list.getChildCount() > 1);

        list.getChildAt(1).performClick(); // 111, no url: the article's H5 detail page
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertTrue(detail.getStringExtra(ZMWebActivity.URL).endsWith("/find/newsdetail/111"));

        list.getChildAt(0).performClick(); // 112 has an opinion url
        Intent opinion = shadowOf(main).getNextStartedActivity();
        assertEquals(CongTouPointWebActivity.class.getName(), opinion.getComponent().getClassName());
        // Building the activity from the captured intent shows what it actually loads; the URL it
        // loads carries a token query parameter.
        CongTouPointWebActivity page = Robolectric.buildActivity(CongTouPointWebActivity.class, opinion).setup().get();
        View web = page.findViewById(R.id.zm_webview);
        Idle.until(() -> shadowOf((android.webkit.WebView) web).getLastLoadedUrl() != null);
        assertTrue(shadowOf((android.webkit.WebView) web).getLastLoadedUrl().startsWith("http://web.app.example/opinion/112?token="));

        // The game button is found from the activity, not from the fragment view.
        main.findViewById(R.id.tv_game_guess).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra(ZMWebActivity.URL).endsWith("/gameguess"));
    }

    @Test
    public void aFailedArticlePageLeavesThePageCountAtTheLastPageShown() {
        FragmentDiscoveryV2 f = openTab();
        tapTab(f.rpTablayout, 1);
        RecyclerView list = f.newsView.findViewById(R.id.news_recyclerview);
        Idle.until(() -> f.newsView.getCurrentData() != null && f.newsView.getCurrentData().size() == 10);
        // Keeps the normal handler so the finally block can put it back, and later tests do not
        // meet the failing route.
        Backend.Handler all = Idle.backend().routes.get("/news/getAll");
        Idle.backend().routes.put("/news/getAll", req -> Backend.fail("网络不给力"));
        try {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // The toast with the failure message is the sign that the failed page request has been
            // handled.
            Idle.until(() -> "网络不给力".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Idle.backend().routes.put("/news/getAll", all);
        }
        // A failed request for page 2 must not advance the counter, so it stays at 1, the last
        // page actually shown.
        assertEquals(1, f.newsView.getCurrentPage());
    }

    @Test
    public void opinionPagesLoadOnlyWhiteDomainsAndShowTheErrorForAnUnknownId() {
        openTab(); // the system config (white domains) is synced at the start
        Intent it = new Intent(main, CongTouPointWebActivity.class).putExtra("id", "999");
        CongTouPointWebActivity page = Robolectric.buildActivity(CongTouPointWebActivity.class, it).setup().get();
        View error = page.findViewById(R.id.rl_error);
        // The backend has no article for id 999, so the page shows its error view and a toast.
        Idle.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());

        ZMBasicWebView web = new ZMBasicWebView(page);
        // A host outside the synced white domains is never loaded, so the shadow records no URL at
        // all.
        web.init("http://evil.invalid/x", true);
        assertNull(shadowOf(web.getWebView()).getLastLoadedUrl());
        web.iv_error_reload.performClick(); // reload keeps the white list
        assertNull(shadowOf(web.getWebView()).getLastLoadedUrl());
        android.webkit.JsResult confirm = new android.webkit.JsResult(null);
        // The chrome client has to answer the page's confirm dialog itself; the test expects
        // onJsConfirm to return true and the result to end up cancelled.
        assertTrue(shadowOf(web.getWebView()).getWebChromeClient().onJsConfirm(web.getWebView(), "", "确定?", confirm));
        assertTrue("the page's confirm() gets an answer", shadowOf(confirm).wasCancelled());
        // A host inside the white list does load, with the token appended as a query parameter.
        web.init("http://web.app.example/opinion/1", true);
        assertTrue(shadowOf(web.getWebView()).getLastLoadedUrl().startsWith("http://web.app.example/opinion/1?token="));
    }

    @Test
    public void shareButtonOffersThePlatformsAndSharesTheNewsPage() {
        openTab();
        // next_img opens the dialog that lists the share platforms.
        main.findViewById(R.id.next_img).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.item_wechat).performClick();
        shadowOf(getMainLooper()).idle();
        // The target app's package is not installed yet, so choosing that platform only shows a
        // toast and shares nothing.
        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());

        android.content.pm.PackageInfo wx = new android.content.pm.PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Registering the package with the shadow package manager lets the same choice go on to
        // share, and ShareAction.getLastShare then holds the page that was shared.
        shadowOf(main.getPackageManager()).installPackage(wx);
        main.findViewById(R.id.next_img).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.item_wechat).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShareAction.getLastShare().getMedia().getUrl().endsWith("/news/fastNewsList"));
    }

    @Test
    public void tabChangedEventResetsAndDiscoveryTabEventMovesTheSubTab() {
        FragmentDiscoveryV2 f = openTab();
        EventBus.getDefault().post(new DiscoveryTabEvent(1));
        // Idling for 300 ms gives any delayed sub-tab switch time to run before visibility is
        // read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, f.newsView.getVisibility());
        assertEquals(1, f.rpTablayout.getCurrentTab());

        // A TabChangedEvent for tab 2 resets the fragment to its first sub-tab, showing infoView
        // and hiding newsView.
        EventBus.getDefault().post(new TabChangedEvent(2));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, f.infoView.getVisibility());
        assertEquals(View.GONE, f.newsView.getVisibility());
    }

    @Test
    public void olderDiscoveryOpensTheFullScreenListWhichMovesItsSubTab() {
        // A bare FragmentActivity hosts the older fragment outside MainActivity, and commitNow
        // attaches it synchronously so its views exist right away.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        FragmentDiscovery f = new FragmentDiscovery();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        Idle.until(() -> f.infoView.getCurrentData() != null && f.infoView.getCurrentData().size() == 10);

        tapTab(f.rpTablayout, 1);
        // The test idles for 500 ms after the tab tap before it looks for the started
        // DiscoveryActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent it = shadowOf(host).getNextStartedActivity();
        assertEquals(com.zalmelio.zmkm.activity.DiscoveryActivity.class.getName(), it.getComponent().getClassName());
        com.zalmelio.zmkm.activity.DiscoveryActivity full = Robolectric.buildActivity(com.zalmelio.zmkm.activity.DiscoveryActivity.class, it).setup().get();
        DiscoveryNewsView news = full.findViewById(R.id.newsView);
        Idle.until(() -> news.getCurrentData() != null && news.getVisibility() == View.VISIBLE);
        // The full-screen list must show the same articles that the fragment already holds.
        assertEquals(f.newsView.getCurrentData().get(0).getTitle(), news.getCurrentData().get(0).getTitle());

        tapTab(full.findViewById(R.id.rp_tablayout), 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, full.findViewById(R.id.infoView).getVisibility());
        // Switching the sub-tab in the full-screen activity also moves the fragment that opened it
        // back to sub-tab 0.
        assertEquals(View.VISIBLE, f.infoView.getVisibility());
        assertEquals(0, f.currentTab);
        full.findViewById(R.id.iv_disback).performClick();
        assertTrue(full.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void olderDiscoveryOpensTheFullListWhenItsHeaderIsScrolledAway() {
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        FragmentDiscovery f = new FragmentDiscovery();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        Idle.until(() -> f.infoView.getCurrentData() != null && f.infoView.getCurrentData().size() == 10);

        AppBarLayout.Behavior header = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) f.appBarLayout.getLayoutParams()).getBehavior();
        // Feeds a nested pre-scroll with dy 2000 straight to the AppBarLayout behavior, as a list
        // scroll would, with no touch events.
        header.onNestedPreScroll((CoordinatorLayout) f.appBarLayout.getParent(), f.appBarLayout, f.infoView, 0, 2000, new int[2]);
        Intent it = shadowOf(host).getNextStartedActivity();
        assertEquals(com.zalmelio.zmkm.activity.DiscoveryActivity.class.getName(), it.getComponent().getClassName());
        // The tab index and the current rows travel in the intent, so the full list opens on the
        // same sub-tab with its data already loaded.
        assertEquals(0, it.getIntExtra("tab", -1));
        assertEquals(f.infoView.getCurrentData(), it.getSerializableExtra("data"));
    }
}
