/*
 * Opens EMUI's phone-manager screen to grant the floating-window permission and recognises the
 * device by its manufacturer string. The permission check itself is the one inherited from
 * DefaultRomCompat.
 */
package com.lanlevio.readbook.utils.xuanfu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Huawei ROM (EMUI): the floating-window permission is granted in the phone manager.
 */
public class HuaweiRomCompat extends DefaultRomCompat {

    @Override
    public boolean applyPermission(Context context) {
        // This does not depend on the API level, unlike the default, so it is tried even below
        // Android M; the result is false if that component does not exist.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
        return startActivity(context, intent);
    }

    @Override
    public boolean checkRom() {
        // Uppercasing lets "Huawei" and "HUAWEI" both match, and the null guard returns false when
        // no manufacturer is reported.
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase().contains("HUAWEI");
    }
}
