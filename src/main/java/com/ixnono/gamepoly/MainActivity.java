/*
 * Builds a game catalogue home screen: a vertical list of game sections, a looping carousel, a
 * collapsible big banner and a start-up popup, all filled from one JSON document fetched with
 * Volley. onCreate initialises the Mobile Ads SDK and Firebase, wires the views to adapters backed
 * by empty lists, and calls initialData, which pull-to-refresh also runs. initialData parses the
 * response's "data" object with Gson into a SectionDataModelList and pushes its popups, big
 * banners, games and carousel banners into the views. Tapping the big banner or the popup starts
 * GameActivity with the chosen URL under "gUrl". isOpenPopup limits the popup to one showing until
 * the activity stops.
 */
package com.ixnono.gamepoly;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.ixnono.gamepoly.adapters.CarouselInfiniteAdapter;
import com.ixnono.gamepoly.adapters.RecyclerViewDataAdapter;
import com.ixnono.gamepoly.models.SectionDataModel;
import com.ixnono.gamepoly.models.SectionDataModelList;
import com.ixnono.gamepoly.models.SingleBannerModel;
import com.ixnono.gamepoly.utils.MyUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Rebuilt on each tap before launching GameActivity; its single key "gUrl" is the one
     * GameActivity reads.
     */
    private Bundle selectedGameBundle;
    private SwipeRefreshLayout swipeContainer;

    private RequestQueue queue;
    /**
     * Replaced by every successful response and set to null by a failed one.
     */
    private SectionDataModelList sectionGames;

    private AppBarLayout appBarLayout;
    private RecyclerView my_recycler_view;
    private LoopingViewPager loopingViewPager;

    private ImageView bigBanner;

    private CarouselInfiniteAdapter carouselInfiniteAdapter;
    private RecyclerViewDataAdapter gameAdapter;

    /**
     * These lists are handed to the adapters at construction, but each response assigns new lists
     * from the parsed model, so new data reaches the adapters through gameAdapter.clear/addAll and
     * carouselInfiniteAdapter.setItemList.
     */
    private ArrayList<SectionDataModel> allGameData;
    private ArrayList<SingleBannerModel> allCarouselData;
    private ArrayList<SingleBannerModel> allBannerData;
    private ArrayList<SingleBannerModel> allPopupData;
    private Gson gson;

    private RelativeLayout progressParent;

    /**
     * Download URL of the first big banner in the latest response; null until a response with a
     * big banner arrives, and read when the banner is tapped.
     */
    private String bannerUrl;
    /**
     * Becomes true once the popup is shown and is reset in onStop, so only a response arriving
     * after the activity was stopped and returned can show the popup again.
     */
    private boolean isOpenPopup;

    private AdView mAdView;

    private static final String TAG = "MainActivity";
    private static final String APP_ID = "YOUR_ADMOB_APP_ID";
    private static final String ADUNIT_ID_BANNER = "YOUR_BANNER_AD_UNIT_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobileAds.initialize(this, APP_ID);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Completion of SDK initialisation is only logged; nothing here waits for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(TAG, "onInitializationComplette");
            }
        });

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        // The instance-id result is only checked for success; the token is neither stored nor sent
        // anywhere in this class.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // The token itself is not logged
                        Log.d(TAG, "FCM token received");
                    }
                });

        allGameData = new ArrayList<>();
        allCarouselData = new ArrayList<>();
        allBannerData = new ArrayList<>();
        allPopupData = new ArrayList<>();

        gson = new Gson();
        sectionGames = new SectionDataModelList();

        swipeContainer = findViewById(R.id.swipeContainer);

        my_recycler_view = findViewById(R.id.my_recycler_view);
        loopingViewPager = findViewById(R.id.viewpager);

        bigBanner = findViewById(R.id.main_backdrop);
        appBarLayout = findViewById(R.id.main_appbar);

        // The app bar starts collapsed; initialData hides it completely when a response has no big
        // banner.
        appBarLayout.setExpanded(false);

        progressParent = findViewById(R.id.progressParent);

        carouselInfiniteAdapter = new CarouselInfiniteAdapter(getBaseContext(), allCarouselData, true);
        loopingViewPager.setAdapter(carouselInfiniteAdapter);

        isOpenPopup = false;

        queue = Volley.newRequestQueue(this);

        // The request is asynchronous and Volley delivers responses on the main thread, so
        // onResponse runs after onCreate returns and gameAdapter has been created below.
        initialData();

        my_recycler_view.setHasFixedSize(true);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        my_recycler_view.setNestedScrollingEnabled(false);

        gameAdapter = new RecyclerViewDataAdapter(this, allGameData);
        my_recycler_view.setAdapter(gameAdapter);

        // Pull-to-refresh reruns the same request; the spinner is stopped by the response and
        // error listeners in initialData.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initialData();
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);


        bigBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "Big banner onClick.");

                // Network is checked again at tap time; without it an alert replaces the launch.
                if (!MyUtils.isNetworkAvailable(getBaseContext())) {
                    MyUtils.alertNetwork(getBaseContext());
                } else {
                    selectedGameBundle = new Bundle();
                    selectedGameBundle.putString("gUrl", bannerUrl);
                    Intent intent = new Intent(getBaseContext(), GameActivity.class);
                    intent.putExtras(selectedGameBundle);
                    // The activity is started from the base context rather than from this
                    // activity, which requires FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getBaseContext().startActivity(intent);
                }
            }
        });
    }


    @Override
    protected void onStop() {
        // Clearing the flag lets a later response show the popup again.
        isOpenPopup = false;
        super.onStop();
    }

    /**
     * Shows the start popup from the start_popup layout; Glide shows the place drawable while the
     * image loads, the err drawable if it fails, and caches both the original and the transformed
     * image on disk.
     */
    private void showDialog(SingleBannerModel popupBanner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.start_popup, null);
        ImageView image = mView.findViewById(R.id.popup_image);
        ImageButton imageButton = mView.findViewById(R.id.popup_close);

        // Captured as a final local so the click listener below can use the banner's download URL.
        final String gUrl = popupBanner.getDownloadURL();

        Glide.with(this).load(popupBanner.getCreativeUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .error(R.drawable.err)
                .placeholder(R.drawable.place)
                .into(image);

        builder.setView(mView);
        final AlertDialog dialog = builder.create();
        // A transparent window background leaves only the popup layout's own content visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // A tap on the popup's root view launches the game, but the dialog is not dismissed here;
        // only the close button dismisses it.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "mView onClick.");

                if (!MyUtils.isNetworkAvailable(getBaseContext())) {
                    MyUtils.alertNetwork(getBaseContext());
                } else {
                    selectedGameBundle = new Bundle();
                    selectedGameBundle.putString("gUrl", gUrl);
                    Intent popup = new Intent(getBaseContext(), GameActivity.class);
                    popup.putExtras(selectedGameBundle);
                    popup.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getBaseContext().startActivity(popup);
                }
            }
        });
    }

    private void initialData() {
        // Without network only an alert is shown and no request is queued.
        if (!MyUtils.isNetworkAvailable(this)) {
            MyUtils.alertNetwork(this);
        } else {
            JsonObjectRequest request = new JsonObjectRequest(
                    Request.Method.GET,
                    "https://gamebox.example/games.json",
                    null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        allGameData.clear();
                        allCarouselData.clear();

                        // Only the "data" object is given to Gson; if it is missing, getJSONObject
                        // throws a JSONException, the catch below only prints it, and none of the
                        // later view updates happen.
                        sectionGames = gson.fromJson(response.getJSONObject("data").toString(), SectionDataModelList.class);

                        //pesan popup
                        allPopupData = sectionGames.getPopups();

                        // Only the first popup entry is shown, and only while isOpenPopup is
                        // false; an empty popup list shows nothing and leaves the flag unchanged.
                        if (!isOpenPopup && !allPopupData.isEmpty()) {
                            isOpenPopup = true;
                            showDialog(allPopupData.get(0));
                        }

                        //bigbanner
                        allBannerData = sectionGames.getBigBanners();

                        // Only entry 0 is used: with three big banners, the first one's creative
                        // is shown and its download URL is what a tap opens. An empty list hides
                        // the app bar instead.
                        if (!allBannerData.isEmpty()) {

                            Glide.with(MainActivity.this).load(allBannerData.get(0).getCreativeUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .centerCrop()
                                    .error(R.drawable.err)
                                    .placeholder(R.drawable.place)
                                    .into(bigBanner);

                            bannerUrl = allBannerData.get(0).getDownloadURL();
                        } else {
                            appBarLayout.setVisibility(View.GONE);
                        }

                        //games
                        allGameData = sectionGames.getGames();

                        //bindata to recycleview game
                        gameAdapter.clear();
                        // The adapter is emptied first, so a refresh replaces the section list
                        // rather than appending to it.
                        gameAdapter.addAll(allGameData);


                        //carousel
                        allCarouselData = sectionGames.getBanners();

                        //bindata to carousel
                        carouselInfiniteAdapter.setItemList(allCarouselData);
                        // The pager is reset only after the carousel adapter has received the new
                        // list.
                        loopingViewPager.reset();
                        // The overlay and spinner are cleared only after every view has been
                        // filled; the error listener clears them too.
                        progressParent.setVisibility(View.GONE);
                        swipeContainer.setRefreshing(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the parsed model is dropped, but the lists already in the
                    // adapters stay on screen behind the network alert.
                    sectionGames = null;
                    progressParent.setVisibility(View.GONE);
                    swipeContainer.setRefreshing(false);
                    MyUtils.alertNetwork(MainActivity.this);
                }
            });
            // Queued requests run off the main thread; their listeners run back on it, where
            // touching the views is allowed.
            queue.add(request);
        }
    }
}
