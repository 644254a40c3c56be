/*
 * Stand-in for Huawei AppGallery Connect's AGConnectServicesConfig (reads agconnect-services.json).
 * The app ships no such configuration, so every key reads as null.
 */
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
