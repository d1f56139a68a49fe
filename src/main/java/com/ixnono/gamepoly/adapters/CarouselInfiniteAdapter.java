/*
 * Supplies pages to a looping banner pager. Each page is a single image inflated from the banner
 * layout, and MyUtils.showGame loads the banner's picture into it and wires the tap that opens its
 * game.
 */
package com.ixnono.gamepoly.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.ixnono.gamepoly.R;
import com.ixnono.gamepoly.models.SingleBannerModel;
import com.ixnono.gamepoly.utils.MyUtils;

import java.util.ArrayList;

public class CarouselInfiniteAdapter extends LoopingPagerAdapter<SingleBannerModel> {

    public CarouselInfiniteAdapter(Context context, ArrayList<SingleBannerModel> itemList, boolean isInfinite) {
        super(context, itemList, isInfinite);
    }

    @Override
    protected View inflateView(ViewGroup container, SingleBannerModel banner) {
        // The layout's root must be an ImageView or this cast throws. The page is not attached
        // here because the caller adds the returned view to the container.
        ImageView image = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_banner, container, false);
        MyUtils.showGame(image, banner);
        return image;
    }
}
