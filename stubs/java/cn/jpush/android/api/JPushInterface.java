/*
 * Stand-in for the JPush push SDK's JPushInterface (host service, not rebuilt).
 * Nothing is registered with a push server and no notification arrives: the calls do nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }

    /** Would report a notification click to the push server; nothing is sent. */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }
}
