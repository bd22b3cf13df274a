/*
 * Base for Robolectric tests of the app. When the class loads, a static RecipeServer is started
 * and its base URL is set as cook.base.url. launch builds and starts an activity and then calls
 * settle. settle alternates running the main looper with checking the OkHttp dispatcher until no
 * call is running or queued. The other helpers read started intents, the last server request and
 * the visible texts, and simulate a pull-to-refresh.
 */
package net.fenvilor.caipu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.fenvilor.caipu.http.retrofit.RetrofitFactory;
import net.fenvilor.caipu.server.RecipeServer;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared launch helper: one recipe server stand-in for the whole run, the app pointed at it
 * through cook.base.url, and helpers that let the network and the main looper settle.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static, so every test class shares one server. It must start before any app class reads
     * cook.base.url, because BuildManager reads the property once, into a static final field.
     */
    protected static final RecipeServer SERVER = startServer();

    private static RecipeServer startServer() {
        RecipeServer server = RecipeServer.start(0);
        System.setProperty("cook.base.url", server.baseUrl());
        return server;
    }

    /** Runs what a test left posted: ButterKnife re-enables clicks (a static flag) that way. */
    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts an activity as the system would, then waits until its requests have been answered. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    /** Runs the main looper until no HTTP call is pending and nothing more is posted. */
    protected static void settle() {
        // Call counts are read from the dispatcher of the client built for
        // RetrofitFactory.Server.ipark.
        Dispatcher dispatcher = RetrofitFactory.getRetrofitFactory()
                .create(RetrofitFactory.Server.ipark).getOkHttpClient().dispatcher();
        // At most 10 seconds of wall time; after that the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs the main-looper tasks due within the next 50 ms of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0) {
                // One more pass runs after the dispatcher is empty, since a handled response may
                // start a further request. The running count is then read again to catch it.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (dispatcher.runningCallsCount() == 0) {
                    return;
                }
            }
            try {
                // Gives OkHttp's background threads time to work between passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("HTTP calls did not finish");
    }

    /** The next activity the given one started, checked to be of the given type. */
    protected static Intent next(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with both class names when the next started activity is of another type; when no
        // activity was started, getComponent is called on null and throws.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The query of the last request the recipe server received. */
    protected static String lastRequest() {
        List<String> requests = SERVER.requests();
        // Throws IndexOutOfBoundsException when the server has received nothing yet.
        return requests.get(requests.size() - 1);
    }

    /** What a pull far enough down tells a SwipeRefreshLayout (its animation needs frames the host never draws). */
    protected static void pull(Object swipe) throws ReflectiveOperationException {
        // Reads the private mListener field of the support SwipeRefreshLayout, so this helper
        // depends on that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Settles so the requests started by the refresh are answered before the test checks
        // anything.
        settle();
    }

    /** The texts of the shown TextViews under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped with all its children, so GONE and INVISIBLE
        // subtrees add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons and EditTexts are TextViews too, so their texts appear as well.
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, depth first.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
