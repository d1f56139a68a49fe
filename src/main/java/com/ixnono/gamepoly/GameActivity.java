/*
 * Hosts a game page in a GameWebView and uses a rewarded ad and an interstitial ad around it.
 * onCreate starts loading both ads and reads the "gUrl" extra from the launching intent. It
 * switches to landscape when that URL's "screen" query parameter contains "horizontal", shows a
 * progress overlay, and loads the URL with JavaScript, DOM storage, app cache and file access
 * enabled. The overlay is hidden once a page finishes loading. When the activity is finishing,
 * onDestroy shows the rewarded ad if it has loaded, otherwise the interstitial if that has loaded;
 * the WebView's history travels through the instance-state bundle.
 */
package com.ixnono.gamepoly;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ixnono.gamepoly.views.GameWebView;

public class GameActivity extends AppCompatActivity {

    /**
     * Only looked up inside the extras branch of onCreate, so it stays null when the activity
     * starts without extras; onDestroy sets it back to null after destroying it.
     */
    private GameWebView gameWebView = null;
    /**
     * Overlay made visible just before the game URL loads and hidden by the WebViewClient's
     * onPageFinished.
     */
    private RelativeLayout progressParent;

    /**
     * Both ads start loading in onCreate and may or may not be ready later, so onDestroy checks
     * isLoaded on each before showing it.
     */
    private InterstitialAd mInterstitialAd;
    private RewardedAd rewardedAd;


    private static final String TAG = "GameActivity";
    private static final String ADUNIT_ID_INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String ADUNIT_ID_REWARD = "YOUR_REWARDED_AD_UNIT_ID";


    /**
     * The WebView is torn down on every destroy, but the ad step runs only when isFinishing() is
     * true, so a destroy caused by a configuration change such as rotation shows no ad.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();

        gameWebView.destroy();
        gameWebView = null;

        if (!isFinishing()) {
            return;
        }
        // The rewarded ad has priority; the interstitial is only tried when the rewarded ad has
        // not loaded, so at most one ad is shown per finish.
        if (rewardedAd.isLoaded()) {
            // Every callback method is empty, so opening, closing, failure and earned rewards have
            // no effect here.
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                }

                @Override
                public void onRewardedAdClosed() {
                    // Ad closed.
                }

                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // User earned reward.
                }

                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                    // Ad failed to display.
                }
            };
            rewardedAd.show(GameActivity.this, adCallback);
        } else {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");

            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d(TAG, "The interstitial wasn't loaded yet.");
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game);

        // The rewarded ad gets its unit id at construction and begins loading at once; the load
        // callback only logs, so readiness is checked later through isLoaded.
        rewardedAd = new RewardedAd(this, ADUNIT_ID_REWARD);

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                Log.d(TAG, "onRewardedAdLoaded");


            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
                Log.d(TAG, "onRewardedAdFailedToLoad");

            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(ADUNIT_ID_INTERSTITIAL);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Every listener callback only logs; a failed load just leaves the ad unloaded, which
        // onDestroy then skips.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "InterstitialAd onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.d(TAG, String.format("InterstitialAd onAdFailedToLoad %d", errorCode));
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.d(TAG, "InterstitialAd onAdOpened");
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "InterstitialAd onAdClicked");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d(TAG, "InterstitialAd onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "InterstitialAd onAdClosed");
            }
        });

        // Without extras, the orientation check, the WebView setup and the page load are all
        // skipped.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // For a game URL ending in "?screen=horizontal" the query parameter is "horizontal"
            // and the screen turns landscape; with no such parameter getQueryParameter returns
            // null and the orientation is left unchanged.
            Uri gUri = Uri.parse(extras.getString("gUrl"));

            String screen = gUri.getQueryParameter("screen");

            if (screen != null && screen.contains("horizontal")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        // setWebContentsDebuggingEnabled exists only from API 19 (KITKAT), hence the version
        // check; it lets the page be inspected through remote debugging.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        progressParent = findViewById(R.id.progressParent);


        if (extras != null) {
            progressParent.setVisibility(View.VISIBLE);

            gameWebView = findViewById(R.id.my_web_view);

            /**
             * Dynamically Toggle visibility progress bar according progress of webview
             *
             * */

            gameWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // onPageFinished can fire for each page the WebView loads; hiding an already
                    // hidden overlay has no further effect.
                    progressParent.setVisibility(View.GONE);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);

                    Log.e("Error", description);
                }
            });

            /**Game parameter override
             * */
            WebSettings webSettings = gameWebView.getSettings();
            // These settings are applied before loadUrl, so the first page load already runs with
            // JavaScript and DOM storage.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setDomStorageEnabled(true);

            gameWebView.loadUrl(extras.getString("gUrl"));

        }
    }

    // Saving WebView's state during configuration changes.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // saveState writes the WebView's back/forward list into the bundle, and restoreState below
        // reads it back after the activity is recreated.
        gameWebView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        gameWebView.restoreState(savedInstanceState);
    }
}
