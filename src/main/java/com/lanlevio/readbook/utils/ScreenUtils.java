package com.lanlevio.readbook.utils;

import android.content.Context;
import android.util.TypedValue;

import java.lang.reflect.Method;

/**
 * Screen sizes, unit conversion and the vendor checks for a notch (cut-out) screen.
 */
public class ScreenUtils {

    /**
     * dp to pixels for the context's density, unrounded.
     */
    public static float convertDpToPixel(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * dp to whole pixels, rounded to the nearest pixel.
     */
    public static int convertDpToPixelInt(Context context, float dp) {
        return (int) (convertDpToPixel(context, dp) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // Rounded to an int, unlike GlobalTools.sp2px, which returns the unrounded float.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Reflects the current orientation, so width and height swap on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the system status bar, 0 when the platform does not define one.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 for an unknown name, which is why the check is > 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Height of the theme's action bar, 0 when the theme does not define one.
     */
    public static int getActionBarHeight(Context context) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * Huawei: HwNotchSizeUtil.hasNotchInScreen(). False on other devices.
     */
    public static boolean hasNotchInScreen(Context context) {
        try {
            Class<?> hwNotchSizeUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method method = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The method is static, so the receiver passed to invoke is ignored.
            return (Boolean) method.invoke(hwNotchSizeUtil);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * OPPO: the system feature com.oppo.feature.screen.heteromorphism.
     */
    public static boolean hasNotchInOppo(Context context) {
        // A plain feature check with no reflection, so it is false on devices that lack the
        // feature.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * vivo: FtFeature.isFeatureSupport(0x20), the notch flag. False on other devices.
     */
    public static boolean hasNotchInScreenAtVoio(Context context) {
        try {
            Class<?> ftFeature = context.getClassLoader().loadClass("android.util.FtFeature");
            Method method = ftFeature.getMethod("isFeatureSupport", int.class);
            // The method is static, so the receiver is ignored. Any reflection failure means
            // false.
            return (Boolean) method.invoke(ftFeature, 0x00000020);
        } catch (Exception e) {
            return false;
        }
    }
}
