/*
 * Tests the watchlist editor: a user logged in with given stock codes opens StockEditActivity from
 * the 自选 tab, and rows are then dragged, pinned, selected and deleted, with the adapter's list
 * compared after each step. A row is written as its code, with ^ appended when it is pinned.
 * Pressing the left text button (完成) finishes the editor, and serverList reads the list back
 * through Api.getMyStock to show what was saved. The helpers drive the main looper by hand with
 * idle and idleFor so that clicks, drag frames and dialogs take effect.
 */
package com.zalmelio.zmkm.stock;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalmelio.zmkm.Idle;
import com.zalmelio.zmkm.MainActivity;
import com.zalmelio.zmkm.R;
import com.zalmelio.zmkm.activity.StockEditActivity;
import com.zalmelio.zmkm.adapter.StockEditDragListAdapter;
import com.zalmelio.zmkm.api.Api;
import com.zalmelio.zmkm.model.MyStockModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import la.zmkm.lib.volley.ZMTokenCallback;

/** Job: edit my watchlist (FragmentStock's 编辑 → StockEditActivity). */
@RunWith(RobolectricTestRunner.class)
public class StockEditTest {

    static {
        Idle.backend();
    }

    @Before
    public void clicksEnabled() throws Exception {
        WatchlistTest.clickable();
    }

    /** StockEditActivity as the 自选 tab's 编辑 starts it, with its list loaded. */
    static StockEditActivity openEditor(int rows) {
        MainActivity main = WatchlistTest.stockTab();
        View tab = main.getSupportFragmentManager().findFragmentByTag("自选").getView();
        // The tab's 编辑 button is clicked only once its label has loaded, as a user would reach the
        // editor.
        Idle.until(() -> ((TextView) tab.findViewById(R.id.leftText)).getText().toString().equals("编辑"));
        tab.findViewById(R.id.leftText).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        StockEditActivity edit = Robolectric.buildActivity(StockEditActivity.class, intent).setup().get();
        // rows is the expected list size; waiting for it ensures every row exists before a test
        // indexes one.
        Idle.until(() -> rv(edit).getChildCount() == rows);
        return edit;
    }

    static RecyclerView rv(StockEditActivity edit) {
        return edit.findViewById(R.id.recyclerView);
    }

    static List<String> codes(StockEditActivity edit) {
        List<String> out = new ArrayList<>();
        for (MyStockModel m : ((StockEditDragListAdapter) rv(edit).getAdapter()).getData()) {
            // ^ marks a pinned row, e.g. 601318^.
            out.add(m.getCode() + (m.isTop() ? "^" : ""));
        }
        return out;
    }

    static void tap(StockEditActivity edit, int row, int id) {
        rv(edit).getChildAt(row).findViewById(id).performClick();
        // Advancing the looper 500 ms lets the click's follow-up, such as moving a pinned row to
        // the top, finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Drags a row by its handle (iv_stocksort) down onto another row's place, as a finger would (not up to the
     * list's top edge: ItemTouchHelper's edge auto-scroll reposts itself forever on the paused looper).
     */
    static void drag(RecyclerView rv, int from, int to) {
        View row = rv.getChildAt(from);
        View handle = row.findViewById(R.id.iv_stocksort);
        // The touch points are in the RecyclerView's coordinates: x is the centre of the handle
        // and y the centre of the row.
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        float endY = rv.getChildAt(to).getTop() + row.getHeight() * 5 / 6f; // past the target's middle: swaps with it
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Eight 20 ms moves per row crossed, e.g. 24 moves for a drag from row 0 to row 3, so the
        // drag comes in gradually.
        int steps = 8 * (to - from);
        for (int i = 1; i <= steps; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x,
                    y + (endY - y) * i / steps, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, endY, 0));
        // One second lets the drop settle before the list is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** The watch list as the server now returns it. */
    static List<String> serverList() {
        List<String> out = new ArrayList<>();
        // done is an array so the callback can set it; the poll blocks until the list has arrived.
        boolean[] done = {false};
        Api.getMyStock(0, new ZMTokenCallback<MyStockModel>(RuntimeEnvironment.getApplication(), MyStockModel.class) {
            @Override
            public void onSuccesss(List<MyStockModel> list, int total) {
                for (MyStockModel m : list) {
                    out.add(m.getCode() + (m.isTop() ? "^" : ""));
                }
                done[0] = true;
            }
        });
        Idle.until(() -> done[0]);
        return out;
    }

    @Test
    public void reorderPinAndDeleteAreSavedOnBack() {
        WatchlistTest.loginWith("600000", "000001", "300750", "601318");
        StockEditActivity edit = openEditor(4);

        drag(rv(edit), 0, 3);
        // Dragging row 0 to row 3 moves 600000 to the end and shifts the others up.
        assertEquals(List.of("000001", "300750", "601318", "600000"), codes(edit));
        // Pinning row 2 (601318) moves it to the top with the ^ mark.
        tap(edit, 2, R.id.iv_stockup);
        assertEquals(List.of("601318^", "000001", "300750", "600000"), codes(edit));
        // Tapping the name in row 2, now 300750, selects it, so the delete button counts one.
        tap(edit, 2, R.id.tv_stocke_name);
        TextView delete = edit.findViewById(R.id.tv_stocke_delete);
        assertEquals("删除(1)", delete.getText().toString());
        delete.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("确认删除 \"宁德时代\" ？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // Confirming the dialog removes the selected row from the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("601318^", "000001", "600000"), codes(edit));

        edit.findViewById(R.id.leftText).performClick(); // 完成
        Idle.until(edit::isFinishing);
        // The server holds the reordered, pinned and shortened list only after the editor has
        // finished.
        assertEquals(List.of("601318^", "000001", "600000"), serverList());
    }

    @Test
    public void pinnedRowsStayPutAndSelectAllAsksToDeleteAll() {
        WatchlistTest.loginWith("600000", "000001", "300750");
        StockEditActivity edit = openEditor(3);
        tap(edit, 1, R.id.iv_stockup);
        drag(rv(edit), 0, 2); // a pinned row can't be dragged
        // Pinning row 1 moved 000001 to the top, and the drag left the order unchanged.
        assertEquals(List.of("000001^", "600000", "300750"), codes(edit));

        // Select all marks all three rows, and delete then asks about all stocks instead of naming
        // one.
        edit.findViewById(R.id.tv_stocke_checkall).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("删除(3)", ((TextView) edit.findViewById(R.id.tv_stocke_delete)).getText().toString());
        edit.findViewById(R.id.tv_stocke_delete).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("确认删除全部股票？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // Cancelling closes the dialog and keeps every row.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, codes(edit).size());
    }
}
