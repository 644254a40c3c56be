/*
 * Stand-in for ShareSDK's entry point (host service, not rebuilt): hands out Platform
 * stand-ins that answer "not available".
 */
package cn.sharesdk.framework;

import android.app.Activity;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static void setActivity(Activity activity) {
    }
}
