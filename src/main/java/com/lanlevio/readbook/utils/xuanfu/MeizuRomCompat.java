/*
 * Detects Meizu devices running Flyme and opens Flyme's own security screen for this app, where
 * the user can allow the floating window. Detection reads only the build fields. The permission
 * request returns whatever the inherited startActivity helper reports for the explicit intent.
 */
package com.lanlevio.readbook.utils.xuanfu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Meizu ROM (Flyme): the floating-window permission is granted in the app security screen.
 */
public class MeizuRomCompat extends DefaultRomCompat {

    @Override
    public boolean applyPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.setComponent(new ComponentName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity"));
        // The security screen reads this package name to decide which app's settings to show.
        intent.putExtra("packageName", context.getPackageName());
        return startActivity(context, intent);
    }

    @Override
    public boolean checkRom() {
        // Either the manufacturer or the display build string is enough, and both are upper-cased
        // first so the match ignores case; a null field simply fails its half of the test.
        return (Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase().contains("MEIZU"))
                || (Build.DISPLAY != null && Build.DISPLAY.toUpperCase().contains("FLYME"));
    }
}
