/*
 * Drives the recipe search flow under Robolectric: the search screen opened from the home screen,
 * its hot-word and history lists, typing or tapping a keyword, and the results screen it leads to.
 * Search history is seeded straight into the database through SearchHistoryDao before a screen is
 * opened. The search screen is reached only through the click on the home screen's search button.
 * Text is submitted through the IME search action. Every search is checked by reading the
 * SearchResultVo that the search screen hands to FoodsResultActivity under the "vo" extra.
 */
package net.fenvilor.caipu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import java.util.*;

import net.fenvilor.caipu.db.dao.SearchHistoryDao;
import net.fenvilor.caipu.db.dao.table.SearchHistoryTable;
import net.fenvilor.caipu.ui.activity.*;
import net.fenvilor.caipu.ui.view.FoodsListRecyclerView;
import net.fenvilor.caipu.ui.vo.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTestBase {

    /**
     * Each call builds a fresh DAO on the Robolectric application, so seeding and later queries
     * need no shared instance.
     */
    private static SearchHistoryDao dao() {
        return new SearchHistoryDao(RuntimeEnvironment.getApplication());
    }

    /**
     * Inserts one history row per word, in argument order; with no words nothing is written.
     */
    private static void saved(String... words) {
        for (String w : words) {
            SearchHistoryTable row = new SearchHistoryTable();
            row.searchText = w;
            dao().insert(row);
        }
    }

    /**
     * The search screen is not launched directly: the home button's click must start it, so every
     * search test also covers that navigation.
     */
    private static FoodSearchActivity openSearch() {
        HomeFragmentActivity home = launch(HomeFragmentActivity.class, new Intent());
        home.findViewById(R.id.btnSearch).performClick();
        return launch(FoodSearchActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /**
     * Returns the activity the search screen started after the search action, or null when it
     * started none, as with empty text. getNextStartedActivity removes what it returns, so each
     * call sees only starts since the previous read.
     */
    private static Intent type(FoodSearchActivity search, String text) {
        EditText et = search.findViewById(R.id.etSearch);
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return shadowOf(search).getNextStartedActivity();
    }

    /**
     * Fails the test unless the intent targets FoodsResultActivity. A null intent fails here too,
     * with an exception.
     */
    private static String keyword(Intent intent) {
        assertEquals(FoodsResultActivity.class.getName(), intent.getComponent().getClassName());
        return ((SearchResultVo) intent.getSerializableExtra("vo")).searchText;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so only visible
     * rows can be tapped.
     */
    private static void tap(RecyclerView rv, int pos) {
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    @Test
    public void searchScreenShowsHotWordsAndHistory() {
        saved("鱼");
        FoodSearchActivity search = openSearch();
        // The expected order is the server's hot-word order; the seeded word "鱼" shows up in the
        // history list.
        assertEquals(Arrays.asList("宫保鸡丁", "红烧肉", "排骨", "鸡", "牛肉", "豆腐", "土豆丝", "鸡蛋"),
                texts(search.findViewById(R.id.foodSelectRecyclerView)));
        assertEquals(Arrays.asList("鱼"), texts(search.findViewById(R.id.foodSelectHistoryRecyclerView)));
        // a failed hot-words request leaves that list empty and the screen working
        SERVER.failNext(500);
        // A fresh launch makes a new hot-words request, which meets the failure queued just above.
        search = launch(FoodSearchActivity.class, new Intent(search, FoodSearchActivity.class));
        assertTrue(texts(search.findViewById(R.id.foodSelectRecyclerView)).isEmpty());
        assertEquals("鱼", keyword(type(search, "鱼")));
    }

    @Test
    public void typedSearchSavesOnceAndOpensResults() {
        FoodSearchActivity search = openSearch();
        // Empty text starts no activity and only shows the prompt toast.
        assertNull(type(search, ""));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals("鸡", keyword(type(search, "鸡")));
        // Searching the same word twice opens results both times, but the count below shows it is
        // stored once.
        assertEquals("鸡", keyword(type(search, "鸡")));
        List<SearchHistoryTable> all = dao().queryAll();
        assertEquals(1, all.size());
        assertEquals("鸡", all.get(0).searchText);
    }

    @Test
    public void tappedHotWordOrHistoryEntryIsSearched() {
        saved("牛肉", "鱼");
        FoodSearchActivity search = openSearch();
        TextView et = search.findViewById(R.id.etSearch);
        // Position 2 of the hot words is "排骨" (0 宫保鸡丁, 1 红烧肉, 2 排骨). Tapping it both fills the box
        // and starts the search.
        tap(search.findViewById(R.id.foodSelectRecyclerView), 2);
        assertEquals("排骨", et.getText().toString());
        assertEquals("排骨", keyword(shadowOf(search).getNextStartedActivity()));
        // The history order is not asserted, so the test reads the shown list and taps whichever
        // word sits at index 1.
        List<String> history = texts(search.findViewById(R.id.foodSelectHistoryRecyclerView));
        tap(search.findViewById(R.id.foodSelectHistoryRecyclerView), 1);
        assertEquals(history.get(1), et.getText().toString());
        assertEquals(history.get(1), keyword(shadowOf(search).getNextStartedActivity()));
        // Two seeded words plus "排骨" make 3. The tapped history word, already stored, adds no row.
        assertEquals(3, dao().queryAll().size());
    }

    @Test
    public void resultsShowPagesOpenDetailAndSearchAndCancel() {
        FoodSearchActivity search = openSearch();
        FoodsResultActivity results = launch(FoodsResultActivity.class, type(search, "鸡"));
        assertEquals("鸡", ((TextView) results.findViewById(R.id.tvName)).getText().toString());
        FoodsListRecyclerView list = results.findViewById(R.id.recyclerView);
        RecyclerView rv = list.getRecyclerView();
        // The first page holds 10 rows. Scrolling to row 9, the last, makes the list request
        // page=2, which brings the total to 12.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).contains("宫保鸡丁"));
        rv.scrollToPosition(9);
        settle();
        assertTrue(lastRequest().contains("page=2"));
        assertEquals(12, rv.getAdapter().getItemCount());
        // Scrolls back so that row 1 has a view holder to tap.
        rv.scrollToPosition(0);
        settle();
        tap(rv, 1);
        Intent detail = shadowOf(results).getNextStartedActivity();
        assertEquals(FoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("CP006", ((FoodListVo) detail.getSerializableExtra("detail")).caipuCode);
        results.findViewById(R.id.btnSearch).performClick();
        assertEquals(FoodSearchActivity.class.getName(),
                shadowOf(results).getNextStartedActivity().getComponent().getClassName());
        // Lets the click debounce pass before the next click, as click() does in
        // SettingsAndHttpTest.
        settle();
        results.findViewById(R.id.tvCancel).performClick();
        assertTrue(results.isFinishing());

        // Reuses the same search screen: a word with no matches gives an empty result list.
        FoodsResultActivity none = launch(FoodsResultActivity.class, type(search, "火星"));
        assertEquals(0, ((FoodsListRecyclerView) none.findViewById(R.id.recyclerView))
                .getRecyclerView().getAdapter().getItemCount());
    }
}
