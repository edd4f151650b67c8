/*
 * Answers whether the device currently has a usable network, using ConnectivityManager's active
 * network.
 */
package com.lanlevio.readbook.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public class NetworkUtils {

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives null and so false. A network that exists but is still connecting
        // also reports false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
