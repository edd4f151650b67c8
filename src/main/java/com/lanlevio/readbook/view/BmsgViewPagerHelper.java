package com.lanlevio.readbook.view;

import android.support.v4.view.ViewPager;

import com.lanlevio.readbook.utils.BmsgBanner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Ties a MagicIndicator to an endless banner pager. Such a pager holds
 * BmsgBanner.IMAGE_SIZE_RIDE_BASE copies of the real pages, so every page position is turned back
 * into the real index (position % real count) before the indicator hears of it.
 */
public class BmsgViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int realCount = getRealCount(viewPager);
                // With no adapter, or fewer pages than IMAGE_SIZE_RIDE_BASE, the count is 0. The
                // event is then dropped, avoiding a modulo by zero.
                if (realCount == 0) {
                    return;
                }
                // With 4 real pages, pager position 9 is real page 1.
                int realPosition = position % realCount;
                // Scrolling on from the last real page leads back to the first, which the
                // indicator has no page after; it is shown as resting on the last page.
                if (realPosition == realCount - 1) {
                    magicIndicator.onPageScrolled(realPosition, 0, 0);
                } else {
                    magicIndicator.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int realCount = getRealCount(viewPager);
                if (realCount != 0) {
                    magicIndicator.onPageSelected(position % realCount);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The scroll state passes through unchanged; it does not depend on position.
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    private static int getRealCount(ViewPager viewPager) {
        if (viewPager.getAdapter() == null) {
            return 0;
        }
        // Integer division, so a count that is not a multiple rounds down.
        return viewPager.getAdapter().getCount() / BmsgBanner.IMAGE_SIZE_RIDE_BASE;
    }
}
