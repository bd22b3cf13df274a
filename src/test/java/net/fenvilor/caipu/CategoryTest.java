/*
 * Checks the home screen's category tab. Before each test, openCategoryTab launches the home
 * activity, taps the second bottom-bar button and keeps handles on the left category list, the
 * right grid and the title above the grid. The tests act on one side and check that the other
 * follows. A left tap brings its header to the top of the grid, scrolling the grid moves the left
 * mark and the title, and a child cell starts the recipe-list screen. grid(), cell() and marked()
 * read from those handles, so they only work after openCategoryTab has run, and again after a test
 * looks them up anew.
 */
package net.fenvilor.caipu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import net.fenvilor.caipu.ui.activity.FoodCollectOrHistoryActivity;
import net.fenvilor.caipu.ui.activity.HomeFragmentActivity;
import net.fenvilor.caipu.ui.fragment.FoodCategoryFragment;
import net.fenvilor.caipu.ui.view.FoodsListRecyclerView;
import net.fenvilor.caipu.ui.vo.FoodCollectOrHistoryVo;

import org.junit.Before;
import org.junit.Test;

/** The category tab: the second bottom-bar button of the home screen. */
public class CategoryTest extends AppTestBase {

    /**
     * The four categories in left-list order; each is also a header cell in the grid, and the
     * title shows it framed by "·    " and "    ·".
     */
    private static final List<String> NAMES = Arrays.asList("菜式", "食材", "菜系", "口味");
    private HomeFragmentActivity home;
    private RecyclerView left;
    private RecyclerView right;
    private TextView title;

    @Before
    public void openCategoryTab() {
        home = launch(HomeFragmentActivity.class, new Intent());
        home.findViewById(R.id.btn_fenlei).performClick();
        settle();
        // These lookups run after the tab click and settle, so they find the category fragment's
        // views.
        left = home.findViewById(R.id.catelogrecyclerView);
        right = home.findViewById(R.id.foodSelectRecyclerView);
        title = home.findViewById(R.id.right_title);
    }

    @Test
    public void leftNamesCategoriesAndRightGridPutsEachHeaderOverItsChildren() {
        assertEquals(NAMES, texts(left));
        assertEquals("·    菜式    ·", title.getText().toString());
        // The grid runs header then its children: positions 0 to 4 are 菜式 and its four children, 5
        // is the next header 食材 and 6 its first child.
        assertEquals(Arrays.asList("菜式", "家常菜", "凉菜", "汤羹", "主食", "食材", "猪肉"), texts(right).subList(0, 7));
        assertEquals(3, ((GridLayoutManager) right.getLayoutManager()).getSpanCount());
        // A header fills the whole row, while a child takes one of the three spans; the delta of 1
        // allows for rounding, e.g. a width of 1000 gives 333.
        assertEquals(right.getWidth(), cell(0).getWidth());
        assertEquals(right.getWidth() / 3, cell(1).getWidth(), 1);
        // Children 1 to 3 share a row and child 4 wraps below them; header 5 starts yet another
        // row although that row still has two free spans.
        assertEquals(cell(1).getTop(), cell(3).getTop());
        assertTrue(cell(4).getTop() > cell(3).getTop() && cell(5).getTop() > cell(4).getTop());
    }

    @Test
    public void leftTapMarksItAndBringsItsHeaderToTheTop() {
        // the grid is too short for the last two headers to reach the top: the bottom marks the last
        for (int i : new int[] {1, 0}) {
            // Tapping 1 and then 0 also checks scrolling back up. Each tap must mark exactly that
            // left item, put its header at top 0 and set the title.
            left.findViewHolderForAdapterPosition(i).itemView.performClick();
            settle();
            assertEquals(i, marked());
            View top = cell(grid().findFirstVisibleItemPosition());
            assertEquals(0, top.getTop());
            assertEquals(NAMES.get(i), ((TextView) top).getText().toString());
            assertEquals("·    " + NAMES.get(i) + "    ·", title.getText().toString());
        }
    }

