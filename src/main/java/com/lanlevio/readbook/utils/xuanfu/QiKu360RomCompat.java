/*
 * Detects 360 and QiKU phones and opens the system settings screen for overlays, where the
 * floating window is allowed. The intent names the activity directly and carries no package name,
 * so the screen opens without this app preselected.
 */
package com.lanlevio.readbook.utils.xuanfu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 360 / QiKU ROM: the floating-window permission is granted in the overlay settings.
 */
public class QiKu360RomCompat extends DefaultRomCompat {

    @Override
    public boolean applyPermission(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings",
                "com.android.settings.Settings$OverlaySettingsActivity"));
        return startActivity(context, intent);
    }

    @Override
    public boolean checkRom() {
        // Only the manufacturer is checked: "QIKU" is matched upper-cased, while "360" is matched
        // as it stands because digits have no case.
        return Build.MANUFACTURER != null && (Build.MANUFACTURER.toUpperCase().contains("QIKU")
                || Build.MANUFACTURER.contains("360"));
    }
}
