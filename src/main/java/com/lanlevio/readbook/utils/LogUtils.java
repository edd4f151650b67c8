/*
 * Sends error-level messages to logcat under one fixed tag, optionally with a throwable's stack
 * trace.
 */
package com.lanlevio.readbook.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
