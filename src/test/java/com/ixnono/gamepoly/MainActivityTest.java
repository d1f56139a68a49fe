/*
 * Robolectric tests for the home screen, run against a local HTTP server. A static URL handler
 * sends every https request through that server as a proxy. FeedServer serves games.json from a
 * temporary folder that serve rewrites, and an /img/ context records each requested path and
 * answers 404. waitFor runs the main looper while background loads finish. The tests then check
 * the lists, carousel, popup, refresh, taps and offline behavior.
 */
package com.ixnono.gamepoly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import gamebox.FeedServer;

import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Written by the server's handler thread and read by the test thread, hence a concurrent list.
     */
    private final List<String> images = new CopyOnWriteArrayList<>();
    private String sample;
    /**
     * Static because the handler installed once in the static block reads it. Each test replaces
     * it with a fresh server.
     */
    private static HttpServer server;
    private MainActivity activity;

    static {
        // The factory can be set only once per JVM, so it lives in a static block. Returning null
        // for other protocols keeps their default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws java.io.IOException {
                // Rebuilds the URL as plain http on the same host, path and query, and routes it
                // through the local server as an HTTP proxy.
                return new URL("http", url.getHost(), url.getFile()).openConnection(new Proxy(Proxy.Type.HTTP, server.getAddress()));
            }
        });
    }

    @Before
    public void serveFeed() throws Exception {
        sample = new String(Files.readAllBytes(Paths.get("stubs/gamebox/games.json")));
        // Written before the server starts, so the first request already finds games.json.
        serve(sample);
        server = FeedServer.start(folder.getRoot().toPath());
        server.createContext("/img/", exchange -> {
            images.add(exchange.getRequestURI().getPath());
            // Every image gets a 404, so Glide shows its error drawable. The test only needs to
            // know that the request was made.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void serve(String feed) throws Exception {
        Files.write(folder.getRoot().toPath().resolve("games.json"), feed.getBytes());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 250 times, 20 ms apart (about five seconds), running queued main-thread
        // work each round. It never fails by itself, so callers assert afterwards. waitFor(() ->
        // false) therefore just waits the full time.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void assertAsked(String image) throws InterruptedException {
        waitFor(() -> images.contains(image));
        assertTrue(images.contains(image));
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void launch() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> view(R.id.progressParent).getVisibility() == View.GONE);
    }

    private static String openedGame() {
        // Robolectric removes the intent from its queue, so the next call sees the following
        // start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("gUrl");
    }

    @Test
    public void launch_fillsTheHomeScreenFromTheFeed() throws Exception {
        launch();
        RecyclerView sections = view(R.id.my_recycler_view);
        ViewPager carousel = view(R.id.viewpager);
        assertEquals(2, sections.getAdapter().getItemCount());
        assertEquals(2, ((ViewGroup) sections.getChildAt(0).findViewById(R.id.section_games)).getChildCount());
        // Four pages means two banners plus the stub adapter's two looping copies, and item 1 is
        // the first real banner.
        assertEquals(4, carousel.getAdapter().getCount());
        assertEquals(1, carousel.getCurrentItem());
        assertEquals(View.GONE, view(R.id.progressParent).getVisibility());
        assertAsked("/img/big.png");
        assertEquals(View.VISIBLE, view(R.id.main_appbar).getVisibility());

        // Renaming the bigBanners key leaves that list empty, which the test expects to hide the
        // app bar.
        serve(sample.replace("bigBanners", "none"));
        launch();
        assertEquals(View.GONE, view(R.id.main_appbar).getVisibility());

        // With the server stopped the feed request fails. The progress view must still hide and
        // the no-connection toast must appear.
        server.stop(0);
        launch();
        assertEquals(View.GONE, view(R.id.progressParent).getVisibility());
        assertEquals(activity.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startPopup_showsTheFirstPopupAndOpensItsGame() throws Exception {
        launch();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertAsked("/img/popup.png");
        ((View) popup.findViewById(R.id.popup_image).getParent()).performClick();
        assertEquals("https://gamebox.example/play/tetra/", openedGame());
        popup.findViewById(R.id.popup_close).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void pullToRefresh_replacesTheListsAndKeepsThemOnAFeedWithoutData() throws Exception {
        launch();
        SwipeRefreshLayout swipe = view(R.id.swipeContainer);
        // The listener field is private, so it is read by reflection to trigger a refresh without
        // a drag gesture.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener listener = (SwipeRefreshLayout.OnRefreshListener) field.get(swipe);
        // An empty feed must not clear what is shown: after it, both counts stay as they were.
        serve("{}");
        swipe.setRefreshing(true);
        listener.onRefresh();
        // Waits the full time, because an ignored feed gives no signal to poll for.
        waitFor(() -> false);
        RecyclerView sections = view(R.id.my_recycler_view);
        ViewPager carousel = view(R.id.viewpager);
        assertEquals(2, sections.getAdapter().getItemCount());
        assertEquals(4, carousel.getAdapter().getCount());
        // A valid feed with a renamed title must replace the first section and stop the spinner.
        serve(sample.replace("Puzzle", "Arcade"));
        listener.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertFalse(swipe.isRefreshing());
        assertEquals(2, sections.getAdapter().getItemCount());
        assertEquals("Arcade", ((TextView) sections.getChildAt(0).findViewById(R.id.section_title)).getText());
        assertEquals(4, carousel.getAdapter().getCount());
        // Refreshing must not show the start popup again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void tapOnAGame_opensItInTheGameScreen() throws Exception {
        launch();
        view(R.id.main_backdrop).performClick();
        assertEquals("https://gamebox.example/play/racer/?screen=horizontal", openedGame());
        ViewPager carousel = view(R.id.viewpager);
        ((View) carousel.getAdapter().instantiateItem(carousel, 1)).performClick();
        assertEquals("https://gamebox.example/play/snake/", openedGame());
        RecyclerView sections = view(R.id.my_recycler_view);
        ((ViewGroup) sections.getChildAt(0).findViewById(R.id.section_games)).getChildAt(1).performClick();
        assertEquals("https://gamebox.example/play/sudoku/", openedGame());
    }

    @Test
    public void noNetwork_showsTheToastInsteadOfLoadingOrOpening() throws Exception {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes isNetworkAvailable report offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        launch();
        assertEquals(activity.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.progressParent).getVisibility());
        view(R.id.main_backdrop).performClick();
        // The tap adds a second toast and starts no activity, which matches showGame's offline
        // branch.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
