/*
 * Decides the floating-window permission by API level and opens the system overlay-permission
 * screen. checkRom() always returns true, so this class works as the catch-all ROM. The subclasses
 * keep the check and startActivity helper and replace the screen to open and the ROM test.
 */
package com.lanlevio.readbook.utils.xuanfu;

import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * Any ROM: the floating-window permission is the system overlay permission. The ROM classes
 * extend this one and open their own permission screen instead.
 */
public class DefaultRomCompat implements IRomCompat {

    /**
     * AppOpsManager.OP_SYSTEM_ALERT_WINDOW, hidden in the SDK.
     */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    @Override
    public boolean applyPermission(Context context) {
        // Below Android M there is no overlay-permission screen to open, so false tells the caller
        // nothing was shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        // The result only reports whether the settings screen opened. The user's choice must be
        // read later with checkFloatWindowPermission.
        return startActivity(context, intent);
    }

    @Override
    public boolean checkFloatWindowPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From M on, the platform answers directly and no reflection is needed.
            return Settings.canDrawOverlays(context);
        }
        // On KitKat through L the check goes through the hidden AppOpsManager.checkOp by
        // reflection, since no public API exists there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // Called outside an incoming binder transaction, getCallingUid returns this
                // process's own uid, so the app checks its own op.
                Object mode = method.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName());
                // The mode comes back boxed, so it is compared as an Integer. Any mode other than
                // allowed, such as ignored, counts as denied.
                return Integer.valueOf(AppOpsManager.MODE_ALLOWED).equals(mode);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed reflective call counts as no permission rather than crashing.
                return false;
            }
        }
        // Below KitKat there is no app-op to check, so permission is assumed granted.
        return true;
    }

    @Override
    public boolean checkRom() {
        return true;
    }

    /**
     * Starts the permission screen from any context; false when this ROM has no such screen.
     */
    static boolean startActivity(Context context, Intent intent) {
        // NEW_TASK is needed when the context is not an Activity; the flag is added to the
        // caller's intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
