/*
 * Answers connectivity questions from ConnectivityManager's active network. isOnline checks that
 * the network is connected, and getNetworkType maps it to a NetworkType by transport and, for
 * mobile, by radio subtype. Both go through getActiveNetworkInfo, which turns a null context or a
 * missing service into null, and both treat null as no network. OnNetworkStatusChangedListener is
 * the callback that NetworkChangedReceiver notifies.
 */
package com.vallatec.exposure.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.braredex.foreignexchangeeye.MyApplication;

/**
 * Whether the device is online and over which kind of network.
 */
public class NetWorkUtils {

    /**
     * NETWORK_NO means there is no available active network; NETWORK_UNKNOWN covers transports
     * that are neither Wi-Fi nor mobile, and mobile subtypes not listed below.
     */
    public enum NetworkType {
        NETWORK_WIFI,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onConnected(NetworkType networkType);
    }

    public static boolean isOnline(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Being available is not enough here, because a network can be available while it is still
        // connecting.
        return info != null && info.isConnected();
    }

    /**
     * The type of the active network of the application's context.
     */
    public static NetworkType getNetworkType() {
        return getNetworkType(MyApplication.getInstance());
    }

    /**
     * The order of checks matters. The missing or unavailable check comes first, then Wi-Fi, then
     * any non-mobile type becomes UNKNOWN, because the subtype switch only means something for
     * mobile.
     */
    static NetworkType getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // This uses isAvailable rather than isConnected, so a network that is still connecting
        // gets a type here while isOnline returns false.
        if (info == null || !info.isAvailable()) {
            return NetworkType.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.NETWORK_UNKNOWN;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GSM:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.NETWORK_3G;
            // IWLAN is grouped with LTE as 4G; any subtype not listed here falls through to
            // UNKNOWN.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.NETWORK_4G;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        // Looks the service up through the application context, so the lookup does not depend on
        // the caller's context.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
