package com.lanlevio.readbook.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Runs the wrapped transformer first, then the subclass's own effect, so both apply to the page.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    public static final float DEFAULT_CENTER = 0.5f;

    /**
     * Starts as NonPageTransformer. If it is set to null, the wrapped step is skipped.
     */
    protected ViewPager.PageTransformer mPageTransformer = NonPageTransformer.INSTANCE;

    /**
     * Apply a property transformation to the given <code>page</code>.
     *
     * @param page     Apply the transformation to this page
     * @param position Position of page relative to the current front-and-center
     *                 position of the pager. 0 is front and center. 1 is one full
     *                 page position to the right, and -1 is one page position to the left.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(View page, float position) {
        // A null wrapped transformer is allowed and is simply skipped.
        if (mPageTransformer != null) {
            mPageTransformer.transformPage(page, position);
        }
        pageTransform(page, position);
    }

    protected abstract void pageTransform(View page, float position);

}
