/*
 * Tests the price-alert screen that the watchlist editor's bell opens. openAlerts taps a row's
 * bell, builds StockNoticeActivity from the intent that tap records, and waits for the stock's
 * price to show. enter types into one field and can flip an alert switch. remind reads the stored
 * alerts back through the app's own Api call. The three tests cover a saved alert lighting the
 * bell, invalid values being refused with their toasts, and pressing done before the alert request
 * has answered. All tests share one stub backend, so any route a test replaces is put back in a
 * finally block.
 */
package com.zalmelio.zmkm.stock;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.StockEditActivity;
import com.zalmelio.zmkm.activity.StockNoticeActivity;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.model.StockTips;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import la.zmkm.lib.volley.ZMTokenCallback;
import stub.backend.Backend;

/** Job: set price alerts (StockEditActivity's bell → StockNoticeActivity). */
@RunWith(RobolectricTestRunner.class)
public class StockNoticeTest {

    static {
        // Touches the shared backend once when the class loads, so it exists before any activity
        // is built.
        Idle.backend();
    }

    @Before
    public void clicksEnabled() throws Exception {
        // Uses the same click re-arming as WatchlistTest; without it, an earlier test's last click
        // can leave the buttons here dead.
        WatchlistTest.clickable();
    }

    /** The alert page for a row, as the editor's bell opens it, with the stock loaded. */
    static StockNoticeActivity openAlerts(StockEditActivity edit, int row) {
        StockEditTest.tap(edit, row, R.id.iv_stocknotifi);
        // Robolectric only records the intent and does not start it, so the test builds the alert
        // screen from that intent itself.
        Intent intent = shadowOf(edit).getNextStartedActivity();
        StockNoticeActivity notice = Robolectric.buildActivity(StockNoticeActivity.class, intent).setup().get();
        // The price text stays empty until the stock's data has arrived, so a non-empty price
        // means the screen is ready.
        Idle.until(() -> ((TextView) notice.findViewById(R.id.tv_stock_price)).getText().length() > 0);
        return notice;
    }

    /**
     * A toggle of 0 means only the text is set and no switch is clicked.
     */
    static void enter(StockNoticeActivity notice, int field, String text, int toggle) {
        ((EditText) notice.findViewById(field)).setText(text);
        if (toggle != 0) {
            notice.findViewById(toggle).performClick();
            // Runs the work the switch click posted, such as its toast or the click re-arming,
            // before the next step.
            shadowOf(getMainLooper()).idle();
        }
    }

    static StockTips remind(String code) {
        // The callback runs later on the looper and its anonymous class can only capture a final
        // holder, so the AtomicReference carries the result out.
        AtomicReference<StockTips> tips = new AtomicReference<>();
        Api.getRemind(code, new ZMTokenCallback<StockTips>(RuntimeEnvironment.getApplication(), StockTips.class) {
            @Override
            public void onSuccess(StockTips t) {
                tips.set(t);
            }
        });
        // Only onSuccess sets the holder, so this waits until a successful answer has arrived.
        Idle.until(() -> tips.get() != null);
        return tips.get();
    }

