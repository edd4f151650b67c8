/*
 * Fades ViewPager pages by their distance from the center. The base class first runs the wrapped
 * transformer, and then pageTransform sets the alpha. Alpha falls linearly from 1 at position 0 to
 * mMinAlpha at ±1, and stays at mMinAlpha beyond that.
 */
package com.lanlevio.readbook.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class AlphaPageTransformer extends BasePageTransformer {

    /**
     * The lowest alpha used when the caller gives none; pages one full position or more away get
     * this value.
     */
    private static final float DEFAULT_MIN_ALPHA = 0.5f;
    private float mMinAlpha = DEFAULT_MIN_ALPHA;

    public AlphaPageTransformer() {
    }

    /**
     * Constructor of AlphaPageTransformer
     *
     * @param minAlpha Min Alpha
     */
    public AlphaPageTransformer(float minAlpha, ViewPager.PageTransformer pageTransformer) {
        mMinAlpha = minAlpha;
        mPageTransformer = pageTransformer;
    }

    /**
     * Constructor of AlphaPageTransformer
     *
     * @param minAlpha Min Alpha
     */
    public AlphaPageTransformer(float minAlpha) {
        this(minAlpha, NonPageTransformer.INSTANCE);
    }

    /**
     * Constructor of AlphaPageTransformer
     *
     * @param pageTransformer PageTransformer
     */
    public AlphaPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this(DEFAULT_MIN_ALPHA, pageTransformer);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void pageTransform(View page, float position) {
        page.setScaleX(0.999f);
        if (position < -1) {
            page.setAlpha(mMinAlpha);
        } else if (position <= 1) {
            if (position < 0) {
                // For pages on the left, (1 + position) runs from 0 at -1 up to 1 at center. With
                // the default 0.5, position -0.5 gives 0.5 + 0.5 × 0.5 = 0.75.
                float factor = mMinAlpha + (1 - mMinAlpha) * (1 + position);
                page.setAlpha(factor);
            } else {
                // This mirrors the left side: with the default 0.5, position 0.25 gives 0.5 + 0.5
                // × 0.75 = 0.875.
                float factor = mMinAlpha + (1 - mMinAlpha) * (1 - position);
                page.setAlpha(factor);
            }
        } else {
            page.setAlpha(mMinAlpha);
        }

    }
}
