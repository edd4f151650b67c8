package com.lanlevio.readbook.utils;

import android.content.Context;

/**
 * Unit conversion for sizes given in dp and sp.
 */
public class GlobalTools {

    /**
     * dp to whole pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        // The +0.5 rounds to the nearest pixel for non-negative values. Example: 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28. Negative values truncate toward zero.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * sp to pixels, unrounded; callers cast to int.
     */
    public static float sp2px(Context context, float spValue) {
        // Uses scaledDensity, so the result follows the user's font size setting.
        return spValue * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
