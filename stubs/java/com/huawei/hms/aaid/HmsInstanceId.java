/*
 * Stand-in for Huawei HMS push's HmsInstanceId (push token from Huawei's servers).
 * There are no HMS services here: no token (null).
 */
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        return null;
    }
}
