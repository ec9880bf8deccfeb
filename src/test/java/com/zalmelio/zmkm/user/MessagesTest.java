/*
 * Tests the message list and the customer-service screen, with each test signing in its own phone
 * number first. The message list must put the customer-service entry first and the other types
 * newest first. Tapping an item opens either the chat screen or a web detail page. The chat screen
 * must hand the signed-in user's name, phone, id and product to the MQManager client and take it
 * online, and destroying the screen must take it offline.
 */
package com.zalmelio.zmkm.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.meiqia.core.MQManager;
import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.MQConversationActivity;
import com.zalmelio.zmkm.activity.MessageListActivity;
import com.zalmelio.zmkm.model.user.UserMessage;
import com.zalmelio.zmkm.webapp.ZMWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** My messages (MessageListActivity) and customer service (MQConversationActivity over the MeiQia stand-in). */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    static {
        // Touches the shared backend once when the class loads, so it exists before any activity
        // is built.
        Idle.backend();
    }

    @Test
    public void customerServiceFirstThenNewestTypesEachOpeningItsPage() {
        UserTabTest.signIn("13900000831");
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.listview);
        // Waits until the list has all three entries.
        Idle.until(() -> lv.getAdapter().getCount() == 3);
        // Type 0 is the customer-service entry and is listed first.
        assertEquals(0, ((UserMessage) lv.getAdapter().getItem(0)).getType());
        assertEquals(1, ((UserMessage) lv.getAdapter().getItem(1)).getType()); // newest first
        assertEquals(2, ((UserMessage) lv.getAdapter().getItem(2)).getType());

        // The customer-service entry opens the chat screen with "消息" as its product.
        shadowOf(lv).performItemClick(0);
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(MQConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("消息", chat.getStringExtra("product"));
        // A message of type 2 opens its detail page, whose URL ends with that type.
        shadowOf(lv).performItemClick(2);
        assertTrue(shadowOf(list).getNextStartedActivity().getStringExtra(ZMWebActivity.URL).endsWith("/ask/messagedetail?type=2"));
    }

    @Test
    public void customerServiceScreenGetsTheLoggedInClientsInfo() {
        // Keeps the stub account so its id can be checked against what the chat client received.
        JsonObject account = UserTabTest.signIn("13900000832");
        Intent intent = new Intent().putExtra("product", "消息");
        ActivityController<MQConversationActivity> c = Robolectric.buildActivity(MQConversationActivity.class, intent).setup();
        Map<String, String> info = MQManager.getInstance(c.get()).getClientInfo();
        // The name is the default one built from the last four digits of the phone number, 0832.
        assertEquals("用户0832", info.get("name"));
        assertEquals("13900000832", info.get("tel"));
        assertEquals(account.get("id").getAsString(), info.get("userId"));
        assertEquals("消息", info.get("product"));
        assertTrue(MQManager.getInstance(c.get()).isClientOnline());
        // Destroying the screen must take the client offline.
        c.destroy();
        assertFalse(MQManager.getInstance(c.get()).isClientOnline());
    }
}
