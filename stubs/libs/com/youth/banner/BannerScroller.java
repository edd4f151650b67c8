// Stand-in for Banner 1.4 (com.youth.banner), which no registry serves: the page scroller whose
// duration can be set (put into a ViewPager's mScroller to slow its page switch).
package com.youth.banner;

import android.content.Context;
import android.widget.Scroller;

/**
 * A Scroller whose every scroll takes the set duration, whatever duration the caller asks for.
 */
public class BannerScroller extends Scroller {
    private int mDuration = 800;

    public BannerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    public void setDuration(int time) {
        mDuration = time;
    }
}
