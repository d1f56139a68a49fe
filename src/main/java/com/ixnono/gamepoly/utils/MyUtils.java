/*
 * Static helpers used by the adapters: a connectivity check, a no-connection toast, and showGame.
 * showGame loads a banner's image with Glide, showing a placeholder while loading and an error
 * drawable on failure. It also makes a tap open GameActivity with the banner's URL under gUrl. The
 * network is checked at tap time, not at bind time, so a view bound offline still opens its game
 * once connection returns.
 */
package com.ixnono.gamepoly.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixnono.gamepoly.GameActivity;
import com.ixnono.gamepoly.R;
import com.ixnono.gamepoly.models.SingleBannerModel;

public class MyUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no active network, and that case counts as
        // offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void alertNetwork(Context context) {
        Toast.makeText(context, R.string.no_connection, Toast.LENGTH_LONG).show();
    }

    public static void showGame(ImageView image, final SingleBannerModel game) {
        Glide.with(image.getContext()).load(game.getCreativeUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .error(R.drawable.err)
                .placeholder(R.drawable.place)
                .into(image);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                if (!isNetworkAvailable(context)) {
                    alertNetwork(context);
                } else {
                    Intent intent = new Intent(context, GameActivity.class);
                    intent.putExtra("gUrl", game.getDownloadURL());
                    // Starting an activity from a context that is not an Activity throws unless
                    // this flag is set, and the view's context is not guaranteed to be one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }
}
