/*
 * Stand-in for the WeChat open SDK's IWXAPI (link to the WeChat app for sign-in, share and pay).
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
