/*
 * Covers the settings screen, the information tab's web feed, the list TestActivity, the recommend
 * fragment's paging, the HTTP layer's added parameters and callback, and the manifest entries for
 * push and WeChat. All of it runs under Robolectric against the base class's SERVER. Small helpers
 * read text views, click only after settle(), and pull or scroll a FoodsListRecyclerView and then
 * settle. call() runs a Retrofit call and turns the callbacks it fired into one string, so each
 * HTTP case is checked with a single string comparison.
 */
package net.fenvilor.caipu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.*;
import android.widget.*;

import java.lang.reflect.*;
import java.net.ServerSocket;
import java.util.*;

import net.fenvilor.caipu.db.dao.*;
import net.fenvilor.caipu.db.dao.table.*;
import net.fenvilor.caipu.http.base.CommonCallback;
import net.fenvilor.caipu.http.retrofit.RetrofitFactory;
import net.fenvilor.caipu.http.service.CookApiService;
import net.fenvilor.caipu.push.*;
import net.fenvilor.caipu.ui.activity.*;
import net.fenvilor.caipu.ui.fragment.FoodRecommendFragment;
import net.fenvilor.caipu.ui.view.*;
import net.fenvilor.caipu.util.*;
import net.fenvilor.caipu.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.*;
import retrofit2.converter.gson.GsonConverterFactory;

