/*
 * Checks the history and collection lists, both in the tab behind the fourth bottom-bar button and
 * on the separate list screens opened from the Menu key's popup. Tests first make visits with
 * visitHome, which taps home recipe rows and goes through the detail screen, collecting the recipe
 * when asked. They then compare each shown list with what MeishiDao returns. visit pauses the home
 * controller while the detail runs and resumes it afterwards, as a real return would. same()
 * requires the shown names and the stored names to match in order.
 */
package net.fenvilor.caipu;

import static android.view.MotionEvent.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.*;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.fenvilor.caipu.db.dao.MeishiDao;
import net.fenvilor.caipu.db.dao.table.MeishiTable;
import net.fenvilor.caipu.ui.activity.*;
import net.fenvilor.caipu.ui.view.FoodsListRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class CollectionAndHistoryTest extends AppTestBase {

    /**
     * The first four home recipe rows in order: visiting rows 0 to 3 visits A to D.
     */
    private static final String A = "糖醋小排骨", B = "红烧肉", C = "宫保鸡丁", D = "鱼香肉丝";
    /**
     * Built on the application context, so its reads see the rows the screens stored.
     */
    private final MeishiDao dao = new MeishiDao(RuntimeEnvironment.getApplication());
    private ActivityController<HomeFragmentActivity> home;
    private HomeFragmentActivity h;

    @Before
    public void start() throws Exception {
        // Kept as a controller so that visit can pause and resume the home screen around each
        // detail.
        home = Robolectric.buildActivity(HomeFragmentActivity.class).setup();
        h = home.get();
        settle();
    }

    /** Taps v, visits the detail it starts (collecting it if asked) and comes back. */
    private void visit(View v, boolean collect) {
        v.performClick();
        home.pause();
        // Launches the very intent the tap started, so the detail gets the extras the app put in
        // it.
        FoodDetailActivity d = launch(FoodDetailActivity.class, shadowOf(h).getNextStartedActivity());
        if (collect) {
            d.findViewById(R.id.ivCollect).performClick();
        }
        // The detail finishes before home resumes, so home's lists are refreshed after the
        // detail's changes.
        d.finish();
        home.resume();
        settle();
    }

    private void visitHome(boolean collect, int... rows) {
        for (int i : rows) {
            // Each visit puts that recipe first in history; rows 0, 1, 2 leave history as C, B, A,
            // newest first.
            visit(list(h).findViewHolderForAdapterPosition(i).itemView, collect);
        }
    }

    private static RecyclerView list(Activity a) {
        // Home and the list screen use different ids for their FoodsListRecyclerView; both hand
        // out the inner RecyclerView.
        return ((FoodsListRecyclerView) a.findViewById(a instanceof HomeFragmentActivity
                ? R.id.foodsListRecyclerView : R.id.recyclerView)).getRecyclerView();
    }

    private static List<String> names(RecyclerView rv) {
        settle(); // lays out new rows
        List<String> out = new ArrayList<>();
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so this
        // expects every row to be on screen.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.addAll(texts(rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.foodName)));
        }
        return out;
    }

    private static List<String> names(List<MeishiTable> rows) {
        return rows.stream().map(row -> row.caipuName).collect(Collectors.toList());
    }

    private static void same(List<String> expected, RecyclerView shown, List<MeishiTable> stored) {
        assertEquals(expected, names(shown));
        assertEquals(expected, names(stored));
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are both 0, and x and y are relative to the view that receives
        // the event.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Drags row pos to the left, then taps the 删除 it reveals. */
    private static void swipeDelete(RecyclerView rv, int pos) {
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        // y is the row's vertical middle, so every event lands on that row; x is measured back
        // from the right edge.
        float y = row.getTop() + row.getHeight() / 2f, w = rv.getWidth();
        // A 190 px leftward drag, from 10 px to 200 px left of the edge; the scrollX check proves
        // the row slid open.
        touch(rv, ACTION_DOWN, w - 10, y);
        touch(rv, ACTION_MOVE, w - 60, y);
        touch(rv, ACTION_MOVE, w - 200, y);
        touch(rv, ACTION_UP, w - 200, y);
        assertTrue(row.getScrollX() > 0);
        // A tap 20 px from the right edge, where the opened row shows its delete control.
        touch(rv, ACTION_DOWN, w - 20, y);
        touch(rv, ACTION_UP, w - 20, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the removal animation
    }

    @Test
    public void tabShowsHistoryThenCollectionNewestFirstAndPullReloads() throws Exception {
        // A is collected, B only viewed and C collected, giving history C, B, A and collection C,
        // A.
        visitHome(true, 0);
        visitHome(false, 1);
        visitHome(true, 2);
        h.findViewById(R.id.btn_wode).performClick();
        RecyclerView rv = h.findViewById(R.id.recyclerview);
        assertEquals(asList(C, B, A), names(rv));
        View history = h.findViewById(R.id.history_indicator);
        View collection = h.findViewById(R.id.collection_indicator);
        assertTrue(history.isSelected());
        collection.performClick();
        assertEquals(asList(C, A), names(rv));
        assertTrue(collection.isSelected() && !history.isSelected());
        // The collection is cleared in storage behind the screen; the shown list only empties
        // after the pull reloads it.
        dao.clearCollect();
        pull(h.findViewById(R.id.swipe_refresh));
        assertEquals(0, names(rv).size());
    }

    @Test
    public void swipeDeleteRemovesExactlyThatRowAlsoAfterReturningFromItsDetail() {
        // All four are collected and viewed, so both lists hold D, C, B, A. Reopening B then makes
        // history B, D, C, A before the deletes.
        visitHome(true, 0, 1, 2, 3);
        h.findViewById(R.id.btn_wode).performClick();
        RecyclerView rv = h.findViewById(R.id.recyclerview);
        settle();
        // open B from its row and come back: B moves up in history
        visit(rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.main), false);
        // Row 1 is D, row 2 is then A and row 0 is B; each delete must remove just that row, both
        // on screen and in storage.
        swipeDelete(rv, 1);
        same(asList(B, C, A), rv, dao.getHistoryData());
        swipeDelete(rv, 2);
        same(asList(B, C), rv, dao.getHistoryData());
        swipeDelete(rv, 0);
        same(asList(C), rv, dao.getHistoryData());
        h.findViewById(R.id.collection_indicator).performClick();
        names(rv);
        // Collection D, C, B, A loses row 0, D. The double tap below then removes only C.
        swipeDelete(rv, 0);
        same(asList(C, B, A), rv, dao.getCollectData());
        // a second tap on 删除 while its row is going removes nothing more
        View delete = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete);
        delete.performClick();
        delete.performClick();
        same(asList(B, A), rv, dao.getCollectData());
        // Deleting from the collection leaves history untouched.
        assertEquals(asList(C), names(dao.getHistoryData()));
    }

    /** Opens the screen a tap on v, else on that item of the Menu key's popup, starts. */
    private Activity screen(int item, View v) {
        // With v null, the Menu key's popup is opened and item names the entry to tap. With v
        // given, item is ignored.
        if (v == null) {
            h.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item);
        }
        v.performClick();
        return launch(FoodCollectOrHistoryActivity.class, shadowOf(h).getNextStartedActivity());
    }

    /** Checks the screen's title and list, then clears it with the right icon. */
    private static void showsAndClears(Activity a, String title, List<String> shown) {
        assertEquals(asList(title), texts(a.findViewById(R.id.tvTitle)));
        assertEquals(shown, names(list(a)));
        a.findViewById(R.id.right_icon).performClick();
        assertEquals(0, names(list(a)).size());
    }

    @Test
    public void listScreensClearOnlyTheirListAndReopenedRecipeIsInHistoryAgain() {
        // A and B are viewed and collected: history and collection both read B, A.
        visitHome(true, 0, 1);
        Activity history = screen(R.id.llMenuHistory, null);
        showsAndClears(history, "历史", asList(B, A));
        // Clearing history leaves the collection untouched.
        assertEquals(asList(B, A), names(dao.getCollectData()));
        history.findViewById(R.id.back_icon).performClick();
        assertTrue(history.isFinishing());
        visitHome(false, 0); // history was cleared: A is in it again
        showsAndClears(screen(R.id.llMenuCollect, null), "收藏", asList(B, A));
        // After the collection is cleared, history still holds the A from the later visit.
        assertEquals(asList(A), names(dao.getHistoryData()));
        // category mode has nothing to clear
        RecyclerView hot = h.findViewById(R.id.homeFoodsRecycleView);
        // A hot-category tap opens the same list screen in category mode; 0 is ignored because a
        // view is given.
        Activity category = screen(0, hot.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(asList("家常菜"), texts(category.findViewById(R.id.tvTitle)));
        // In category mode the clear icon is not shown, whether it is gone or invisible.
        assertNotEquals(View.VISIBLE, category.findViewById(R.id.right_icon).getVisibility());
    }
}
