/*
 * Checks SearchStockActivity against the stub backend: a keyword typed into the search box brings
 * results into a list, clicking one opens the stock's page and adds it to the history, and a type
 * extra of check also adds the stock to the clinic. The backend's request log is read to confirm
 * which requests were sent. Before each test WatchlistTest.clickable is called, as StockEditTest
 * also does.
 */
package com.zalmelio.zmkm.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.SearchStockActivity;
import com.zalmelio.zmkm.model.stock.Stock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: search stocks (activity/SearchStockActivity). */
@RunWith(RobolectricTestRunner.class)
public class SearchStockTest {

    static {
        Idle.backend();
    }

    @Before
    public void clicksEnabled() throws Exception {
        WatchlistTest.clickable();
    }

    /**
     * Setting the text is what starts the search, so callers only need to poll the result list.
     */
    static SearchStockActivity search(Intent intent, String keyword) {
        SearchStockActivity activity = Robolectric.buildActivity(SearchStockActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText(keyword);
        return activity;
    }

    static Intent intent() {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchStockActivity.class);
    }

    @Test
    public void aFoundStockOpensItsPageAndGoesIntoTheHistory() {
        SearchStockActivity activity = search(intent(), "茅台");
        ListView result = activity.findViewById(R.id.search_result);
        // The keyword matches a single stock, and the first item must carry code 600519.
        Idle.until(() -> result.getCount() == 1);
        assertEquals("600519", ((Stock) result.getItemAtPosition(0)).getCode());
        result.performItemClick(result.getChildAt(0), 0, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The started page's url extra must end with that stock's detail path.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/stock/hsdetail/600519"));

        ((EditText) activity.findViewById(R.id.et_search)).setText("");
        assertEquals(View.INVISIBLE, result.getVisibility());
        ListView history = activity.findViewById(R.id.search_history);
        assertEquals("600519", ((Stock) history.getItemAtPosition(0)).getCode());
        assertEquals(View.VISIBLE, history.getVisibility());
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        SearchStockActivity activity = search(intent(), "xyz");
        // Waiting for the search request in the log keeps the empty-view check from passing on the
        // state before the search ran.
        Idle.until(() -> Idle.backend().log.stream().anyMatch(l -> l.startsWith("POST /stock/search") && l.contains("keyword=xyz")));
        Idle.until(() -> activity.findViewById(R.id.ll_null_list).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) activity.findViewById(R.id.search_result)).getCount());
    }

    @Test
    public void withATypeTheStockIsAddedToTheClinicAndItsCheckPageOpens() {
        // A code works as a keyword as well as a name.
        SearchStockActivity activity = search(intent().putExtra("type", "check"), "000858");
        ListView result = activity.findViewById(R.id.search_result);
        Idle.until(() -> result.getCount() == 1);
        result.performItemClick(result.getChildAt(0), 0, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/stock/checkdetail/000858"));
        // The clinic add request is sent after the click, so the log is polled for it.
        Idle.until(() -> Idle.backend().log.stream().anyMatch(l -> l.startsWith("GET /clinic/add") && l.contains("code=000858")));
    }
}
