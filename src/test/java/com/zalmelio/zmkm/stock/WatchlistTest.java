/*
 * Tests the watchlist tab of MainActivity against the shared stub backend. loginWith creates a
 * unique user with a chosen list of codes and logs that user in. stockTab opens the tab. codes
 * reads the codes shown in the list. Two tests swap the stock-list route for one that answers with
 * a zero price, so the row's price must come from the separate quote request; the original handler
 * and price are restored in finally blocks. The other tests cover the first-use guide and its tab
 * dot, the detail page, the logged-out state, and the six sort requests of the column headers.
 */
package com.zalmelio.zmkm.stock;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.MainActivity;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.Session;
import com.zalmelio.zmkm.ZMApplication;
import com.zalmelio.zmkm.activity.LoginActivity;
import com.zalmelio.zmkm.model.MyStockModel;
import com.zalmelio.zmkm.model.user.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.backend.Backend;

/** Job: view my watchlist (MainActivity tab 1, FragmentStock). */
@RunWith(RobolectricTestRunner.class)
public class WatchlistTest {

    static {
        // Touches the shared backend once when the class loads, so it exists before any activity
        // is built.
        Idle.backend();
    }

    /**
     * Counts the accounts made in this JVM so each login gets a phone number of its own.
     */
    private static int accounts;

    /** Logs in a fresh user whose watch list holds these codes, in this order. */
    static void loginWith(String... codes) {
        // Zero-padding the counter to four digits gives eleven-digit numbers: the first call
        // creates 13912340001, the second 13912340002.
        JsonObject a = Idle.backend().users.create("1391234" + String.format("%04d", ++accounts), "abc12345");
        JsonArray list = new JsonArray();
        for (String c : codes) {
            JsonObject o = new JsonObject();
            o.addProperty("code", c);
            list.add(o);
        }
        // The stub user carries the watch list under "_stocks", in the order the codes were
        // passed.
        a.add("_stocks", list);
        // Signs in on the backend and hands the returned user JSON, as a User, to the app's login.
        ZMApplication.login(new Gson().fromJson(Idle.backend().users.signIn(a), User.class));
    }

    /**
     * ButterKnife's click debounce is a static flag that a posted runnable sets again; a test that ends right
     * after a click leaves it off for every later test in the JVM (its looper queue is dropped).
     */
    @Before
    public void clicksEnabled() throws Exception {
        clickable();
    }

    static void clickable() {
        // Every test runs this from its @Before so the click flag described above is set again.
        Idle.fresh();
    }

