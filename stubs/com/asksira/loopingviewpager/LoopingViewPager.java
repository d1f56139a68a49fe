// Stand-in for the LoopingViewPager library: a ViewPager whose pages loop.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                int last = getAdapter().getCount() - 1;
                if (state != SCROLL_STATE_IDLE || !((LoopingPagerAdapter<?>) getAdapter()).loops()) {
                    return;
                }
                if (getCurrentItem() == 0) {
                    setCurrentItem(last - 1, false);
                } else if (getCurrentItem() == last) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    public void reset() {
        setCurrentItem(((LoopingPagerAdapter<?>) getAdapter()).loops() ? 1 : 0, false);
    }
}
