/*
 * Robolectric tests for the game screen. Each test starts the screen from an intent carrying the
 * game URL under gUrl, the same key MyUtils sends. The tests check four things: the URL loads with
 * JavaScript and DOM storage on; the progress view hides once the page finishes; a horizontal
 * marker in the query forces landscape; and what teardown does to the WebView and the
 * interstitial.
 */
package com.ixnono.gamepoly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private static final String URL = "https://gamebox.example/play/tetra/";
    private ActivityController<GameActivity> controller;

    private GameActivity start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("gUrl", url);
        // setup drives create, start and resume. The controller is kept in a field so a test can
        // later recreate or destroy the same activity.
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        return controller.get();
    }

    private static boolean loggedNoAd() {
        // Searches Robolectric's captured log under the GameActivity tag for this exact message.
        return ShadowLog.getLogsForTag("GameActivity").stream().anyMatch(item -> item.msg.equals("The interstitial wasn't loaded yet."));
    }

    @Test
    public void play_loadsTheGameAndHidesTheProgressOnceThePageFinishes() {
        GameActivity activity = start(URL);
        WebView webView = activity.findViewById(R.id.my_web_view);
        View progress = activity.findViewById(R.id.progressParent);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Calls the client's callback directly to simulate the page finishing, since nothing loads
        // for real under Robolectric.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void orientation_turnsToLandscapeOnlyForAHorizontalGame() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, start(URL + "?screen=horizontal").getRequestedOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, start(URL).getRequestedOrientation());
    }

    @Test
    public void leaving_destroysTheWebViewAndShowsNoAdThatNeverLoaded() {
        start(URL);
        // Recreating the activity must not log the message. The test expects it only after the
        // real finish and destroy below.
        controller.recreate();
        assertFalse(loggedNoAd());
        WebView webView = controller.get().findViewById(R.id.my_web_view);
        controller.get().finish();
        controller.destroy();
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertTrue(loggedNoAd());
    }
}
