/*
 * Checks the recipe detail screen. Each test launches home, opens a detail by tapping a home
 * recipe row and launching the intent that tap started, then checks the content, history and
 * collection. It also covers the scroll-to-top button, related recipes and sharing. Stored state
 * comes from MeishiDao and messages from ShadowToast. install registers a text/plain ACTION_SEND
 * target for a package, which is how a share destination counts as present.
 */
package net.fenvilor.caipu;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.*;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;


import java.time.Duration;

import net.fenvilor.caipu.db.dao.MeishiDao;
import net.fenvilor.caipu.ui.activity.FoodDetailActivity;
import net.fenvilor.caipu.ui.activity.HomeFragmentActivity;
import net.fenvilor.caipu.ui.controller.IntentController;
import net.fenvilor.caipu.ui.controller.ShareController;
import net.fenvilor.caipu.ui.view.FoodsListRecyclerView;
import net.fenvilor.caipu.ui.vo.FoodListVo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DetailTest extends AppTestBase {

    private HomeFragmentActivity home;
    private final MeishiDao dao = new MeishiDao(RuntimeEnvironment.getApplication());

    @Before
    public void start() throws Exception {
        home = launch(HomeFragmentActivity.class, new Intent());
    }

    /** Taps home recipe row i and shows the detail it starts. */
    private FoodDetailActivity open(int i) {
        // The inner RecyclerView of home's recipe list; row 0 is CP001 and row 1 is CP002.
        RecyclerView rows = ((FoodsListRecyclerView) home.findViewById(R.id.foodsListRecyclerView)).getRecyclerView();
        rows.findViewHolderForAdapterPosition(i).itemView.performClick();
        return launch(FoodDetailActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /** Taps the collect icon if a toast is given; returns the icon shown. */
    private static int collect(FoodDetailActivity d, String toast) {
        ImageView icon = d.findViewById(R.id.ivCollect);
        if (toast != null) {
            settle();
            icon.performClick();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
        // The resource id the icon's drawable was created from, so the icon's state is compared by
        // mipmap id rather than by pixels.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailShowsHeaderAndServerListsAndGoesFirstInHistory() {
        // Opening row 1 first leaves another entry in history, so the check below proves CP001
        // goes to the front.
        open(1);
        FoodDetailActivity d = open(0);
        assertEquals(asList("糖醋小排骨"), texts(d.findViewById(R.id.tvTitle)));
        assertTrue(texts(d.findViewById(R.id.scrollView)).containsAll(asList("糖醋小排骨", "酸甜开胃，老少皆宜",
                "986收藏", "12860浏览", "小排骨", "500克", "白糖", "40克", "香醋", "30毫升",
                "1.排骨焯水后沥干。", "2.煎至两面金黄。", "3.倒入糖醋汁焖20分钟，收汁即可。",
                "红烧肉", "宫保鸡丁", "鱼香肉丝", "麻婆豆腐")));
        assertEquals("CP001", dao.getHistoryData().get(0).caipuCode);
        open(0);
        // Reopening the same recipe adds no second entry: history stays at two.
        assertEquals(2, dao.getHistoryData().size());
    }

    @Test
    public void collectTogglesIconToastAndCollectionAndIsKeptOnReopen() {
        int on = R.mipmap.food_detail_collect_true, off = R.mipmap.food_detail_collect_false;
        // B is collected first, so after A is uncollected the collection still holds exactly
        // CP002.
        collect(open(1), "收藏成功");
        FoodDetailActivity d = open(0);
        assertEquals(off, collect(d, null));
        assertEquals(on, collect(d, "收藏成功"));
        assertEquals("CP001", dao.getCollectData().get(0).caipuCode);
        // A reopened detail shows the stored state: the icon is on before any tap, and a tap turns
        // it off with 取消收藏.
        d = open(0);
        assertEquals(on, collect(d, null));
        assertEquals(off, collect(d, "取消收藏"));
        assertEquals("CP002", dao.getCollectData().get(0).caipuCode);
        assertEquals(1, dao.getCollectData().size());
        // A fresh detail of A shows the icon off, and the three visits of A and one of B left two
        // history entries.
        assertEquals(off, collect(open(0), null));
        assertEquals(2, dao.getHistoryData().size());
    }

    @Test
    public void youMayLikeOpensThatRecipeAndFinishesThisScreen() {
        FoodDetailActivity d = open(0);
        RecyclerView like = d.findViewById(R.id.youLikeRecyclerView);
        // The first related row is 红烧肉. Tapping it finishes this detail and starts a new one for
        // that recipe.
        like.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(d.isFinishing());
        d = launch(FoodDetailActivity.class, shadowOf(d).getNextStartedActivity());
        assertEquals(asList("红烧肉"), texts(d.findViewById(R.id.tvTitle)));
    }

    @Test
    public void dingScrollsToTopAndBackCloses() {
        FoodDetailActivity d = open(0);
        View scroll = d.findViewById(R.id.scrollView);
        // Starts 300 px down so that the ding button has a distance to scroll back.
        scroll.scrollTo(0, 300);
        d.findViewById(R.id.ding).performClick();
        settle();
        // the host draws no frames: play the one that ends the smooth scroll
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll applies the scroller's final position, which must be 0.
        scroll.computeScroll();
        assertEquals(0, scroll.getScrollY());
        d.findViewById(R.id.flBack).performClick();
        assertTrue(d.isFinishing());
    }

    /** Taps v: the card goes to pkg's app, or sharing fails if pkg is null. */
    private static void share(FoodDetailActivity d, View v, String pkg) {
        settle();
        v.performClick();
        // Null when the tap started nothing, which is what happens when sharing fails.
        Intent sent = shadowOf(d).getNextStartedActivity();
        assertEquals(pkg == null ? "分享失败" : "分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(pkg, sent == null ? null : sent.getPackage());
        if (pkg != null) {
            String text = sent.getStringExtra(Intent.EXTRA_TEXT);
            // The text is the failure message, so a failed check shows what was sent.
            assertTrue(text, text.contains(ShareController.shareTitle) && text.contains(ShareController.shareUrl));
        }
    }

    private static void install(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        // Only an intent with this exact action, type and package resolves, so each package counts
        // as present only once it is registered here.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(pkg), info);
    }

    @Test
    public void shareSheetAndEntriesSendTheCardToInstalledAppsOnly() {
        FoodDetailActivity d = open(0);
        d.findViewById(R.id.ivShare).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        View s = sheet.getContentView();
        // With the first package present, the two page entries and the two sheet entries all send
        // to it.
        install("com.tencent.mm");
        share(d, d.findViewById(R.id.llWeixin), "com.tencent.mm");
        share(d, d.findViewById(R.id.llQuan), "com.tencent.mm");
        share(d, s.findViewById(R.id.llShareWeixin), "com.tencent.mm");
        share(d, s.findViewById(R.id.llShareQuan), "com.tencent.mm");
        // Before the second package is registered, its entry fails with no intent; after
        // registering, it succeeds from both the page and the sheet.
        share(d, d.findViewById(R.id.llQQ), null);
        install("com.tencent.mobileqq");
        share(d, d.findViewById(R.id.llQQ), "com.tencent.mobileqq");
        share(d, s.findViewById(R.id.llShareQQ), "com.tencent.mobileqq");
        // The first back only dismisses the sheet; the second finishes the screen.
        d.onBackPressed();
        assertFalse(sheet.isShowing() || d.isFinishing());
        d.onBackPressed();
        assertTrue(d.isFinishing());
    }

    @Test
    public void unknownRecipeShowsHeaderWithEmptyLists() {
        // A code with no recipe data behind it: the header is built from the vo alone, with the
        // counts shown as "3收藏" and "7浏览".
        FoodListVo vo = new FoodListVo();
        vo.caipuCode = "NOPE";
        vo.foodName = "无名菜";
        vo.colleatCount = "3";
        vo.scanCount = "7";
        IntentController.intentToFoodDetailActivity(home, vo);
        FoodDetailActivity d = launch(FoodDetailActivity.class, shadowOf(home).getNextStartedActivity());
        assertTrue(texts(d.findViewById(R.id.scrollView)).containsAll(asList("无名菜", "3收藏", "7浏览")));
        // The ingredient, method and related lists must show no rows.
        for (int id : new int[] {R.id.materialseRecyclerView, R.id.cookMethodRecyclerView, R.id.youLikeRecyclerView}) {
            assertEquals(0, ((RecyclerView) d.findViewById(id)).getChildCount());
        }
    }
}
