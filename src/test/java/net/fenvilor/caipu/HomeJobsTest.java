/*
 * Checks the home activity's own jobs: the first-run agreement dialog and its links, the hot
 * categories and recipe rows, the toolbar tied to scrolling, the bottom-bar tabs and the Menu key
 * popup. Most tests start with home(), a plain launch. Whether the agreement dialog shows depends
 * on the "isFirstOpen" flag in the "data" preferences, which agreeing sets to false. Paging is
 * checked through the requests the test server received.
 */
package net.fenvilor.caipu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import net.fenvilor.caipu.ui.activity.FoodCollectOrHistoryActivity;
import net.fenvilor.caipu.ui.activity.FoodDetailActivity;
import net.fenvilor.caipu.ui.activity.FoodSearchActivity;
import net.fenvilor.caipu.ui.activity.HomeFragmentActivity;
import net.fenvilor.caipu.ui.activity.SettingActivity;
import net.fenvilor.caipu.ui.activity.WebViewActivity;
import net.fenvilor.caipu.ui.fragment.FoodCategoryFragment;
import net.fenvilor.caipu.ui.fragment.FoodCollectionAndHistoryFragment;
import net.fenvilor.caipu.ui.fragment.HomeFragment;
import net.fenvilor.caipu.ui.fragment.InformationFragment;
import net.fenvilor.caipu.ui.view.CookScrollView;
import net.fenvilor.caipu.ui.view.FoodsListRecyclerView;
import net.fenvilor.caipu.ui.view.HomeBottomBar;
import net.fenvilor.caipu.ui.view.Mdialog;
import net.fenvilor.caipu.ui.view.MenuPopupWindown;
import net.fenvilor.caipu.ui.view.ProtocolSpan;
import net.fenvilor.caipu.ui.vo.FoodListVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeJobsTest extends AppTestBase {

    @Test
    public void firstRunAgreementLinksAgreeAndNoDialogNextTime() {
        HomeFragmentActivity home = home();
        // The dialog is a platform fragment tagged "protocol", found through getFragmentManager
        // rather than the support manager.
        Mdialog dialog = (Mdialog) home.getFragmentManager().findFragmentByTag("protocol");
        assertTrue(dialog.getDialog().isShowing());
        TextView text = dialog.getDialog().findViewById(R.id.tv_protocol);
        Spanned spanned = (Spanned) text.getText();
        ProtocolSpan[] links = spanned.getSpans(0, spanned.length(), ProtocolSpan.class);
        assertEquals(2, links.length);
        // The first link must read 《用户服务协议》 and open xieyi.htm; the second must read 《隐私政策》 and
        // open yinsi.htm.
        String[][] expected = {{"《用户服务协议》", "xieyi.htm"}, {"《隐私政策》", "yinsi.htm"}};
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i][0], spanned.subSequence(spanned.getSpanStart(links[i]), spanned.getSpanEnd(links[i])).toString());
            // Each span's onClick is called directly and must start WebViewActivity with a "url"
            // extra ending in its page.
            links[i].onClick(text);
            Intent web = next(home, WebViewActivity.class);
            assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith(expected[i][1]));
        }
        // Agreeing stores isFirstOpen as false and removes the dialog fragment.
        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        settle();
        assertFalse(home.getSharedPreferences("data", 0).getBoolean("isFirstOpen", true));
        assertNull(home.getFragmentManager().findFragmentByTag("protocol"));
        // The stored flag persists, so a second launch in the same test shows no dialog.
        assertNull(home().getFragmentManager().findFragmentByTag("protocol"));
    }

    @Test
    public void agreementDialogIsRestoredWithTheScreen() {
        ActivityController<HomeFragmentActivity> home = Robolectric.buildActivity(HomeFragmentActivity.class).setup();
        settle();
        // Recreating destroys and rebuilds the activity; the dialog must come back showing and
        // with both links set up again.
        home.recreate();
        settle();
        Mdialog dialog = (Mdialog) home.get().getFragmentManager().findFragmentByTag("protocol");
        assertTrue(dialog.getDialog().isShowing());
        TextView text = dialog.getDialog().findViewById(R.id.tv_protocol);
        assertEquals(2, ((Spanned) text.getText()).getSpans(0, text.length(), ProtocolSpan.class).length);
    }

    @Test
    public void homeTabShowsServerNamesAndNoBanner() {
        HomeFragmentActivity home = home();
        List<String> shown = texts(home.findViewById(R.id.homeFoodsRecycleView));
        // The eight hot categories, in exactly this order.
        assertEquals(Arrays.asList("家常菜", "鸡肉", "猪肉", "川菜", "汤羹", "酸甜", "蔬菜", "凉菜"), shown);
        shown = texts(home.findViewById(R.id.foodsListRecyclerView));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("糖醋小排骨", "986收藏", "12860浏览", "口水鸡")));
        assertEquals(View.GONE, home.findViewById(R.id.bannerContainer).getVisibility());
    }

    @Test
    public void hotCategoryOpensItsRecipeListAndLoadsMore() throws ReflectiveOperationException {
        HomeFragmentActivity home = home();
        RecyclerView grid = home.findViewById(R.id.homeFoodsRecycleView);
        // The tap goes to the row's rlAdapterHomeFood view; the first row is 家常菜.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlAdapterHomeFood).performClick();
        FoodCollectOrHistoryActivity list = launch(FoodCollectOrHistoryActivity.class, next(home, FoodCollectOrHistoryActivity.class));
        assertEquals("家常菜", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView rows = ((FoodsListRecyclerView) list.findViewById(R.id.recyclerView)).getRecyclerView();
        // The first page holds ten rows.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertTrue(texts(rows).contains("糖醋小排骨"));
        // Reaching the last row, 9, must request page 2 of cateid 11 and append four rows, making
        // 14.
        rows.scrollToPosition(9);
        settle();
        assertTrue(SERVER.requests().toString(), lastRequest().contains("page=2") && lastRequest().contains("cateid=11"));
        assertEquals(14, rows.getAdapter().getItemCount());
        rows.scrollToPosition(0);
        settle();
        // Pulling the refresh layout around the rows reloads page 1, which replaces the list with
        // ten rows again.
        pull(rows.getParent());
        assertTrue(lastRequest().contains("page=1"));
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    @Test
    public void recipeAndSearchEntriesOpenTheirScreens() {
        HomeFragmentActivity home = home();
        RecyclerView rows = ((FoodsListRecyclerView) home.findViewById(R.id.foodsListRecyclerView)).getRecyclerView();
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = next(home, FoodDetailActivity.class);
        // The detail intent carries the row's FoodListVo under "detail"; row 1 is CP002, 红烧肉.
        assertEquals("CP002", ((FoodListVo) detail.getSerializableExtra("detail")).caipuCode);
        assertEquals("红烧肉", ((TextView) launch(FoodDetailActivity.class, detail).findViewById(R.id.tvFoodName)).getText().toString());
        // Both the search box and the search button open FoodSearchActivity.
        home.findViewById(R.id.ivKuang).performClick();
        next(home, FoodSearchActivity.class);
        home.findViewById(R.id.btnSearch).performClick();
        next(home, FoodSearchActivity.class);
    }

    @Test
    public void toolbarFollowsScrollAndTabsSwitchFragments() {
        HomeFragmentActivity home = home();
        View toolbar = home.findViewById(R.id.toolbar);
        View setting = home.findViewById(R.id.title_setting);
        // The toolbar is hidden at the top of the home page, shows at offset 600 and hides again
        // at 0.
        assertEquals(View.GONE, toolbar.getVisibility());
        scroll(home, 600);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        scroll(home, 0);
        assertEquals(View.GONE, toolbar.getVisibility());
        int[] buttons = {R.id.btn_caipu, R.id.btn_fenlei, R.id.btn_tuijian, R.id.btn_wode};
        Class<?>[] tabs = {HomeFragment.class, FoodCategoryFragment.class, InformationFragment.class,
                FoodCollectionAndHistoryFragment.class};
        // Tabs are visited from last to first. Each time exactly one button is selected and only
        // its fragment is visible. The settings icon shows only on tab 3, and the toolbar shows on
        // every tab except home.
        for (int i = 3; i >= 0; i--) {
            home.findViewById(buttons[i]).performClick();
            settle();
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j, home.findViewById(buttons[j]).isSelected());
            }
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                assertEquals(tabs[i] == f.getClass(), f.isVisible());
            }
            assertEquals(i == 3 ? View.VISIBLE : View.GONE, setting.getVisibility());
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, toolbar.getVisibility());
            if (i == 3) {
                setting.performClick();
                next(home, SettingActivity.class);
            }
        }
        // Back on the home tab at offset 600, switching away and back keeps the toolbar visible,
        // because the page keeps its offset.
        scroll(home, 600);
        home.findViewById(R.id.btn_fenlei).performClick();
        home.findViewById(R.id.btn_caipu).performClick();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
    }

    @Test
    public void menuKeyShowsThePopupAndItsEntriesWork() {
        HomeFragmentActivity home = home();
        MenuPopupWindown menu = ((HomeBottomBar) home.findViewById(R.id.homeBottomBar)).getMenuPopupWindown();
        // Every entry must close the popup. The first two open the list screens, the third opens
        // settings, the fourth opens the share popup, and bg and ivMenuBottom only close it.
        int[] entries = {R.id.llMenuCollect, R.id.llMenuHistory, R.id.llMenuSetting, R.id.llMenuShare, R.id.bg, R.id.ivMenuBottom};
        String[] titles = {"收藏", "历史"};
        for (int i = 0; i < entries.length; i++) {
            // A DOWN and UP pair of the Menu key reopens the popup each round.
            home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
            assertTrue(menu.isShowing());
            menu.getContentView().findViewById(entries[i]).performClick();
            assertFalse(menu.isShowing());
            if (i < 2) {
                Activity list = launch(FoodCollectOrHistoryActivity.class, next(home, FoodCollectOrHistoryActivity.class));
                assertEquals(titles[i], ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
            } else if (i == 2) {
                next(home, SettingActivity.class);
            } else if (i == 3) {
                assertTrue(menu.getSharePopupWindown().isShowing());
                menu.getSharePopupWindown().dismiss();
            }
        }
        // No entry started any activity beyond those already checked above.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static HomeFragmentActivity home() {
        return launch(HomeFragmentActivity.class, new Intent());
    }

    /** One jump of the home page to offset y, as a fling to the top or a long drag gives. */
    private static void scroll(HomeFragmentActivity home, int y) {
        ((CookScrollView) home.findViewById(R.id.scrollView)).scrollTo(0, y);
        settle();
    }
}
