package com.lanlevio.readbook.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer that applies no effect; BasePageTransformer runs it first by default so a
 * subclass's own effect is the only one on the page.
 */
public class NonPageTransformer implements ViewPager.PageTransformer {

    /**
     * It holds no state, so one shared instance serves every pager.
     */
    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();

    @Override
    public void transformPage(View page, float position) {
    }
}
