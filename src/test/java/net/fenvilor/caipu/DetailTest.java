package net.fenvilor.caipu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import net.fenvilor.caipu.db.dao.MeishiDao;
import net.fenvilor.caipu.ui.activity.FoodDetailActivity;
import net.fenvilor.caipu.ui.activity.HomeFragmentActivity;
import net.fenvilor.caipu.ui.adapter.viewholder.BaseViewHolder;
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

    /** ButterKnife drops clicks until a posted runnable runs; a test that ended first leaves them off. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Taps row i of the home recipe list and shows the detail screen the tap starts. */
    private FoodDetailActivity open(int i) {
        if (home == null) {
            home = launch(HomeFragmentActivity.class, new Intent());
        }
        RecyclerView rows = ((FoodsListRecyclerView) home.findViewById(R.id.foodsListRecyclerView)).getRecyclerView();
        ((BaseViewHolder) rows.findViewHolderForAdapterPosition(i)).adapterRootView.performClick();
        return launch(FoodDetailActivity.class, shadowOf(home).getNextStartedActivity());
    }

    private static MeishiDao dao() {
        return new MeishiDao(RuntimeEnvironment.getApplication());
    }

    private static int collectIcon(FoodDetailActivity d) {
        return shadowOf(((ImageView) d.findViewById(R.id.ivCollect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailShowsHeaderAndServerListsAndGoesFirstInHistory() {
        open(1);
        FoodDetailActivity d = open(0);
        assertEquals("糖醋小排骨", ((TextView) d.findViewById(R.id.tvTitle)).getText().toString());
        List<String> shown = texts(d.findViewById(R.id.scrollView));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("糖醋小排骨", "酸甜开胃，老少皆宜",
                "986收藏", "12860浏览", "小排骨", "500克", "白糖", "40克", "香醋", "30毫升",
                "1.排骨焯水后沥干。", "2.煎至两面金黄。", "3.倒入糖醋汁焖20分钟，收汁即可。",
                "红烧肉", "宫保鸡丁", "鱼香肉丝", "麻婆豆腐")));
        assertEquals("CP001", dao().getHistoryData().get(0).caipuCode);
        open(0);
        assertEquals(2, dao().getHistoryData().size());
    }

    @Test
    public void collectTogglesIconToastAndCollectionAndIsKeptOnReopen() {
        open(1).findViewById(R.id.ivCollect).performClick();
        FoodDetailActivity d = open(0);
        assertEquals(R.mipmap.food_detail_collect_false, collectIcon(d));
        d.findViewById(R.id.ivCollect).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.food_detail_collect_true, collectIcon(d));
        assertEquals("CP001", dao().getCollectData().get(0).caipuCode);
        d = open(0);
        assertEquals(R.mipmap.food_detail_collect_true, collectIcon(d));
        d.findViewById(R.id.ivCollect).performClick();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.food_detail_collect_false, collectIcon(d));
        assertEquals(1, dao().getCollectData().size());
        assertEquals(R.mipmap.food_detail_collect_false, collectIcon(open(0)));
        assertEquals(2, dao().getHistoryData().size());
    }

    @Test
    public void youMayLikeOpensThatRecipeAndFinishesThisScreen() {
        FoodDetailActivity d = open(0);
        RecyclerView like = d.findViewById(R.id.youLikeRecyclerView);
        ((BaseViewHolder) like.findViewHolderForAdapterPosition(0)).adapterRootView.performClick();
        assertTrue(d.isFinishing());
        FoodDetailActivity next = launch(FoodDetailActivity.class, shadowOf(d).getNextStartedActivity());
        assertEquals("红烧肉", ((TextView) next.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("CP002", dao().getHistoryData().get(0).caipuCode);
    }

    @Test
    public void dingScrollsToTopAndBackCloses() {
        FoodDetailActivity d = open(0);
        View scroll = d.findViewById(R.id.scrollView);
        scroll.scrollTo(0, 300);
        assertEquals(300, scroll.getScrollY());
        d.findViewById(R.id.ding).performClick();
        settle();
        // The host draws no frames, so the test plays the frame that ends the smooth scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scroll.computeScroll();
        assertEquals(0, scroll.getScrollY());
        d.findViewById(R.id.flBack).performClick();
        assertTrue(d.isFinishing());
    }

    /** Clicks v and checks the card went to pkg's app (or failed when pkg is null). */
    private static void share(FoodDetailActivity d, View v, String pkg) {
        settle(); // a click re-enables the next one only once the looper has run
        v.performClick();
        Intent sent = shadowOf(d).getNextStartedActivity();
        if (pkg == null) {
            assertNull(sent);
            assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
            return;
        }
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(pkg, sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(ShareController.shareTitle) && text.contains(ShareController.shareUrl));
    }

    private static void install(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Share";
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
        share(d, d.findViewById(R.id.llWeixin), null);
        share(d, s.findViewById(R.id.llShareQQ), null);
        install("com.tencent.mm");
        share(d, d.findViewById(R.id.llWeixin), "com.tencent.mm");
        share(d, d.findViewById(R.id.llQuan), "com.tencent.mm");
        share(d, s.findViewById(R.id.llShareWeixin), "com.tencent.mm");
        share(d, s.findViewById(R.id.llShareQuan), "com.tencent.mm");
        share(d, d.findViewById(R.id.llQQ), null);
        install("com.tencent.mobileqq");
        share(d, d.findViewById(R.id.llQQ), "com.tencent.mobileqq");
        share(d, s.findViewById(R.id.llShareQQ), "com.tencent.mobileqq");
        d.onBackPressed();
        assertFalse(sheet.isShowing());
        assertFalse(d.isFinishing());
        d.onBackPressed();
        assertTrue(d.isFinishing());
    }

    @Test
    public void unknownRecipeShowsHeaderWithEmptyLists() {
        home = launch(HomeFragmentActivity.class, new Intent());
        FoodListVo vo = new FoodListVo();
        vo.caipuCode = "NOPE";
        vo.foodName = "无名菜";
        vo.healthTips = "无";
        vo.colleatCount = "3";
        vo.scanCount = "7";
        IntentController.intentToFoodDetailActivity(home, vo);
        FoodDetailActivity d = launch(FoodDetailActivity.class, shadowOf(home).getNextStartedActivity());
        assertTrue(texts(d.findViewById(R.id.scrollView)).containsAll(Arrays.asList("无名菜", "无", "3收藏", "7浏览")));
        for (int id : new int[] {R.id.materialseRecyclerView, R.id.cookMethodRecyclerView, R.id.youLikeRecyclerView}) {
            assertEquals(0, ((RecyclerView) d.findViewById(id)).getChildCount());
        }
    }
}
