/*
 * Answers whether the device has a connected default network, using ConnectivityManager. It
 * returns false for a null context or a missing service.
 */
package com.braredex.foreignexchangeeye.util_tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtil {

    /**
     * True when the device has an active, connected network.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network yields null, and a network that is still connecting counts as not
        // connected.
        return info != null && info.isConnected();
    }
}
