/*
 * Exercises the app's push and connectivity handling under Robolectric by sending broadcasts to
 * the application and checking what it then starts, posts or shows. An opened notification is
 * followed from the broadcast through LauncherActivity and MainActivity to the web page it names,
 * and received messages are checked against an EventBus subscriber. After a login through UserApi,
 * the JPush alias and tags are compared with the user's server-side settings. All tests share the
 * stub backend that Idle.backend() returns, so a test that removes backend data puts it back in a
 * finally block.
 */
package com.zalmelio.zmkm.push;

import com.google.gson.JsonObject;
import stub.backend.Users;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.google.gson.JsonElement;
import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.MainActivity;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.LauncherActivity;
import com.zalmelio.zmkm.api.UserApi;
import com.zalmelio.zmkm.event.ChatNewMessageEvent;
import com.zalmelio.zmkm.model.user.User;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import la.zmkm.lib.volley.ZMCallback;

/** Push notifications (the JPush receiver, alias and tags) and the network-loss toast. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void fresh() {
        Idle.fresh();
    }

    static {
        // Touching Idle.backend() in the static initializer makes the stub backend exist when the
        // class loads, before any field initializer or test runs.
        Idle.backend();
    }

    /**
     * The Robolectric application that receives the broadcasts and whose shadow records the
     * activities they start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a JPush-style broadcast: the action picks which receiver branch runs, the category is
     * the app package name, and the JSON payload travels in JPushInterface.EXTRA_EXTRA, e.g.
     * {"type":"chatbot"}.
     */
    private static Intent push(String action, String extra) {
        return new Intent(action).addCategory("com.zalmelio.zmkm").putExtra(JPushInterface.EXTRA_EXTRA, extra);
    }

    public static class RobotMessages {
        int count;

        @Subscribe
        public void onChatNewMessageEvent(ChatNewMessageEvent event) {
            count++;
        }
    }

    @Test
    public void anOpenedPushStartsTheLauncherWhichOpensItsTargetInMain() {
        String target = "http://web.app.example/ask/messagedetail?type=2";
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"url\":\"" + target + "\"}"));
        // Receivers run on the main looper, so it is idled before the started activity is read.
        shadowOf(getMainLooper()).idle();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(target, launch.getStringExtra("push"));

        // Version 1 marks the guide as seen, so the launcher goes on to Main instead of the
        // first-run guide.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("version", 1).commit();
        // Without the startpage entry the backend serves no ad, so the launcher forwards at once;
        // the finally block restores it for later tests.
        JsonElement ad = Idle.backend().data.remove("startpage");
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
            Intent[] main = new Intent[1];
            // getNextStartedActivity consumes the intent, so it is stored inside the poll; the
            // one-slot array lets the lambda write it.
            Idle.until(() -> (main[0] = shadowOf(launcher).getNextStartedActivity()) != null);
            assertEquals(target, main[0].getStringExtra("push"));
            // Main reads the push extra during setup and starts ZMWebActivity with the same URL.
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, main[0]).setup();
            Intent page = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(ZMWebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(target, page.getStringExtra(ZMWebActivity.URL));
            // Runs Main through the rest of its lifecycle before the backend data is restored.
            c.pause().stop().destroy();
        } finally {
            Idle.backend().data.add("startpage", ad);
        }
    }

    @Test
    public void aRobotPushPostsChatNewMessageEventAndOtherPushesDoNot() {
        RobotMessages robot = new RobotMessages();
        EventBus.getDefault().register(robot);
        // Only the chatbot message should post an event; the notification that carries just a url
        // was received, not opened, so it must start nothing.
        app.sendBroadcast(push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":\"chatbot\"}"));
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"url\":\"http://web.app.example/\"}"));
        // Idling before unregistering lets both broadcasts be delivered while the subscriber still
        // listens.
        shadowOf(getMainLooper()).idle();
        EventBus.getDefault().unregister(robot);
        assertEquals(1, robot.count);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /**
     * Creates a backend user with a fixed password, logs in through UserApi and passes the user to
     * ZMApplication.login, which the alias and tag tests depend on; the array carries the result
     * out of the callback and the poll waits for onSuccess.
     */
    private static User logIn(String phone) {
        Idle.backend().users.create(phone, "pwd12345");
        User[] user = new User[1];
        UserApi.login_phone(phone, "pwd12345", new ZMCallback<User>(RuntimeEnvironment.getApplication(), User.class) {
            @Override
            public void onSuccess(User u) {
                ZMApplication.login(u);
                user[0] = u;
            }
        });
        Idle.until(() -> user[0] != null);
        return user[0];
    }

    @Test
    public void afterLoginThePushAliasIsTheUserAndTheTagsFollowHisSettings() {
        User user = logIn("13900000301");
        // The alias is the user id as a string, e.g. id 42 gives "42"; it is set after login, so
        // it is polled.
        Idle.until(() -> ("" + user.getId()).equals(JPushInterface.getAlias()));
        // With the default settings all three tags are set.
        assertEquals(Set.of("betdown", "topic", "broadcast"), JPushInterface.getTags());
    }

    @Test
    public void aTopicSettingOffDropsItsTagAndLogoutClearsTheAlias() {
        User user = logIn("13900000302");
        Idle.until(() -> ("" + user.getId()).equals(JPushInterface.getAlias()));
        // the user turned topic pushes off (on the server; the app has no switch for it)
        Users.own(Idle.backend().users.byPhone("13900000302"), "_settings", new JsonObject()).addProperty("ifPushTopic", 0);
        ZMApplication.getInstance().logout(app);
        // Logout clears the alias to the empty string; the tags are read only after that.
        Idle.until(() -> "".equals(JPushInterface.getAlias()));
        assertEquals(Set.of("betdown", "broadcast"), JPushInterface.getTags());
    }

    @Test
    public void theNetworkLossToastShowsWhenTheConnectionGoesAndNotWhenItComesBack() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the connection as gone.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        assertEquals("网络已断开,请检查网络连接", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        // The count stays at one: the reconnect broadcast adds no toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