    @Test
    public void alertsAreSavedAndLightTheBell() {
        WatchlistTest.loginWith("000001", "600000");
        // The watch list is 000001 then 600000, so row 1 in the editor is 600000.
        StockEditActivity edit = StockEditTest.openEditor(2);
        StockNoticeActivity notice = openAlerts(edit, 1);
        assertEquals("浦发银行", ((TextView) notice.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("8.02", ((TextView) notice.findViewById(R.id.tv_stock_price)).getText().toString());

        // Turns on the rise alert at 9.00, which is above the 8.02 checked just before.
        enter(notice, R.id.et_priceUp, "9.00", R.id.iv_priceUpSwitch);
        enter(notice, R.id.et_dayFloatDown, "5", R.id.iv_DayfloatDownSwitch);
        notice.findViewById(R.id.next).performClick(); // 完成
        // The done button saves and closes the screen, so finishing means the save has answered.
        Idle.until(notice::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Lets the editor process the result so its bell icons can update.
        shadowOf(getMainLooper()).idle();
        assertTrue(StockEditTest.rv(edit).getChildAt(1).findViewById(R.id.iv_stocknotifi).isSelected());
        assertFalse(StockEditTest.rv(edit).getChildAt(0).findViewById(R.id.iv_stocknotifi).isSelected());

        // Reads the alerts back from the backend rather than from the screen, so this proves they
        // were stored.
        StockTips saved = remind("600000");
        assertTrue(saved.isUpRemind() && saved.isDiscreaseRemind() && !saved.isDownRemind());
        // The entered 9.00 comes back as 900, a price in hundredths.
        assertEquals(900, saved.getPriceUp());
        // The entered "5" comes back as the fraction 0.05.
        assertEquals(0.05, saved.getDayPriceDiscrease(), 1e-9);
    }

    @Test
    public void badValuesAreRefusedWithTheirMessages() {
        WatchlistTest.loginWith("600000");
        StockNoticeActivity notice = openAlerts(StockEditTest.openEditor(1), 0);
        // Only requests made after this point are checked at the end.
        int requests = Idle.backend().log.size();

        // With the rise field empty, the switch refuses to turn on and shows its prompt instead.
        notice.findViewById(R.id.iv_priceUpSwitch).performClick(); // nothing entered
        assertEquals("请输入股价上涨金额", ShadowToast.getTextOfLatestToast());
        assertFalse(notice.findViewById(R.id.iv_priceUpSwitch).isSelected());
        shadowOf(getMainLooper()).idle();

        // Each row holds rise price, fall price, daily rise percent, and the expected toast. The
        // current price is 8.02, so 8.00 is not a rise and 8.50 is not a fall.
        String[][] cases = {
                {"8.00", "", "", "上涨价格要大于当前价重新输入"},
                {"", "8.50", "", "下跌价格要小于当前价重新输入"},
                {"", "0", "", "请输入正确的下跌价格"},
                {"", "", "12", "日涨幅不能超过10%"},
        };
        // Every round sets all three fields, including the empty ones, so values left over from
        // the previous case cannot trigger the wrong message.
        for (String[] c : cases) {
            enter(notice, R.id.et_priceUp, c[0], 0);
            enter(notice, R.id.et_priceDown, c[1], 0);
            enter(notice, R.id.et_dayFloatUp, c[2], 0);
            notice.findViewById(R.id.next).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // No case got past validation: the screen stays open and no save request was sent.
        assertFalse(notice.isFinishing());
        assertFalse(Idle.backend().log.subList(requests, Idle.backend().log.size()).stream()
                .anyMatch(l -> l.contains("/userstock/modify/remind")));
    }

    @Test
    public void pricesAndDoneBeforeTheAlertsLoadAreNoCrash() {
        WatchlistTest.loginWith("600000");
        StockEditActivity edit = StockEditTest.openEditor(1);
        // Keeps the real handler so the finally block can restore it for later tests.
        Backend.Handler remind = Idle.backend().routes.get("/userstock/get/remind");
        // The alert request fails, so the screen has no stored alerts when the user starts typing.
        Idle.backend().routes.put("/userstock/get/remind", req -> Backend.fail("服务器繁忙"));
        StockNoticeActivity notice;
        try {
            StockEditTest.tap(edit, 0, R.id.iv_stocknotifi);
            notice = Robolectric.buildActivity(StockNoticeActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
            Idle.until(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Idle.backend().routes.put("/userstock/get/remind", remind);
        }
        // Only requests made after the failed load are checked at the end.
        int requests = Idle.backend().log.size();
        enter(notice, R.id.et_priceUp, "9.00", 0);
        notice.findViewById(R.id.et_priceUp).requestFocus();
        enter(notice, R.id.et_priceDown, "7.00", 0);
        // Moving focus to the fall field makes the rise field run its focus-loss handling on an
        // unloaded screen.
        notice.findViewById(R.id.et_priceDown).requestFocus(); // the rise price loses focus
        notice.findViewById(R.id.next).performClick(); // 完成
        shadowOf(getMainLooper()).idle();
        // Reaching this line means the focus change and the done click threw nothing; the screen
        // also stays open and saves nothing.
        assertFalse(notice.isFinishing());
        assertFalse(Idle.backend().log.subList(requests, Idle.backend().log.size()).stream()
                .anyMatch(l -> l.contains("/userstock/modify/remind")));
    }
}
