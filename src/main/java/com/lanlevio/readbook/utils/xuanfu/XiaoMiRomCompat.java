/*
 * Detects Xiaomi devices and opens MIUI's permission editor for this app so the floating-window
 * permission can be switched on. The result is whatever the inherited startActivity helper
 * reports.
 */
package com.lanlevio.readbook.utils.xuanfu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Xiaomi ROM (MIUI): the floating-window permission is granted in the app permission editor.
 */
public class XiaoMiRomCompat extends DefaultRomCompat {

    @Override
    public boolean applyPermission(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setComponent(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"));
        // Without this extra the editor does not know which app's permissions to show.
        intent.putExtra("extra_pkgname", context.getPackageName());
        return startActivity(context, intent);
    }

    @Override
    public boolean checkRom() {
        // Matches any manufacturer string containing XIAOMI in any case; a null manufacturer never
        // matches.
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase().contains("XIAOMI");
    }
}
