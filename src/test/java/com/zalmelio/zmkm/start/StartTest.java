package com.zalmelio.zmkm.start;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.MainActivity;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.CongTouPointWebActivity;
import com.zalmelio.zmkm.activity.LauncherActivity;
import com.zalmelio.zmkm.activity.SchemeActivity;
import com.zalmelio.zmkm.activity.UserGuiderActivity;
import com.zalmelio.zmkm.event.TabChangedEvent;
import com.zalmelio.zmkm.fragment.FragmentDiscoveryV2;
import com.zalmelio.zmkm.model.AdModel;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;

/** The start: launcher with its ad, the first-run guide, congtouapp:// links, MainActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static {
        // Touching the backend in the static initializer creates it before any test runs.
        Idle.backend();
    }

    /**
     * The jump URL of the start-page ad the stub backend serves; the web page must load it with a
     * token query appended.
     */
    private static final String AD_URL = "http://web.app.example/activity/spring";

    /**
     * Holds the MainActivity a test builds so closeMain can run it down even after a failed
     * assertion.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void guideSeen() {
        Idle.fresh();
        // Version 1 means the guide was seen; the guide test removes it and checks that the guide
        // writes 1 back.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("version", 1).commit();
    }

    @After
    public void closeMain() {
        if (main != null) main.pause().stop().destroy();
    }

    /** Waits for the activity the given one starts. */
    static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so it is stored inside the poll rather than
        // read again afterwards.
        Idle.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Depth-first search of the view tree for the first WebView, or null if there is none; the
     * loop condition stops at once for a view that is not a ViewGroup.
     */
    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    private static LauncherActivity launcherWithAd(Intent intent) {
        // The countdown turning visible shows the ad has loaded; its text must then read one to
        // three seconds.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        TextView time = launcher.findViewById(R.id.tv_cutdown);
        Idle.until(() -> time.getVisibility() == View.VISIBLE);
        assertTrue(time.getText().toString(), time.getText().toString().matches("[1-3]秒后跳过"));
        return launcher;
    }

    @Test
    public void launchShowsTheAdWithItsCountdownSkipOpensMainAndTheAdOpensItsPage() {
        LauncherActivity launcher = launcherWithAd(null);
        // Clicking the countdown skips the ad: Main starts without an ad extra and the launcher
        // finishes.
        launcher.findViewById(R.id.tv_cutdown).performClick();
        Intent skip = next(launcher);
        assertEquals(MainActivity.class.getName(), skip.getComponent().getClassName());
        assertNull(skip.getSerializableExtra("ad"));
        assertTrue(launcher.isFinishing());

        // A second launcher is needed because the first has finished.
        launcher = launcherWithAd(null);
        launcher.findViewById(R.id.iv_ad).performClick();
        // Clicking the ad image passes the ad to Main, which opens CongTouPointWebActivity for it.
        main = Robolectric.buildActivity(MainActivity.class, next(launcher)).setup();
        Intent page = next(main.get());
        assertEquals(CongTouPointWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AD_URL, ((AdModel) page.getSerializableExtra("ad")).getJumpUrl());
        Activity web = Robolectric.buildActivity(CongTouPointWebActivity.class, page).setup().get();
        // The loaded URL is the ad's jump URL plus a token query, so only the prefix is compared.
        assertTrue(shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl().startsWith(AD_URL + "?token="));
    }

    @Test
    public void withoutAnAdTheLauncherOpensMainAtOnce() {
        // Removing startpage leaves the backend without an ad; it is restored in finally because
        // the other tests need it.
        JsonElement ad = Idle.backend().data.remove("startpage");
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            assertEquals(MainActivity.class.getName(), next(launcher).getComponent().getClassName());
            // The countdown never shows when there is no ad.
            assertEquals(View.GONE, launcher.findViewById(R.id.tv_cutdown).getVisibility());
        } finally {
            Idle.backend().data.add("startpage", ad);
        }
    }

    @Test
    public void theGuideShowsOnTheFirstRunOnlyAndItsLastPageOpensMain() {
        // Removing version makes this launch look like the first run.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("version").commit();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent guide = shadowOf(launcher).getNextStartedActivity();
        assertEquals(UserGuiderActivity.class.getName(), guide.getComponent().getClassName());

        UserGuiderActivity guider = Robolectric.buildActivity(UserGuiderActivity.class, guide).setup().get();
        ViewPager pages = guider.findViewById(R.id.guidePages);
        assertEquals(4, pages.getAdapter().getCount());
        // Jumps to the last of the four pages without animation and idles so its view is laid out.
        pages.setCurrentItem(3, false);
        shadowOf(getMainLooper()).idle();
        // Clicks every attached page image that has a listener, which has to reach the last page's
        // image for Main to start.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View image = pages.getChildAt(i).findViewById(R.id.userguider_img);
            if (image.hasOnClickListeners()) image.performClick();
        }
        assertEquals(MainActivity.class.getName(), shadowOf(guider).getNextStartedActivity().getComponent().getClassName());
        // Finishing the guide stores version 1, which keeps it from showing again.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(guider).getInt("version", 0));

        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Right after setup this launcher neither starts an activity nor finishes, unlike the
        // first run, which forwarded to the guide at once.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void aLinkGoesThroughTheLauncherWhenMainIsNotRunningAndStraightToMainWhenItIs() throws Exception {
        String target = "http://web.app.example/find/newsdetail/1";
        // The target is URL-encoded into the link, and the scheme extra must come out as the plain
        // target.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("congtouapp://" + URLEncoder.encode(target, "utf-8")));
        // With FRONT false the link goes through the launcher; later, once Main has been set up,
        // the same link goes straight to Main.
        MainActivity.FRONT = false;
        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        Intent launch = shadowOf(scheme).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(target, launch.getStringExtra("scheme"));

        // The launcher carries the scheme extra through the ad and its skip, and Main then opens
        // ZMWebActivity for it.
        LauncherActivity launcher = launcherWithAd(launch);
        launcher.findViewById(R.id.tv_cutdown).performClick();
        main = Robolectric.buildActivity(MainActivity.class, next(launcher)).setup();
        Intent page = next(main.get());
        assertEquals(ZMWebActivity.class.getName(), page.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(ZMWebActivity.class, page).setup().get();
        assertTrue(shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl().startsWith(target + "?token="));

        scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        Intent again = shadowOf(scheme).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        // newIntent delivers the link to the running Main, which starts the web page with the
        // target as its URL extra.
        main.newIntent(again);
        assertEquals(target, next(main.get()).getStringExtra(ZMWebActivity.URL));
    }

    @Test
    public void aLinkWithAPlainPercentSignStillOpens() {
        // The bare % at the end is not a valid percent escape, yet the target must come through
        // unchanged and SchemeActivity must still finish.
        String target = "http://web.app.example/find/newsdetail/1?rise=5%";
        MainActivity.FRONT = false;
        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("congtouapp://" + target))).setup().get();
        assertEquals(target, shadowOf(scheme).getNextStartedActivity().getStringExtra("scheme"));
        assertTrue(scheme.isFinishing());
    }

    @Test
    public void tabChangedEventSelectsThatTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentTabHost tabHost = main.get().findViewById(R.id.tabhost);
        assertEquals(0, tabHost.getCurrentTab());
        // Main starts on tab 0; posting TabChangedEvent(2) and idling switches to tab 2, whose
        // fragment is FragmentDiscoveryV2.
        EventBus.getDefault().post(new TabChangedEvent(2));
        shadowOf(getMainLooper()).idle();
        assertEquals(2, tabHost.getCurrentTab());
        assertTrue(main.get().getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag()) instanceof FragmentDiscoveryV2);
    }
}