public class SettingsAndHttpTest extends AppTestBase {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        settle(); // lets butterknife's click debouncing pass
        a.findViewById(id).performClick();
    }

    @Test
    public void settingsClearCacheOpenPagesAndShareSheet() {
        // Seeds a collected recipe and a search word, so that clearing the cache has rows to
        // remove from both tables.
        MeishiDao meishi = new MeishiDao(app());
        MeishiTable row = new MeishiTable();
        row.caipuCode = "CP001";
        row.isCollect = true;
        row.collectDate = new Date();
        meishi.insertOrUpdate(row);
        SearchHistoryTable word = new SearchHistoryTable();
        word.searchText = "鸡";
        new SearchHistoryDao(app()).insert(word);

        HomeFragmentActivity home = launch(HomeFragmentActivity.class, new Intent());
        // Opens the "wode" tab first, since the settings button is clicked on that tab.
        home.findViewById(R.id.btn_wode).performClick();
        home.findViewById(R.id.title_setting).performClick();
        SettingActivity set = launch(SettingActivity.class, next(home, SettingActivity.class));
        assertEquals("设置", text(set, R.id.tvTitle));
        assertEquals("当前版本:1.0.0", text(set, R.id.tv_version));
        // The expected label is built from the same FileUtil.getDbSize() value the screen shows.
        String size = "清除缓存(" + FileUtil.getDbSize() + ")";
        assertEquals(size, text(set, R.id.siv_clearCache));
        ((SettingItemView) set.findViewById(R.id.siv_clearCache)).setItemText("");
        click(set, R.id.siv_clearCache);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(size, text(set, R.id.siv_clearCache));
        // Clearing empties the history, collection and search-history data.
        assertTrue(meishi.getHistoryData().isEmpty());
        assertTrue(meishi.getCollectData().isEmpty());
        assertTrue(new SearchHistoryDao(app()).queryAll().isEmpty());

        click(set, R.id.sivXieyi);
        assertEquals("http://api.recipes.example/xieyi.htm", next(set, WebViewActivity.class).getStringExtra("url"));
        click(set, R.id.sivYinsi);
        WebViewActivity page = launch(WebViewActivity.class, next(set, WebViewActivity.class));
        // The page's WebView is the content view's first child, and the privacy url must be the
        // last one loaded into it.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://api.recipes.example/yinsi.htm", shadowOf(web).getLastLoadedUrl());

        click(set, R.id.siv_wifi_update);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // The first back press only closes the sheet and leaves the activity running; title_back
        // then finishes it.
        set.onBackPressed();
        assertFalse(sheet.isShowing());
        assertFalse(set.isFinishing());
        click(set, R.id.title_back);
        assertTrue(set.isFinishing());
        settle(); // re-enables butterknife clicks (a static flag) for later tests
    }

    /**
     * Every method of this proxy returns the parsed Uri, so the client under test may call only
     * getUrl(). A method with another return type would fail when its result is cast.
     */
    private static WebResourceRequest request(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (p, m, args) -> Uri.parse(url));
    }

    @Test
    public void informationTabLoadsFeedAndOpensOtherLinksApart() {
        HomeFragmentActivity home = launch(HomeFragmentActivity.class, new Intent());
        // Switches to the information tab; settle() lets the fragment build its web view and start
        // loading.
        home.findViewById(R.id.btn_tuijian).performClick();
        settle();
        // The web view is root_view's first child, where the fragment's AgentWeb puts it.
        WebView web = (WebView) ((ViewGroup) home.findViewById(R.id.root_view)).getChildAt(0);
        String feed = "https://cpu.baidu.com/1022/YOUR_CPU_APP_ID/i?pu=1&promotion_media_channel=48470";
        assertEquals(feed, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link to another site is intercepted (true) and opened in WebViewActivity instead.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://news.example/a.html")));
        assertEquals("https://news.example/a.html", next(home, WebViewActivity.class).getStringExtra("url"));
        // A url under the feed address stays in this WebView and starts no activity.
        assertFalse(client.shouldOverrideUrlLoading(web, request(feed + "&page=2")));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /**
     * The list's first child is its SwipeRefreshLayout. Refreshing is switched on here, so the
     * assertion after the base pull proves that the refresh handling switched it off again.
     */
    private static void pull(FoodsListRecyclerView list) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getChildAt(0);
        swipe.setRefreshing(true);
        pull((Object) swipe);
        assertFalse(swipe.isRefreshing());
    }

    /**
     * settle() lets layout and any load-more callback run before the caller asserts.
     */
    private static void scrollTo(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        settle();
    }

    @Test
    public void testActivityShowsTenRowsAndToastsOnRefreshAndLoadMore() throws Exception {
        Intent intent = new Intent().setClassName(app(), TestActivity.class.getName());
        // Checks that the manifest declares TestActivity before launching it.
        assertNotNull(app().getPackageManager().resolveActivity(intent, 0));
        FoodsListRecyclerView list = launch(TestActivity.class, intent).findViewById(R.id.recyclerView);
        RecyclerView rv = list.getRecyclerView();
        assertEquals(10, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).contains("糖醋小排骨"));
        pull(list);
        // The toast texts show which list callback ran.
        assertEquals("onRefresh", ShadowToast.getTextOfLatestToast());
        scrollTo(rv, 9);
        assertEquals("onLoadMore", ShadowToast.getTextOfLatestToast());
        // Scrolling back and then to the end again fires load more a second time. That makes 3
        // toasts: refresh, load more, load more.
        scrollTo(rv, 0);
        scrollTo(rv, 9);
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void recommendFragmentLoadsPagesAndRefreshes() throws Exception {
        // Hosts the fragment in a bare FragmentActivity. commitNow attaches it at once, and
        // settle() lets its first request finish.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FoodRecommendFragment()).commitNow();
        settle();
        // This fragment counts pages from 0, so the first load asks for page=0.
        assertTrue(lastRequest().startsWith("c=caipu&a=recommend&page=0&"));
        FoodsListRecyclerView list = host.findViewById(R.id.recyclerView);
        RecyclerView rv = list.getRecyclerView();
        assertEquals(10, rv.getAdapter().getItemCount());
        scrollTo(rv, 9);
        assertTrue(lastRequest().startsWith("c=caipu&a=recommend&page=1&"));
        // Page 1 adds 4 rows: 10 + 4 = 14.
        assertEquals(14, rv.getAdapter().getItemCount());
        pull(list);
        // A refresh goes back to page 0 and replaces the list, so 14 rows fall back to 10.
        assertTrue(lastRequest().startsWith("c=caipu&a=recommend&page=0&"));
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static String call(Call call) {
        StringBuilder out = new StringBuilder();
        call.enqueue(new CommonCallback() {
            @Override
            public void onSuccess(Call c, Response r) {
                out.append(Looper.myLooper() == Looper.getMainLooper() ? "ok " : "off main ");
            }

            @Override
            public void onFail(Call c, String code, String msg) {
                out.append(code).append(' ').append(msg).append(' ');
            }

            @Override
            public void onComplete() {
                out.append("done");
            }
        });
        settle();
        return out.toString();
    }

    /**
     * Uses the app's own OkHttpClient, so the same parameter handling applies, but with any base
     * url, so a missing path or a closed port can be reached.
     */
    private static CookApiService api(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .client(RetrofitFactory.getRetrofitFactory().create(RetrofitFactory.Server.ipark).getOkHttpClient())
                .build().create(CookApiService.class);
    }

    @Test
    public void httpLayerAddsAppParametersAndCallbackFollowsTheReplyCode() throws Exception {
        CookApiService api = RetrofitFactory.getRetrofitFactory().create(RetrofitFactory.Server.ipark)
                .createApiService(CookApiService.class);
        // Success on the main looper followed by completion.
        assertEquals("ok done", call(api.getFoodDetailInfo("CP001")));
        // The call's own parameters come first. The app then appends os, appname and appversion
        // 0.9, and ver, mac and device empty.
        assertEquals("c=caipu&a=info&code=CP001&os=android&appname=meishi_android&ver=&mac=&device=&appversion=0.9",
                lastRequest());
        // The server answers with an error code and message, which reach onFail before onComplete.
        assertEquals("E00000001 no recipe with code XX done", call(api.getFoodDetailInfo("XX")));
        // An HTTP 404 reaches onFail as code "404" with the status message.
        assertEquals("404 Not Found done", call(api(SERVER.baseUrl() + "missing/").getFoodDetailInfo("CP001")));
        int port;
        // Binding port 0 gets a free port. Closing the socket leaves nothing listening there, so
        // the call below is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String refused = call(api("http://127.0.0.1:" + port + "/").getFoodDetailInfo("CP001"));
        // On a refused connection the code is null and the message comes from the exception, so
        // only the start and end of the string are checked.
        assertTrue(refused, refused.startsWith("null ") && refused.endsWith(" done"));
    }

    @Test
    public void pushAndWeixinPartsAreRegisteredAndChannelIsRead() throws Exception {
        PackageManager pm = app().getPackageManager();
        assertNotNull(pm.getReceiverInfo(new ComponentName(app(), PushReceiver.class), 0));
        assertNotNull(pm.getServiceInfo(new ComponentName(app(), PushService.class), 0));
        assertNotNull(pm.resolveActivity(new Intent(app(), WXEntryActivity.class), 0));
        // The channel name read for this build must be "fenvilor".
        assertEquals("fenvilor", PackageUtil.getChannelName(app()));
    }
}