    static MainActivity stockTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 1 is the watchlist tab; idling lets the fragment run the work it posted when
        // shown.
        main.setCurrentTab(1);
        shadowOf(getMainLooper()).idle();
        return main;
    }

    static List<String> codes(ListView list) {
        List<String> out = new ArrayList<>();
        // Footer views count as items in a ListView, so they are left out; this assumes the
        // footers come after the stock rows.
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            out.add(((MyStockModel) list.getItemAtPosition(i)).getCode());
        }
        return out;
    }

    @Test
    public void myStocksGetLiveQuotesAndOpenTheDetailPage() {
        loginWith("600000", "000001");
        // the list answers without prices: what the row then shows comes from the Sina quote service
        Backend.Handler stocks = Idle.backend().routes.get("/userstock/get/stocks");
        // While the list is being answered, the market price is set to 0, and the finally block
        // puts it back. The list therefore carries no price, but the quote service still sees the
        // real one.
        Idle.backend().routes.put("/userstock/get/stocks", req -> {
            JsonObject s = Idle.backend().market.stocks.get("600000");
            JsonElement price = s.get("price");
            s.addProperty("price", 0);
            try {
                return stocks.handle(req);
            } finally {
                s.add("price", price);
            }
        });
        MainActivity main;
        ListView list;
        try {
            main = stockTab();
            list = main.findViewById(R.id.stock_listview);
            Idle.until(() -> codes(list).size() == 2);
            // 802 is the 8.02 quote in hundredths; a price can only get there from the quote
            // request.
            Idle.until(() -> ((MyStockModel) list.getItemAtPosition(0)).getPrice_now() == 802);
        } finally {
            Idle.backend().routes.put("/userstock/get/stocks", stocks);
        }
        // The quote request names both codes in list order, each with its exchange prefix,
        // followed by a comma.
        assertTrue(Idle.backend().log.stream().anyMatch(l -> l.startsWith("GET /list=sh600000,sz000001,")));
        assertEquals(7, ((MyStockModel) list.getItemAtPosition(0)).getRiseOrfall());

        // first use: the guide, two taps close it and clear the tab's dot
        View tip = ShadowDialog.getLatestDialog().findViewById(R.id.tipContent);
        // The tab's dot stays visible until the guide has been closed.
        assertEquals(View.VISIBLE, stockTabDot(main).getVisibility());
        tip.performClick();
        shadowOf(getMainLooper()).idle();
        tip.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, stockTabDot(main).getVisibility());

        // Clicking row 0 opens the detail page for that row's code, 600000.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").contains("/stock/hsdetail/600000"));
    }

    @Test
    public void aLiveQuoteKeepsItsLastCent() {
        loginWith("600000");
        JsonObject s = Idle.backend().market.stocks.get("600000");
        JsonElement price = s.get("price");
        Backend.Handler stocks = Idle.backend().routes.get("/userstock/get/stocks");
        // The list is answered with price 0, and from then on the market holds 8.03, which is what
        // the quote request reads.
        Idle.backend().routes.put("/userstock/get/stocks", req -> { // the list without a price, the quote at 8.03
            s.addProperty("price", 0);
            try {
                return stocks.handle(req);
            } finally {
                s.addProperty("price", 8.03); // 8.03 * 100 is 802.99999... in binary
            }
        });
        try {
            ListView list = stockTab().findViewById(R.id.stock_listview);
            Idle.until(() -> codes(list).size() == 1 && ((MyStockModel) list.getItemAtPosition(0)).getPrice_now() > 0);
            // Truncating 802.999... would give 802, so 803 shows the conversion to hundredths
            // rounds.
            assertEquals(803, ((MyStockModel) list.getItemAtPosition(0)).getPrice_now());
            assertEquals(8, ((MyStockModel) list.getItemAtPosition(0)).getRiseOrfall());
        } finally {
            Idle.backend().routes.put("/userstock/get/stocks", stocks);
            // Puts back the price the stub had before this test.
            s.add("price", price);
        }
    }

    /** The red dot of the 自选 tab indicator. */
    static View stockTabDot(MainActivity main) {
        ArrayList<View> found = new ArrayList<>();
        // Finds every view under the tab host whose text is the tab's label.
        main.findViewById(R.id.tabhost).findViewsWithText(found, "自选", View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.getId() == R.id.tv_tab_text) {
                // The dot is looked up inside the view two levels above the label, which is taken
                // to be the whole tab indicator.
                return ((View) v.getParent().getParent()).findViewById(R.id.iv_tips);
            }
        }
        throw new AssertionError("no 自选 tab");
    }

    @Test
    public void loggedOutTheLoginButtonOpensLogin() {
        // Clears the session user so the tab opens logged out.
        Session.INSTANCE.setUser(null);
        MainActivity main = stockTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_unlogin_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ptr_listview_framelayout).getVisibility());
        main.findViewById(R.id.bt_login).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSortHeadersAskForTheSixOrders() {
        loginWith("600519", "600000", "000001");
        MainActivity main = stockTab();
        ListView list = main.findViewById(R.id.stock_listview);
        Idle.until(() -> codes(list).size() == 3);
        // Each header is clicked twice, giving six clicks in all.
        int[] headers = {R.id.ll_sortprice, R.id.ll_sortprice, R.id.ll_sortrise, R.id.ll_sortrise, R.id.ll_sortfloat, R.id.ll_sortfloat};
        List<String> types = new ArrayList<>();
        for (int h : headers) {
            int before = Idle.backend().log.size();
            main.findViewById(h).performClick();
            // Each click sends a new stock-list request followed by a quote request, so the wait
            // ends once a quote request appears after the click.
            Idle.until(() -> Idle.backend().log.subList(before, Idle.backend().log.size()).stream().anyMatch(l -> l.contains("/list=")));
            // findFirst().get() throws if the click sent no stock-list request.
            String req = Idle.backend().log.subList(before, Idle.backend().log.size()).stream()
                    .filter(l -> l.startsWith("GET /userstock/get/stocks")).findFirst().get();
            // Keeps only the single digit after "type=" in that request line.
            types.add(req.replaceAll(".*type=(\\d).*", "$1"));
            if (types.size() == 1) { // price ascending
                // After the first click, the rows are in ascending price order.
                Idle.until(() -> codes(list).equals(List.of("600000", "000001", "600519")));
            }
        }
        // Each header sends 2 then 1, 4 then 3, and 6 then 5 on its two clicks.
        assertEquals(List.of("2", "1", "4", "3", "6", "5"), types);
        assertEquals("涨跌幅 descending: 600519 +1.44%, 600000 +0.88%, 000001 -1.24%", List.of("600519", "600000", "000001"), codes(list));
    }
}
