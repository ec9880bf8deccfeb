/*
 * Tests RobotActivity, the robot chat, with a new account signed in before each test. Chat
 * history, pushes and asked stocks are written straight into the account's server object through
 * Users.own before the screen loads them. Each chat opened through open() is kept and destroyed
 * after the test, so it leaves the EventBus. The DB_Local flags set before opening decide whether
 * the guide, the style overlay or first-time questions appear. Waits read the adapter's message
 * types, and answer cards are inflated and attached to the window before their views are clicked.
 */
package com.zalmelio.zmkm.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.MainActivity;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.db.DB_Local;
import com.zalmelio.zmkm.model.chat.Message;
import com.zalmelio.zmkm.model.user.User;
import com.zalmelio.zmkm.event.ChatNewMessageEvent;
import com.zalmelio.zmkm.webapp.ZMWebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.time.Duration;

import stub.backend.Backend;
import stub.backend.Users;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Robot chat: the guide, asking, history and unread messages, each answer card. */
@RunWith(RobolectricTestRunner.class)
public class RobotChatTest {

    static {
        // Loading the class runs the backend setup before any test.
        Idle.backend();
    }

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set anew in each test's signIn; history() and the score-change test write into it.
     */
    private JsonObject account;

    @Before
    public void signIn() {
        // ButterKnife re-enables clicks by a post that an earlier test's looper reset may have dropped
        Idle.fresh();
        // nextInt(89999999) gives 0 to 89999998, so the eight digits after "139" run from 10000000
        // to 99999998 and the phone always has 11 digits.
        String phone = "139" + (10000000 + new Random().nextInt(89999999));
        account = Idle.backend().users.create(phone, "abc12345");
        ZMApplication.login(new Gson().fromJson(Idle.backend().users.signIn(account), User.class));
    }

    /** Chats opened by the test: destroyed after it, so they leave the EventBus. */
    private final List<ActivityController<RobotActivity>> opened = new ArrayList<>();

