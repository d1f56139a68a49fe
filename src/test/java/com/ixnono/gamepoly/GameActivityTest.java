package com.ixnono.gamepoly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void play() {
        String url = "http://gamebox.example/play/tetra/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("gUrl", url);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.my_web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }
}
