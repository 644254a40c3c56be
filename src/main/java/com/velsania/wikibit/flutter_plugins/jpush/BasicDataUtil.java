/*
 * Thin helpers around the push SDK's PushManager singleton, plus one string saved in
 * SharedPreferences.
 */
package com.velsania.wikibit.flutter_plugins.jpush;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import protect.strings.StringDecoder;

public class BasicDataUtil {
    public final static String TAG = "PushDemoActivity";

    public static void initSdk(Context context) {
        Log.d(StringDecoder.decode("JwIEHzMSGhg2FAMeAR4DDg"),
                StringDecoder.decode("HhkeAx4WGx4NHhkQVwQTHFlZWQ"));
        PushManager.getInstance().initialize(context);
    }

    public static void confirmTags(Context context, Tag[] tags) {
        // The current time in milliseconds, as a decimal string, goes to setTag as its third
        // argument.
        String millString = String.valueOf(System.currentTimeMillis());
        PushManager.getInstance().setTag(context, tags, millString);
    }

    public static void SetGetuiMillString(Context c, String jpushString) {
        String PublicKeyJPushString = StringDecoder.decode("Gh4bGygQEgMCHg");
        // The decoded string serves as both the preferences file name and the key; mode 0 is
        // Context.MODE_PRIVATE, and commit writes synchronously.
        c.getSharedPreferences(PublicKeyJPushString, 0).edit().putString(PublicKeyJPushString, jpushString).commit();
    }

    public static String getGetuiMillString(Context c) {
        String PublicKeyJPushString = StringDecoder.decode("Gh4bGygQEgMCHg");
        // Returns an empty string when nothing has been saved.
        return c.getSharedPreferences(PublicKeyJPushString, 0).getString(PublicKeyJPushString, "");
    }
}
