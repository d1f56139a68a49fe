/*
 * Adds only the XML-inflation constructor to WebView, so layouts can declare it.
 */
package com.ixnono.gamepoly.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class GameWebView extends WebView {

    public GameWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
