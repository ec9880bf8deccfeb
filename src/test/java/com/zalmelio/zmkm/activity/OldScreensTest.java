/*
 * Tests older screens, each started from a bare host activity through its own static start or
 * launch method and then built by Robolectric from the Intent the host recorded. Server state
 * comes from an account created on Idle.backend() and signed in through ZMApplication.login, and
 * tests change it by editing that account's JsonObject before or during a screen's life. Lists are
 * checked by counting data rows without headers and footers. Clicks that open web pages are
 * checked through the URL extra of the next started activity.
 */
package com.zalmelio.zmkm.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.stock.PlateDetailActivity;
import com.zalmelio.zmkm.activity.user.UserCollectActivity;
import com.zalmelio.zmkm.activity.user.test.H5TestActivity;
import com.zalmelio.zmkm.im.activity.ChatActivity;
import com.zalmelio.zmkm.im.activity.IMActivity;
import com.zalmelio.zmkm.model.user.User;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stub.backend.Backend;

/** The older screens with no current twin, each from its own start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    static {
        // Touching the backend in a static initializer runs its setup once, when the class loads,
        // before any test instance or activity is built.
        Idle.backend();
    }

    /**
     * Each loggedIn call increments this, so accounts made in one run get distinct phones: the
     * first call gives "13913" + 13701 + "0", which is "13913137010".
     */
    private static final AtomicInteger phones = new AtomicInteger(13700);

    @Before
    public void clicksEnabled() {
        // JUnit builds a new instance for each test, so the app field below is already set up when
        // this runs.
        Idle.fresh();
    }

    /**
     * A plain Activity used only as the caller of start methods; the intents it records are read
     * back from its shadow.
     */
    private final Activity app = Robolectric.buildActivity(Activity.class).setup().get();

    /** A fresh account, logged in; returns its server side. */
    private static JsonObject loggedIn() {
        // Returns the account object itself, so a test can add fields such as _stocks after login
        // and expect later answers to show them, as the pull-to-refresh step relies on.
        Backend b = Idle.backend();
        JsonObject a = b.users.create("13913" + phones.incrementAndGet() + "0", "abc12345");
        // The sign-in answer is parsed into a User and passed to ZMApplication.login, as after a
        // real login.
        ZMApplication.login(new Gson().fromJson(b.users.signIn(a), User.class));
        return a;
    }

    private static <T extends Activity> T open(Class<T> type, Intent it) {
        // Checks the intent's target class before building it, so a screen that starts the wrong
        // activity fails here; the intent must name a component.
        assertEquals(type.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(type, it).setup().get();
    }

    private static String startedUrl(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next start
        // in order.
        return shadowOf(a).getNextStartedActivity().getStringExtra(ZMWebActivity.URL);
    }

    private static int rows(ListView list) {
        // For example, a list with one header view and one followed stock has an adapter count of
        // 2, giving 1 row.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void followedStocksAndFundsListRefreshAndOpenTheirPages() {
        JsonObject a = loggedIn();
        JsonArray stocks = new JsonArray();
        // One stock and fund 682 are seeded before the screen loads, so its first load shows one
        // row in each list.
        stocks.add(Backend.obj("code", "600519", "top", false));
        a.add("_stocks", stocks);
        JsonArray funds = new JsonArray();
        funds.add(682);
        a.add("_funds", funds);

        UserCollectActivity.start(app);
        UserCollectActivity collect = open(UserCollectActivity.class, shadowOf(app).getNextStartedActivity());
        ListView list = collect.findViewById(R.id.lv_stock_collect);
        Idle.until(() -> rows(list) == 1);

        stocks.add(Backend.obj("code", "000858", "top", false)); // followed elsewhere; a pull shows it
        long t = SystemClock.uptimeMillis();
        // A drag gesture: down at y=5, thirteen moves from 30 to 390 in steps of 30, then up at
        // 400. This makes the list's pull-to-refresh reload the followed stocks.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
        for (int y = 30; y <= 400; y += 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 400, 0));
        Idle.until(() -> rows(list) == 2);
        // Child 0 is skipped; the asserted URL belongs to 600519, the first seeded stock.
        list.getChildAt(1).performClick();
        assertTrue(startedUrl(collect).endsWith("/stock/hsdetail/600519"));

        ((FragmentTabHost) collect.findViewById(R.id.tabhost)).setCurrentTab(1);
        // Runs the tab switch's pending work on the main looper so the fund fragment and its list
        // exist before the lookup.
        shadowOf(getMainLooper()).idle();
        ListView fundList = collect.findViewById(R.id.lv_fund_collect);
        // Waits for the one seeded fund (682) to show as a row.
        Idle.until(() -> rows(fundList) == 1);
        fundList.getChildAt(1).performClick();
        assertTrue(startedUrl(collect).endsWith("/fund/detail2/682"));
    }

    @Test
    public void closingFollowedListsTakesTheirListsOffTheEventBus() {
        loggedIn();
        UserCollectActivity.start(app);
        ActivityController<UserCollectActivity> c = Robolectric.buildActivity(UserCollectActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ((FragmentTabHost) c.get().findViewById(R.id.tabhost)).setCurrentTab(1);
        shadowOf(getMainLooper()).idle();
        // Copies the fragments before teardown, because destroying the activity can change the
        // manager's own list.
        List<Fragment> lists = new ArrayList<>(c.get().getSupportFragmentManager().getFragments());
        // Two fragments are expected, one for each tab visited.
        assertEquals(2, lists.size());
        // Runs the full teardown; afterwards no list fragment may still be registered on the
        // default EventBus.
        c.pause().stop().destroy();
        for (Fragment list : lists) {
            assertFalse(list.toString(), EventBus.getDefault().isRegistered(list));
        }
    }

    @Test
    public void followedListsNeedALogin() {
        // Logged out, so starting the followed lists goes to the login screen instead.
        ZMApplication.getInstance().logout(app);
        UserCollectActivity.start(app);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void plateDetailListsThePlatesStocksAndFunds() {
        PlateDetailActivity.start(app, 682, "新能源车");
        PlateDetailActivity plate = open(PlateDetailActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("新能源车", ((TextView) plate.findViewById(R.id.title)).getText().toString());
        ListView list = plate.findViewById(R.id.lv_stock_collect);
        // Two rows are expected; the row at child 1 must end with the code 300750.
        Idle.until(() -> rows(list) == 2);
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.tv_stock_name)).getText().toString().endsWith("(300750)"));

        ((FragmentTabHost) plate.findViewById(R.id.tabhost)).setCurrentTab(1);
        shadowOf(getMainLooper()).idle();
        ListView funds = plate.findViewById(R.id.lv_fund_collect);
        // The fund list is counted without subtracting headers, and its row sits at child 0.
        Idle.until(() -> funds.getAdapter().getCount() == 1);
        assertEquals("新能源车", ((TextView) funds.getChildAt(0).findViewById(R.id.tv_fund_name)).getText().toString());
    }

    @Test
    public void advisorConversationsOpenToChatAndCanBeDeleted() {
        JsonObject a = loggedIn();
        // The IM id and password come from the server account, so the chat screen can log in with
        // the same credentials.
        String me = a.get("easeId").getAsString(), pwd = a.get("easePwd").getAsString();
        EMChatManager em = EMChatManager.getInstance();
        // The advisor logs in and sends one text to the user's IM id. The user then logs in, adds
        // the advisor as a contact and logs out, so IMActivity must do its own login to see the
        // conversation.
        em.login("advisor1", "pw", null); // the advisor writes first
        EMMessage hello = EMMessage.createSendMessage(EMMessage.Type.TXT);
        hello.addBody(new TextMessageBody("您好，有什么可以帮您？"));
        hello.setReceipt(me);
        em.sendMessage(hello, null);
        em.login(me, pwd, null);
        EMContactManager.getInstance().addContact("advisor1", "");
        em.logout();

        IMActivity.launch(app);
        IMActivity im = open(IMActivity.class, shadowOf(app).getNextStartedActivity());
        ListView list = im.findViewById(R.id.list);
        Idle.until(() -> list.getAdapter().getCount() == 1); // after its own login with the user's IM account
        // Clicking the single conversation opens ChatActivity, which is then built from that
        // intent.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ChatActivity chat = open(ChatActivity.class, shadowOf(im).getNextStartedActivity());
        ListView messages = chat.findViewById(R.id.lv_im_messages);
        // Only the advisor's greeting is in the chat so far.
        assertEquals(1, messages.getAdapter().getCount());
        ((EditText) chat.findViewById(R.id.et_im_message)).setText("茅台还能买吗");
        chat.findViewById(R.id.btn_im_send).performClick();
        Idle.until(() -> messages.getAdapter().getCount() == 2);
        // The typed text has to be the last message of the advisor's conversation in the IM
        // manager, not just a row on screen.
        assertEquals("茅台还能买吗", ((TextMessageBody) em.getConversation("advisor1").getLastMessage().getBody()).getMessage());

        // The row is captured before deletion, because the menu info below has to name it.
        final View row = list.getChildAt(0);
        // No long press happens, so the menu item overrides getMenuInfo to give the list position
        // 0, as the context menu would.
        im.onContextItemSelected(new RoboMenuItem(R.id.delete_conversation) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(row, 0, 0);
            }
        });
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(em.getAllConversations().isEmpty());
    }

    @Test
    public void h5TesterListsPagesAndOpensOneInTheWebPage() {
        H5TestActivity.start(app);
        H5TestActivity tester = open(H5TestActivity.class, shadowOf(app).getNextStartedActivity());
        ((EditText) tester.findViewById(R.id.et_test_url)).setText(System.getProperty("zmkm.api") + "/heartbeat/urltest");
        tester.findViewById(R.id.tv_test_json).performClick();
        ListView list = tester.findViewById(R.id.lv_test);
        Idle.until(() -> list.getAdapter().getCount() > 0);
        // Lets the list lay out its rows before the first child is read.
        shadowOf(getMainLooper()).idle();
        String url = ((TextView) list.getChildAt(0).findViewById(R.id.test_h5_url)).getText().toString();
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The clicked entry's URL has to be passed to the web page unchanged.
        assertEquals(url, startedUrl(tester));
        assertTrue(url.startsWith("http://web.app.example/"));
    }
}