    @After
    public void close() {
        // pause, stop and destroy are called in lifecycle order for each chat the test opened.
        for (ActivityController<RobotActivity> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private RobotActivity open() {
        // Recorded before returning, so a chat is torn down even when the test fails after opening
        // it.
        ActivityController<RobotActivity> c = Robolectric.buildActivity(RobotActivity.class).setup();
        opened.add(c);
        return c.get();
    }

    /** The chat as a returning user opens it (guide and first-time questions already seen). */
    private RobotActivity chat() {
        // Turning both flags off skips the style overlay and the first-time flow, so only the
        // normal greeting and history appear.
        DB_Local.getInstance(app).setChatFullScreenTest(false);
        DB_Local.getInstance(app).setRobotChatFirst(false);
        RobotActivity a = open();
        // Runs what the screen posted while opening before the test looks at it.
        shadowOf(getMainLooper()).idle();
        return a;
    }

    private static List<Message.MessageType> types(RobotActivity a) {
        // Builds a new snapshot on each call, so a wait can compare the current types with earlier
        // ones.
        List<Message.MessageType> out = new ArrayList<>();
        for (Message m : a.adapter.getData()) {
            out.add(m.getType());
        }
        return out;
    }

    private static void send(RobotActivity a, String text) {
        EditText input = (EditText) a.findViewById(R.id.et_input);
        input.setText(text);
        // Sends through the editor action, the same path as the keyboard's send key, not through a
        // button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** The row of the adapter as the list shows it (in the window, so ButterKnife's clicks re-enable). */
    private static View row(RobotActivity a, Message.MessageType type) {
        // Uses the first message of the type; an earlier card of the same type would be found
        // before a later one.
        List<Message> data = a.adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == type) {
                // Inflates a fresh view with no view to reuse and attaches it to the decor view,
                // so it is in a window as the clicks need.
                View v = a.adapter.getView(i, null, a.listview);
                ((ViewGroup) a.getWindow().getDecorView()).addView(v);
                return v;
            }
        }
        // Fails with the full list of types, showing what arrived instead.
        throw new AssertionError("no " + type + " in " + types(a));
    }

    /** Asks through the input line and waits for the answer. */
    private static void ask(RobotActivity a, String question, Message.MessageType answer) {
        send(a, question);
        // Waits for both the answer type and the removal of the loading row. Since contains
        // matches any earlier card of that type, each ask in these tests expects a type not yet
        // shown.
        Idle.until(() -> types(a).contains(answer) && !types(a).contains(Message.MessageType.LOADING));
    }

    /** The chat page a click opens. */
    private static String opens(RobotActivity a, View view) {
        // Clears earlier starts so the intent read below comes from this click; idling first lets
        // clicks be enabled again.
        shadowOf(a).clearNextStartedActivities();
        shadowOf(getMainLooper()).idle();
        view.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ZMWebActivity.class.getName(), next.getComponent().getClassName());
        // Every page opened from the chat must carry the robot icon flag.
        assertTrue(next.getBooleanExtra(ZMWebActivity.ROBOT_ICON, false));
        return next.getStringExtra(ZMWebActivity.URL);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A chat line of the account's server history, as /chatbot stores it. */
    private void history(int type, String content, long time) {
        // Appends a line under the account's _chat array. In these tests, type 0 lines hold a
        // plain question, while types 1 and 2 hold the JSON built by answer().
        Users.own(account, "_chat", new JsonArray()).add(Backend.obj("type", type, "content", content, "createTime", time));
    }

    private static String answer(String text) {
        JsonArray bodies = new JsonArray();
        bodies.add(Backend.obj("type", "txt", "msg", text));
        // Gives {"bodies":[{"type":"txt","msg":text}]} as a string, the content stored for answer
        // and push lines.
        return Backend.obj("bodies", bodies).toString();
    }

    @Test
    public void robotRowOpensGuideFirstThenChat() {
        // With the style-test flag on, the first tap on the robot row has to open the guide, not
        // the chat.
        DB_Local.getInstance(app).setChatFullScreenTest(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setCurrentTab(3);
        ArrayList<View> rows = new ArrayList<>();
        // Clears the results on each try, so a view found earlier is not kept; the wait ends once
        // a matching row's parent is shown.
        Idle.until(() -> {
            rows.clear();
            main.getWindow().getDecorView().findViewsWithText(rows, "机器人", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty() && ((View) rows.get(0).getParent()).isShown();
        });
        View row = (View) rows.get(0).getParent();
        // The text view itself has no click listener, so the walk climbs to the first ancestor
        // that has one.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(RobotGuideActivity.class.getName(), guide.getComponent().getClassName());

        RobotGuideActivity g = Robolectric.buildActivity(RobotGuideActivity.class, guide).setup().get();
        // The guide's entry starts the chat and finishes the guide.
        g.findViewById(R.id.ll_market).performClick();
        assertEquals(RobotActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
        assertTrue(g.isFinishing());

        shadowOf(getMainLooper()).idle();
        // The second tap, after idling, goes straight to the chat.
        row.performClick();
        assertEquals(RobotActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickStockFromAutocompleteAndOpenItsCard() {
        RobotActivity a = chat();
        EditText input = (EditText) a.findViewById(R.id.et_input);
        ListView stocks = (ListView) a.findViewById(R.id.stocklist);
        input.setText("贵州");
        // Typing part of a name shows the autocomplete list; exactly one match is expected.
        Idle.until(() -> stocks.getVisibility() == View.VISIBLE);
        assertEquals(1, stocks.getAdapter().getCount());
        stocks.performItemClick(null, 0, 0);
        // Picking the match fills the input with the name followed by its code, and sending clears
        // it.
        assertEquals("贵州茅台600519", input.getText().toString());
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("", input.getText().toString());
        Idle.until(() -> types(a).contains(Message.MessageType.STOCK_DETAILS));
        assertFalse(types(a).contains(Message.MessageType.LOADING));
        // The sent text row has to come before the stock card.
        assertTrue(types(a).subList(0, types(a).indexOf(Message.MessageType.STOCK_DETAILS)).contains(Message.MessageType.TEXT_SEND));

        row(a, Message.MessageType.STOCK_DETAILS).findViewById(R.id.tvDetails).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(ZMWebActivity.class.getName(), page.getComponent().getClassName());
        // The stock name must be URL-encoded in the card's link.
        assertTrue(page.getStringExtra(ZMWebActivity.URL).endsWith("/stockrobot/index.html?views=robot-diagnose&code=600519&name=" + Uri.encode("贵州茅台")));
        assertTrue(page.getBooleanExtra(ZMWebActivity.ROBOT_ICON, false));

        shadowOf(getMainLooper()).idle();
        // Opens the menu first, so its entry exists and can be clicked.
        a.findViewById(R.id.iv_menu).performClick();
        assertTrue(opens(a, a.findViewById(R.id.tvMenuZhengu)).endsWith("/robotcheck/check"));
    }

    @Test
    public void everyAnswerTypeShowsItsCard() {
        RobotActivity a = chat();
        ask(a, "今天有什么热点", Message.MessageType.HOT_STOCK);
        View hot = row(a, Message.MessageType.HOT_STOCK);
        // The hot-stocks card must show three stocks, and its first stock opens the diagnosis
        // page.
        assertEquals(3, ((ViewGroup) hot.findViewById(R.id.stock_content)).getChildCount());
        assertTrue(opens(a, ((ViewGroup) hot.findViewById(R.id.stock_content)).getChildAt(0)).contains("views=robot-diagnose&code="));

        ask(a, "操盘贵州茅台", Message.MessageType.CAOPAN_CREATE);
        assertTrue(opens(a, row(a, Message.MessageType.CAOPAN_CREATE)).endsWith("views=robot-trader&code=600519&name=" + Uri.encode("贵州茅台")));
        ask(a, "贵州茅台操盘", Message.MessageType.CAOPAN_DETAILS);
        View plan = row(a, Message.MessageType.CAOPAN_DETAILS);
        // The plan card shows how long the plan has run; one day is expected.
        assertEquals("已运行:1天", text(plan, R.id.tv_runtime));
        assertTrue(opens(a, plan.findViewById(R.id.tvDetails)).endsWith("views=robot-trader&code=600519&name=" + Uri.encode("贵州茅台")));

        ask(a, "600519行情", Message.MessageType.WEBVIEW);
        View web = row(a, Message.MessageType.WEBVIEW);
        // The quote card loads its web page inside the row, and its details link opens a separate
        // page.
        assertEquals("http://web.app.example/stock/hsdetail/600519", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(opens(a, web.findViewById(R.id.tvDetails)).endsWith("views=robot-details&code=600519&name=" + Uri.encode("贵州茅台")));

        ask(a, "有什么急速拉升的", Message.MessageType.STOCK_PULLUP);
        View pull = row(a, Message.MessageType.STOCK_PULLUP);
        // The two parts of the pull-up card open a stock page and an industry page.
        assertTrue(opens(a, ((ViewGroup) pull.findViewById(R.id.ll_content1)).getChildAt(0)).endsWith("/stock/hsdetail/300750"));
        assertTrue(opens(a, ((ViewGroup) pull.findViewById(R.id.ll_content2)).getChildAt(0)).contains("/dragon/industry.html?name="));

        ask(a, "今天涨幅最大的", Message.MessageType.DAY_TOPSTOCK);
        assertEquals("宁德时代", text(row(a, Message.MessageType.DAY_TOPSTOCK), R.id.tv_name));
        ask(a, "今日策略", Message.MessageType.STOCK_NEWS);
        assertEquals("今日热点策略", text(row(a, Message.MessageType.STOCK_NEWS), R.id.tv_titletext));

        // An unknown question gives a text reply plus suggested questions.
        ask(a, "你好", Message.MessageType.ASK_STOCK);
        assertTrue(text(row(a, Message.MessageType.TEXT_RECEIVE), R.id.tv_content_text).startsWith("聪头还在学习中"));
        // HOT_STOCK is already in the list, so the wait below uses the row count, not the type.
        int before = a.adapter.getCount();
        ((ViewGroup) row(a, Message.MessageType.ASK_STOCK).findViewById(R.id.ll_content)).getChildAt(0).performClick();
        // Clicking the first suggestion sends its text as the next message, at the old row count.
        assertEquals("今天有什么热点", a.adapter.getData().get(before).getBody());
        Idle.until(() -> a.adapter.getCount() > before + 1 && !types(a).contains(Message.MessageType.LOADING));
        assertEquals(Message.MessageType.HOT_STOCK, a.adapter.getData().get(a.adapter.getCount() - 1).getType());
        // Every row type has to render a view without errors.
        for (int i = 0; i < a.adapter.getCount(); i++) {
            assertNotNull(a.adapter.getView(i, null, a.listview));
        }
    }

    @Test
    public void emptyInputAsksTheHintAndABlankQuestionIsRefused() {
        RobotActivity a = chat();
        Idle.until(() -> types(a).contains(Message.MessageType.ASK_COME)); // the greeting 2 s after opening
        EditText input = (EditText) a.findViewById(R.id.et_input);
        // The hint is only checked once it is one of the backend's guide entries, since it may
        // change after loading.
        Idle.until(() -> Idle.backend().data.getAsJsonArray("guide").toString().contains("\"" + input.getHint() + "\""));
        String hint = input.getHint().toString();
        // Sending empty input asks the hint as the question, and it has to show as the sent text.
        send(a, "");
        Idle.until(() -> !types(a).contains(Message.MessageType.LOADING) && types(a).size() > 2);
        assertEquals(hint, a.adapter.getData().get(types(a).indexOf(Message.MessageType.TEXT_SEND)).getBody());

        int before = a.adapter.getCount();
        // A question of only spaces shows a toast and leaves no loading row; the count ends
        // exactly one above its value before.
        send(a, "  ");
        Idle.until(() -> "请输入问题".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(types(a).contains(Message.MessageType.LOADING));
        assertEquals(before + 1, a.adapter.getCount());
    }

    @Test
    public void historyOnOpeningAndPullingDownUnreadAndNewMessageEvent() {
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 4; i++) {
            // Questions and answers 1 to 4 are dated 9 down to 6 minutes ago and a push 1 minute
            // ago. With the last-read time 5 minutes ago, only the push is newer, giving the one
            // unread message asserted below.
            history(0, "问题" + i, now - (10 - i) * 60000L);
            history(1, answer("回答" + i), now - (10 - i) * 60000L);
        }
        history(2, answer("推送"), now - 60000L);
        DB_Local.getInstance(app).setChatMessageTime(now - 5 * 60000L);
        RobotActivity a = chat();
        // The first load brings in at least five rows.
        Idle.until(() -> a.adapter.getCount() >= 5);
        TextView unread = (TextView) a.findViewById(R.id.tvUnreadMsg);
        assertEquals("1条未读消息", unread.getText().toString());
        a.findViewById(R.id.ivClose).performClick();
        assertEquals(View.GONE, unread.getVisibility());

        // The refresh handler is read from the layout's private field and called directly, in
        // place of a drag.
        PtrHandler pull = (PtrHandler) ReflectionHelpers.getField(a.framelayout, "mPtrHandler");
        pull.onRefreshBegin(a.framelayout);
        Idle.until(() -> a.adapter.getCount() >= 9);
        List<Object> bodies = new ArrayList<>();
        for (Message m : a.adapter.getData()) {
            bodies.add(m.getBody());
        }
        // The pull puts older lines above the others in time order.
        assertEquals(List.of("问题1", "回答1", "问题2", "回答2", "问题3", "回答3", "问题4", "回答4"), bodies.subList(0, 8));
        // The pull-down area is disabled once the older history has been loaded.
        assertFalse(a.framelayout.isEnabled());

        // A push dated just after the stored last-message time; posting the event makes the chat
        // fetch it and append it last.
        history(2, answer("新推送"), DB_Local.getInstance(app).getChatMessageTime() + 1000);
        EventBus.getDefault().post(new ChatNewMessageEvent());
        Idle.until(() -> "新推送".equals(a.adapter.getData().get(a.adapter.getCount() - 1).getBody()));
    }

    @Test
    public void pullingDownAfterAFailedPullOrALargeFirstLoadShowsEachOlderLineOnce() {
        long now = System.currentTimeMillis();
        // Questions 1 to 3 are an hour old, a push is 8 minutes old, question 4 and its answer are
        // 7 minutes old, and pushes follow 5 to 1 minutes ago. The last-read time is set 10
        // minutes ago.
        for (int i = 1; i <= 4; i++) { // four questions, the last between pushes: six unread
            if (i == 4) {
                history(2, answer("推送"), now - 8 * 60000L);
            }
            history(0, "问题" + i, now - (i < 4 ? 60 : 7) * 60000L);
            history(1, answer("回答" + i), now - (i < 4 ? 60 : 7) * 60000L);
        }
        for (int i = 1; i <= 5; i++) {
            history(2, answer("推送"), now - i * 60000L);
        }
        DB_Local.getInstance(app).setChatMessageTime(now - 10 * 60000L);
        RobotActivity a = chat();
        Idle.until(() -> types(a).contains(Message.MessageType.TEXT_RECEIVE)); // a first page of six lines
        // The first page starts at the answer to question 4, so its question and all older lines
        // wait for a pull.
        assertEquals("回答4", a.adapter.getData().get(0).getBody());

        PtrHandler pull = (PtrHandler) ReflectionHelpers.getField(a.framelayout, "mPtrHandler");
        Backend.Handler history = Idle.backend().routes.get("/chatbot/history");
        // Makes the history route fail for one pull; finally puts the saved handler back, so later
        // pulls and tests get real history.
        Idle.backend().routes.put("/chatbot/history", req -> Backend.fail("加载失败"));
        try {
            // Sets the layout to its loading state, as it would be after a drag.
            ReflectionHelpers.setField(a.framelayout, "mStatus", PtrFrameLayout.PTR_STATUS_LOADING); // the header is out
            pull.onRefreshBegin(a.framelayout);
            Idle.until(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
            // A failed pull must end the refresh and show the error toast.
            assertFalse(a.framelayout.isRefreshing());
        } finally {
            Idle.backend().routes.put("/chatbot/history", history);
        }
        int before = a.adapter.getCount();
        pull.onRefreshBegin(a.framelayout);
        Idle.until(() -> a.adapter.getCount() > before);
        List<Object> bodies = new ArrayList<>();
        for (Message m : a.adapter.getData()) {
            bodies.add(m.getBody());
        }
        // After the failed pull, the next one adds older lines, each exactly once, ending at the
        // first row shown before.
        assertEquals(List.of("回答2", "问题3", "回答3", "问题4", "回答4"), bodies.subList(0, 5));
    }

    @Test
    public void dailyScoreChangeOnceADayAndSilentNewsEveryFiveMinutes() {
        // One stock the account has searched, so a score-change check has something to report.
        Users.own(account, "_asked", new JsonArray()).add("600519");
        // A last-opened time one day back makes this opening the first of the day.
        DB_Local.getInstance(app).setSaveLong("DayStockChange", System.currentTimeMillis() - 86400000L); // last opened yesterday
        RobotActivity a = chat();
        Idle.until(() -> types(a).contains(Message.MessageType.GRADE_CHANGE));
        View change = row(a, Message.MessageType.GRADE_CHANGE);
        assertEquals("你搜索的股票中，共有1只发生了变化", text(change, R.id.tv_titletext));
        assertTrue(opens(a, change.findViewById(R.id.tvDetails)).endsWith("/diagnose/checklist.html"));

        assertFalse(types(a).contains(Message.MessageType.STOCK_NEWS));
        // Moving the main looper five minutes ahead has to bring a news card, added last and also
        // stored in the server chat.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(5));
        Idle.until(() -> types(a).contains(Message.MessageType.STOCK_NEWS));
        assertEquals(Message.MessageType.STOCK_NEWS, types(a).get(types(a).size() - 1));
        assertTrue(Users.own(account, "_chat", new JsonArray()).toString().contains("聪头快讯"));

        // Counts score-change questions already sent; reopening on the same day must not send
        // another or show the card.
        int asked = count("评分变化");
        RobotActivity again = chat();
        Idle.until(() -> types(again).contains(Message.MessageType.ASK_COME));
        assertEquals(asked, count("评分变化"));
        assertFalse(types(again).contains(Message.MessageType.GRADE_CHANGE));
    }

    private static int count(String question) {
        // Counts the backend log lines that are /chatbot requests containing the question, under
        // the log's own lock.
        int n = 0;
        synchronized (Idle.backend().log) {
            for (String line : Idle.backend().log) {
                n += line.contains("/chatbot") && line.contains(question) ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void nextOnTheStyleTestOverlayClosesIt() {
        // The style-test flag shows the overlay on opening; Next hides it within three seconds and
        // clears the flag.
        DB_Local.getInstance(app).setChatFullScreenTest(true);
        RobotActivity a = open();
        View overlay = a.findViewById(R.id.llWeTips);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        a.findViewById(R.id.tvNext).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(DB_Local.getInstance(app).showChatFullScreenTest());
        // With the overlay gone, back closes the chat.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
