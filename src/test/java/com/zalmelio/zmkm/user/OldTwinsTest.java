/*
 * Tests that the older copies of the profile, messages and settings screens, in activity.user,
 * still work against the current backend. A single test signs in, checks that the profile's name
 * row shows the default name and opens the editor, and waits for three messages. It then runs the
 * version check twice: once when the app is current, and once after raising the backend's version,
 * restored in a finally block.
 */
package com.zalmelio.zmkm.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.activity.UserInfoUpdateActivity;
import com.zalmelio.zmkm.activity.user.SettingActivity;
import com.zalmelio.zmkm.activity.user.UserInfoActivity;
import com.zalmelio.zmkm.activity.user.UserMessagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The older twins in activity/user stay working screens over the current calls. */
@RunWith(RobolectricTestRunner.class)
public class OldTwinsTest {

    static {
        // Touches the shared backend once when the class loads, so it exists before any activity
        // is built.
        Idle.backend();
    }

    @Test
    public void oldProfileMessagesAndSettingsScreensWork() {
        // Re-arms click handling that an earlier test may have left off.
        UserTabTest.rearmClicks();
        UserTabTest.signIn("13900000841");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        android.view.View name = UserTabTest.row(info.getWindow().getDecorView(), "昵称");
        // The name row shows the default name built from the phone's last four digits.
        assertEquals("用户0841", UserTabTest.hint(name));
        name.performClick();
        assertEquals(UserInfoUpdateActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        UserMessagesActivity messages = Robolectric.buildActivity(UserMessagesActivity.class).setup().get();
        // The old messages screen has no shown adapter to read, so its private list is counted
        // instead.
        Idle.until(() -> adapterCount(messages) == 3);

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        UserTabTest.row(setting.getWindow().getDecorView(), "检测版本").performClick();
        Idle.until(() -> "已经是最新版本!".equals(ShadowToast.getTextOfLatestToast()));
        com.google.gson.JsonObject latest = Idle.backend().data.getAsJsonObject("version");
        // A higher version on the backend makes the next check offer an update; the finally block
        // puts back version 1 for other tests.
        latest.addProperty("version", 2);
        try {
            UserTabTest.row(setting.getWindow().getDecorView(), "检测版本").performClick();
            Idle.until(() -> SettingsTest.updateDialog(setting) != null);
        } finally {
            latest.addProperty("version", 1);
        }
    }

    static int adapterCount(UserMessagesActivity a) {
        try {
            // Reads the private "messages" field by reflection; if the field is missing or
            // unreadable, this fails as an AssertionError.
            java.lang.reflect.Field f = UserMessagesActivity.class.getDeclaredField("messages");
            f.setAccessible(true);
            return ((java.util.List<?>) f.get(a)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
