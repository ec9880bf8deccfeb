package com.zalmelio.zmkm;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalmelio.zmkm.activity.LauncherActivity;
import com.zalmelio.zmkm.activity.UserGuiderActivity;
import com.zalmelio.zmkm.model.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command (not a test: its name does not end in Test, so the default run skips it).
 * Starts the backend stand-in, launches the manifest's launcher activity (or -Dscreen=<activity class>),
 * follows the activities it starts (the first-run guide, then MainActivity and its four tabs), prints each
 * screen's visible views (class, id, text) and writes a PNG per screen under target/screens/.
 *   mvn -B -q test -Dtest=ShowScreen [-Dscreen=com.zalmelio.zmkm.activity.SettingActivity] [-Dlogin=13800138000]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowScreen {

    static {
        // Sets up the shared Backend when the class loads, before Robolectric builds any activity.
        Idle.backend();
    }

    private final File dir = new File("target/screens");
    private int shot;

    @Test
    public void show() throws Exception {
        dir.mkdirs();
        // Old pictures go first, so target/screens holds only this run's files, numbered from 01.
        for (File old : dir.listFiles((d, n) -> n.endsWith(".png"))) {
            old.delete();
        }
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        String wanted = System.getProperty("screen", "");
        if (!wanted.isEmpty()) {
            // The extras are set to an empty Bundle, so getIntent().getExtras() on the named
            // screen is not null.
            intent = new Intent().setClassName(ctx, activityClass(wanted)).putExtras(new Bundle());
        }
        System.out.println("backend stand-in at " + Idle.backend().url());
        String phone = System.getProperty("login", "");
        if (!phone.isEmpty()) { // as a user who logged in before: the stand-in's account with that phone
            // Logs in before the first activity is built, so every screen shows the logged-in
            // state.
            ZMApplication.login(new Gson().fromJson(Idle.backend().users.signIn(Idle.backend().users.byPhone(phone)), User.class));
        }
        // At most six screens are followed, so activities that keep starting each other cannot
        // loop forever. A named screen is shown alone (return below), and MainActivity ends the
        // chain.
        for (int step = 0; intent != null && step < 6; step++) {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // 1500 ms of looper clock gives the screen's requests time to answer before it is
            // printed.
            settle(1500);
            print(activity, cls.getSimpleName());
            if (activity instanceof MainActivity) {
                tabs((MainActivity) activity);
            }
            if (!wanted.isEmpty()) {
                return;
            }
            if (activity instanceof MainActivity) {
                break;
            }
            intent = next(activity);
        }
        // a second start: the first-run guide is done, so the launcher shows the start page ad and counts down
        System.out.println("(start the app again)");
        intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        // Waits at most five seconds of real time. If the countdown never shows, the screen is
        // printed as it is.
        long end = System.currentTimeMillis() + 5000;
        while (launcher.findViewById(R.id.tv_cutdown).getVisibility() != View.VISIBLE
                && System.currentTimeMillis() < end) {
            settle(100);
        }
        print(launcher, "LauncherActivity-again");
        intent = next(launcher);
        System.out.println("(the countdown ends) -> " + (intent == null ? "nothing" : intent.getComponent().getClassName()));
    }

    /** MainActivity's other three tabs, each shown in turn; then back to the first. */
    private void tabs(MainActivity activity) throws Exception {
        FragmentTabHost tabHost = activity.findViewById(R.id.tabhost);
        // Tab 0 is already shown. Indexes 1 to 3 assume exactly four tabs.
        for (int tab = 1; tab < 4; tab++) {
            tabHost.setCurrentTab(tab);
            settle(1500);
            print(activity, "MainActivity-tab" + tab);
        }
        // Returns to tab 0, so the activity is left on the tab it started with.
        tabHost.setCurrentTab(0);
        settle(100);
    }

    /** What the screen starts next: at once, when its countdown ends, or (guide) on its last page's tap. */
    private Intent next(Activity activity) throws InterruptedException {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null && activity instanceof UserGuiderActivity) {
            ViewPager pager = activity.findViewById(R.id.guidePages);
            // The false flag jumps without smooth scrolling, so the last page is current at once.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            settle(100);
            System.out.println("(tap the guide's last page)");
            // Each child page is checked and only images with a click listener are tapped. Every
            // page's layout must contain R.id.userguider_img, or findViewById returns null here.
            for (int i = 0; i < pager.getChildCount(); i++) {
                View image = pager.getChildAt(i).findViewById(R.id.userguider_img);
                if (image.hasOnClickListeners()) image.performClick();
            }
            settle(100);
            next = shadowOf(activity).getNextStartedActivity();
        }
        long end = System.currentTimeMillis() + 10000; // the ad's countdown runs on a Timer, in real time
        while (next == null && System.currentTimeMillis() < end) {
            settle(100);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /**
     * Lets the app run for ms of the looper clock, frame by frame (16 ms), with real time for the request
     * threads; bounded per frame, so a view that re-posts itself (ultra-ptr scrolling) cannot hang it.
     */
    private static void settle(long ms) throws InterruptedException {
        ShadowLooper looper = shadowOf(getMainLooper());
        // Example: settle(1500) runs 94 frames (t = 0, 16, … 1488). That is about 188 ms of real
        // sleep and 1504 ms of looper clock.
        for (long t = 0; t < ms; t += 16) {
            Thread.sleep(2);
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            // Runs at most 200 tasks per frame, so a task that keeps re-posting still lets the
            // frame end.
            for (int k = 0; k < 200 && !looper.isIdle(); k++) {
                looper.runOneTask();
            }
        }
    }

    private void print(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The indicators are moved into the bar before both the text dump and the drawing, so both
        // show the same layout.
        tabBar(root);
        StringBuilder sb = new StringBuilder();
        sb.append("=== screen ").append(++shot).append(": ").append(name)
                .append(" (").append(activity.getClass().getName()).append(") ===\n");
        dump(root, 0, sb);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is shown, and only while it is still showing.
        View over = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (over != null) {
            sb.append("--- dialog ").append(dialog.getClass().getSimpleName()).append(" ---\n");
            dump(over, 0, sb);
        }
        // The decor view must already be laid out. A zero width or height makes createBitmap
        // throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        if (over != null && over.getWidth() > 0) {
            // Alpha 0x80 (about half of 0xFF) dims the screen behind the dialog. The dialog is
            // then drawn centred on top.
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.translate((root.getWidth() - over.getWidth()) / 2f, (root.getHeight() - over.getHeight()) / 2f);
            over.draw(canvas);
        }
        // Example: shot 3 on tab 1 gives "03-MainActivity-tab1.png". The two-digit prefix keeps
        // the files in screen order.
        File out = new File(dir, String.format("%02d-%s.png", shot, name));
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        sb.append("screenshot ").append(root.getWidth()).append('x').append(root.getHeight()).append(" -> ")
                .append(out.getPath());
        System.out.println(sb);
    }

    /**
     * Robolectric's TabHost shadow adds each tab's indicator view to the TabHost itself, stacked over the
     * content, and leaves the TabWidget (the tab bar) empty. For the picture, put the indicators in the bar
     * as Android does. (Tabs are switched with setCurrentTab, as in the tests.)
     */
    private static void tabBar(View root) {
        TabHost tabHost = findTabHost(root);
        // With fewer than two children there is nothing stacked on the content. This also makes a
        // second print of the same screen a no-op.
        if (tabHost == null || tabHost.getChildCount() < 2) return;
        TabWidget bar = tabHost.getTabWidget();
        // Child 0 stays where it is. Width 0 with weight 1 gives each moved indicator an equal
        // share of the bar.
        while (tabHost.getChildCount() > 1) {
            View indicator = tabHost.getChildAt(1);
            tabHost.removeViewAt(1);
            bar.addView(indicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Measures and lays out again at the current size, so the moved indicators have bounds
        // before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    private static TabHost findTabHost(View v) {
        if (v instanceof TabHost) return (TabHost) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TabHost t = findTabHost(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // getResourceEntryName throws for ids with no resource entry, such as generated
                // ids. Those are printed in hex instead.
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof WebView) { // nothing renders under Robolectric; the URL that reached loadUrl
            sb.append(" url=").append(shadowOf((WebView) v).getLastLoadedUrl());
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            sb.append(" \"").append(tv.getText()).append('"');
            // The hint is shown only when the text is empty.
            if (tv.getText().length() == 0 && tv.getHint() != null) {
                sb.append(" hint=\"").append(tv.getHint()).append('"');
            }
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }

    /** A full class name, or one relative to com.zalmelio.zmkm or com.zalmelio.zmkm.activity. */
    private static String activityClass(String name) {
        // The empty prefix is tried first, so a full name wins. For example, "SettingActivity"
        // resolves on the third try to com.zalmelio.zmkm.activity.SettingActivity.
        for (String prefix : new String[]{"", "com.zalmelio.zmkm.", "com.zalmelio.zmkm.activity."}) {
            try {
                return Class.forName(prefix + name).getName();
            } catch (ClassNotFoundException ignored) {
            }
        }
        throw new IllegalArgumentException("no activity class " + name);
    }
}
