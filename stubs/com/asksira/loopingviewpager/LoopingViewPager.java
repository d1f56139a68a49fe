// Stand-in for the LoopingViewPager library (not served): a ViewPager whose pages loop.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {

    private int scrollState = SCROLL_STATE_IDLE;

    private final Runnable wrap = new Runnable() {
        @Override
        public void run() {
            int last = getAdapter().getCount() - 1;
            if (scrollState != SCROLL_STATE_IDLE || !((LoopingPagerAdapter<?>) getAdapter()).loops()) {
                return;
            }
            if (getCurrentItem() == 0) {
                setCurrentItem(last - 1, false);
            } else if (getCurrentItem() == last) {
                setCurrentItem(1, false);
            }
        }
    };

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                post(wrap);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                post(wrap);
            }
        });
    }

    public void reset() {
        setCurrentItem(((LoopingPagerAdapter<?>) getAdapter()).loops() ? 1 : 0, false);
    }
}
