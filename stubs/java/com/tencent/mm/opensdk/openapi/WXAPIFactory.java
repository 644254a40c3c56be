/*
 * Stand-in for the WeChat open SDK's WXAPIFactory. The WeChat app is not installed here:
 * registration is refused and no request or response ever comes from it (handleIntent
 * dispatches nothing and answers false), so WeChat pay stays unpaid.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
