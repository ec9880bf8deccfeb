/*
 * Drives the fourth main tab (index 3) of MainActivity under Robolectric, first signed out and
 * then after signIn registers and logs in an account. Before each test, openTab re-arms clicks and
 * calls checkout on the application. It then builds MainActivity, switches to tab 3 and waits for
 * the fragment tagged 我的 so its root view can be kept in tab. The helpers find menu rows by their
 * shown name, advance the main looper, click and return the next started activity, and read a
 * tab's tips dot by reflection. Each test checks what the tab shows and which activity every row
 * or card starts.
 */
package com.zalmelio.zmkm.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.MainActivity;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.LoginActivity;
import com.zalmelio.zmkm.activity.MQConversationActivity;
import com.zalmelio.zmkm.activity.MessageListActivity;
import com.zalmelio.zmkm.activity.RobotActivity;
import com.zalmelio.zmkm.activity.RobotGuideActivity;
import com.zalmelio.zmkm.activity.SettingActivity;
import com.zalmelio.zmkm.activity.UserInfoActivity;
import com.zalmelio.zmkm.db.DB_Local;
import com.zalmelio.zmkm.model.user.User;
import com.zalmelio.zmkm.ui.TabMenuView;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "我" tab (fragment/UserFragment, MainActivity tab 3) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {

    static {
        // The static block prepares the backend once, when the class initializes, before openTab
        // or any test runs.
        Idle.backend();
    }

    /**
     * openTab sets both fields again for every test; tab is the fragment's root view, which row
     * and findViewById search.
     */
    MainActivity main;
    View tab;

    /**
     * ButterKnife's debounced clicks share one static switch that a posted runnable turns back on; a test that
     * ends before its looper ran that runnable leaves every later @OnClick dead. Turn it back on.
     */
    static void rearmClicks() {
        Idle.fresh();
    }

    @Before
    public void openTab() {
        rearmClicks();
        ZMApplication.getInstance().checkout();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setCurrentTab(3);
        // The fragment may not be attached yet when setCurrentTab returns, so the lookup is
        // polled; reading it at once could give null, and getView would then fail.
        Idle.until(() -> main.getSupportFragmentManager().findFragmentByTag("我的") != null);
        tab = main.getSupportFragmentManager().findFragmentByTag("我的").getView();
    }

    /**
     * Creates an account with a fixed password, signs it in, maps the returned JSON to User with
     * Gson and passes it to ZMApplication.login. It returns the account object so a test can
     * inspect server-side fields such as _messages.
     */
    static JsonObject signIn(String phone) {
        JsonObject account = Idle.backend().users.create(phone, "abc12345");
        ZMApplication.login(new Gson().fromJson(Idle.backend().users.signIn(account), User.class));
        return account;
    }

    /** The menu row with that name. */
    static View row(View root, String name) {
        // Only direct children of ll_menu are searched, and tv_menu_name must equal the name
        // exactly; if no row matches, the test fails with an AssertionError that names the row.
        ViewGroup menu = (ViewGroup) root.findViewById(R.id.ll_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View r = menu.getChildAt(i);
            if (name.equals(((TextView) r.findViewById(R.id.tv_menu_name)).getText().toString())) {
                return r;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Runs the main looper a little (also re-arms ButterKnife's debounced clicks). */
    static void step() {
        // Advancing 50 ms of looper time also runs tasks posted with short delays, which a plain
        // idle would leave queued.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    Intent click(View v) {
        v.performClick();
        step();
        // getNextStartedActivity takes the intent off the queue, so each click reads only the
        // start it caused; it gives null when nothing was started.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The new-tips dot of a tab (Robolectric's TabHost shows no indicators, so read MainActivity's own). */
    static View tabDot(MainActivity main, int index) {
        try {
            // tabViews is private in MainActivity, so it is read by reflection; index selects the
            // tab whose iv_tips view is returned.
            java.lang.reflect.Field f = MainActivity.class.getDeclaredField("tabViews");
            f.setAccessible(true);
            return ((TabMenuView[]) f.get(main))[index].getView().findViewById(R.id.iv_tips);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String hint(View row) {
        return ((TextView) row.findViewById(R.id.tv_menu_hint)).getText().toString();
    }

    @Test
    public void loggedInCardAndEveryRowOpenItsPage() {
        // Before signIn, the signed-out card is the one shown.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_user_info_unlogin).getVisibility());
        JsonObject account = signIn("13900000801");
        // The card changes only after login has been processed, so its visibility is polled rather
        // than asserted at once.
        Idle.until(() -> tab.findViewById(R.id.ll_user_info).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.ll_user_info_unlogin).getVisibility());
        assertEquals("用户0801", ((TextView) tab.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("100", ((TextView) tab.findViewById(R.id.tv_coin)).getText().toString());

        // resume: risk and the robot flag come from the stand-in
        main.setCurrentTab(0);
        main.setCurrentTab(3);
        Idle.until(() -> "未测评".equals(hint(row(tab, "我的风险评测"))) && row(tab, "机器人").getVisibility() == View.VISIBLE);

        // The dot on tab 3 is switched on first, so the check right after the coin click proves
        // that the click cleared it; the check comes before step, so the clearing happens inside
        // performClick itself.
        main.setMyTips(true);
        row(tab, "聪头币").performClick();
        assertEquals(View.GONE, tabDot(main, 3).getVisibility());
        step();
        // The web page for coins is read only after step, because that start happens on the
        // looper.
        Intent coins = shadowOf(main).getNextStartedActivity();
        assertTrue(coins.getStringExtra(ZMWebActivity.URL).endsWith("/bao/ctcoin"));
        Idle.until(() -> { // the coin messages are marked read on the server
            // The wait passes once no entry of type 2 in the account's _messages is still unread;
            // if the account has no such entries, it passes at once.
            for (com.google.gson.JsonElement m : account.getAsJsonArray("_messages")) {
                if (m.getAsJsonObject().get("type").getAsInt() == 2 && !m.getAsJsonObject().get("read").getAsBoolean()) {
                    return false;
                }
            }
            return true;
        });
        assertTrue(click(row(tab, "我的订单")).getStringExtra(ZMWebActivity.URL).endsWith("/order/index"));
        assertTrue(click(row(tab, "我的风险评测")).getStringExtra(ZMWebActivity.URL).endsWith("/supervise/questionnaire"));
        assertEquals(ZMWebActivity.class.getName(), click(row(tab, "邀请好友")).getComponent().getClassName());
        assertEquals(ZMWebActivity.class.getName(), click(tab.findViewById(R.id.tv_exchange)).getComponent().getClassName());
        assertEquals(ZMWebActivity.class.getName(), click(tab.findViewById(R.id.iv_coin_intro)).getComponent().getClassName());
        assertEquals(MessageListActivity.class.getName(), click(row(tab, "我的消息")).getComponent().getClassName());
        assertEquals(MQConversationActivity.class.getName(), click(row(tab, "联系客服")).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), click(row(tab, "设置")).getComponent().getClassName());
        DB_Local.getInstance(main).setChatFullScreenTest(true); // first use (DB_Local is a singleton across tests)
        // DB_Local keeps this flag across tests, so it is set on and then off again; with it on
        // the robot row opens the guide, and with it off the same row opens RobotActivity.
        assertEquals(RobotGuideActivity.class.getName(), click(row(tab, "机器人")).getComponent().getClassName());
        DB_Local.getInstance(main).setChatFullScreenTest(false);
        assertEquals(RobotActivity.class.getName(), click(row(tab, "机器人")).getComponent().getClassName());
        assertEquals(UserInfoActivity.class.getName(), click(tab.findViewById(R.id.ll_user_info)).getComponent().getClassName());
    }

    @Test
    public void loggedOutRowsAskForLoginAndRobotStaysHidden() {
        // The test waits for a /function request in the backend log, then steps so its response is
        // applied; otherwise the hidden robot row could pass only because nothing had loaded yet.
        Idle.until(() -> Idle.backend().log.stream().anyMatch(l -> l.contains("/function")));
        step();
        assertEquals(View.GONE, row(tab, "机器人").getVisibility());
        // Every signed-out row must start LoginActivity; the row name is the assertion message, so
        // a failure says which row went wrong.
        for (String name : new String[]{"聪头币", "我的订单", "我的消息", "我的风险评测", "邀请好友"}) {
            assertEquals(name, LoginActivity.class.getName(), click(row(tab, name)).getComponent().getClassName());
        }
        assertEquals(LoginActivity.class.getName(), click(tab.findViewById(R.id.ll_user_info_unlogin)).getComponent().getClassName());
    }
}
