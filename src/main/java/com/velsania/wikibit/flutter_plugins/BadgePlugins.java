/*
 * Sets the launcher icon badge count from Flutter. A single method name is handled: it reads an
 * integer argument and passes it to setBadge. setBadge puts the package, class and count in a
 * Bundle and sends it through ContentResolver.call to a fixed provider URI.
 */
package com.velsania.wikibit.flutter_plugins;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import protect.strings.StringDecoder;

/**
 * 桌面角标设置
 */
public class BadgePlugins implements MethodChannel.MethodCallHandler {
    MethodChannel.Result results;
    public static String TAG = BadgePlugins.class.getSimpleName();

    public static String CHANNEL = StringDecoder.decode("FBgaWQAeHB4RD1kRDzgZEiQeEBkWGzQfFhkZEhs");
    static MethodChannel channel;

    private Activity activity;

    private BadgePlugins(Activity activity) {
        this.activity = activity;
    }

    public static void registerWith(BinaryMessenger messenger, Activity activity) {
        channel = new MethodChannel(messenger, CHANNEL);
        BadgePlugins channel1 = new BadgePlugins(activity);
        channel.setMethodCallHandler(channel1);
    }

    @Override
    public void onMethodCall(final MethodCall call, final MethodChannel.Result result) {
        // Any other method name falls through to notImplemented.
        if (call.method.equals(StringDecoder.decode("BBIDNRYTEBI"))) {
            //桌面角标
            try {
                // A missing argument makes unboxing into setBadge(int) throw. The catch sends it
                // back to the caller as an error reply.
                final Integer badgeCount = call.argument(StringDecoder.decode("FRYTEBI"));
                setBadge(badgeCount);
                // setBadge catches and logs its own exceptions, so this success is sent even when
                // the provider call failed. The caller only gets an error reply when the argument
                // itself cannot be used.
                result.success(null);
            } catch (Exception e) {
                result.error("ERROR", e.getMessage(), null);
            }
        } else {
            result.notImplemented();
        }
    }


    /**
     * The provider gets the count exactly as passed, with no range check. For example, 0 is sent
     * as 0 and a negative number is sent unchanged.
     */
    public void setBadge(int number) {
        Log.d(TAG, StringDecoder.decode("BBIDNRYTEBJNVw") + number);
        try {
            Bundle extra = new Bundle();
            extra.putString(StringDecoder.decode("BxYUHBYQEg"), StringDecoder.decode("FBgaWREPEg4SWREYBRIeEBkSDxQfFhkQEhIOEg"));
            extra.putString(StringDecoder.decode("FBsWBAQ"), StringDecoder.decode("FBgaWQAeHB4RD1kAHhweFR4DWToWHhk2FAMeAR4DDg"));
            extra.putInt(StringDecoder.decode("FRYTEBIZAhoVEgU"), number);
            // The URI is parsed again on every call.
            Uri CONTENT_URI = Uri.parse(StringDecoder.decode("FBgZAxIZA01YWBQYGlkfAhYAEh5ZFhkTBRgeE1kbFgIZFB8SBVkEEgMDHhkQBFgVFhMQElg"));
            // The arg parameter is null. Everything the provider needs travels in the extra
            // Bundle.
            activity.getContentResolver().call(CONTENT_URI, StringDecoder.decode("FB8WGRASKBUWExAS"), null, extra);
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode("BBIDNRYTEBI5AhpK") + e.getMessage());
        }
    }
}