    @Test
    public void rightScrollFollowsTheCategoryInViewAndTheBottomMarksTheLast() {
        // Scrolls 2 px past the top of cell 6, so header 5 has left the screen; the title and mark
        // must follow the category that owns the first visible cell, even when that cell is a
        // child.
        right.scrollBy(0, cell(6).getTop() + 2);
        settle();
        assertEquals(6, grid().findFirstVisibleItemPosition());
        assertEquals("·    食材    ·", title.getText().toString());
        assertEquals(1, marked());
        // At the bottom the last cell, 19, is fully shown, and the mark goes to category 3 even
        // though its header cannot reach the top.
        right.scrollBy(0, 100000);
        settle();
        assertEquals(19, grid().findLastCompletelyVisibleItemPosition());
        assertEquals(3, marked());
    }

    @Test
    public void childTapOpensItsRecipesCarryingItsOwnEntity() {
        // Scrolling to the end lays out the last category's children, which the loop then taps up
        // to position 19.
        right.scrollBy(0, 100000);
        settle();
        for (int i = grid().findFirstVisibleItemPosition(); i < 20; i++) {
            TextView child = cell(i).findViewById(R.id.tvSelectName);
            // Header cells have no tvSelectName, so only child cells are tapped.
            if (child == null) {
                continue;
            }
            child.performClick();
            Intent intent = next(home, FoodCollectOrHistoryActivity.class);
            // The list screen reads its arguments from this serialized extra, keyed by the
            // activity's simple name.
            FoodCollectOrHistoryVo vo = (FoodCollectOrHistoryVo) intent.getSerializableExtra("FoodCollectOrHistoryActivity");
            assertEquals(FoodCollectOrHistoryVo.Source.recommendCategory, vo.source);
            assertEquals(child.getText().toString(), vo.catName);
            // Position 17 is a child of the last category. It must carry catid 41, and the list
            // that intent opens shows the title 酸甜 and five rows.
            if (i == 17) {
                assertEquals(41, vo.catid);
                Activity list = launch(FoodCollectOrHistoryActivity.class, intent);
                assertEquals("酸甜", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
                RecyclerView rows = ((FoodsListRecyclerView) list.findViewById(R.id.recyclerView)).getRecyclerView();
                assertEquals(5, rows.getAdapter().getItemCount());
                assertTrue(texts(rows).containsAll(Arrays.asList("糖醋小排骨", "蜜汁叉烧")));
            }
        }
    }

    @Test
    public void rebuiltViewShowsTheGridAndEachNameOnce() {
        FragmentManager fm = home.getSupportFragmentManager();
        Fragment category = fm.getFragments().stream().filter(f -> f instanceof FoodCategoryFragment).findFirst().get();
        // Detaching and reattaching rebuilds the fragment's views while the fragment object stays,
        // so items added again on top of the old ones would show up as repeated names.
        fm.beginTransaction().detach(category).commitNow();
        fm.beginTransaction().attach(category).commitNow();
        settle();
        // The old references point at the torn-down views, so they are looked up again; grid() and
        // cell() then read the new grid.
        left = home.findViewById(R.id.catelogrecyclerView);
        right = home.findViewById(R.id.foodSelectRecyclerView);
        assertEquals(NAMES, texts(left));
        assertEquals(Arrays.asList("菜式", "家常菜", "凉菜", "汤羹", "主食", "食材", "猪肉"), texts(right).subList(0, 7));
        left.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals("食材", ((TextView) cell(grid().findFirstVisibleItemPosition())).getText().toString());
    }

    private GridLayoutManager grid() {
        return (GridLayoutManager) right.getLayoutManager();
    }

    private View cell(int position) {
        // findViewByPosition returns null for a position that is not laid out, so callers only
        // pass positions on screen.
        return grid().findViewByPosition(position);
    }

    /**
     * Returns the adapter position of the one selected left child, or -1 if none is selected. A
     * second selected child fails the assertEquals(-1) check.
     */
    private int marked() {
        int marked = -1;
        for (int i = 0; i < left.getChildCount(); i++) {
            if (left.getChildAt(i).isSelected()) {
                assertEquals(-1, marked);
                marked = left.getChildAdapterPosition(left.getChildAt(i));
            }
        }
        return marked;
    }
}
