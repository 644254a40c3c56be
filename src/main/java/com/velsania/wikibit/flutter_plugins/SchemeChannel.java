/*
 * Lets native code push strings to Dart: registerWith creates the static channel and the static
 * schemeChannel instance, then setData or getData sends a value through one of two Dart methods.
 * setData wraps the string in a one-entry map while getData sends it bare; both keep the last
 * value in data and log failures instead of throwing.
 */
package com.velsania.wikibit.flutter_plugins;

import android.app.Activity;
import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import protect.strings.StringDecoder;

/**
 * Pushes data from the native side to Dart over a fixed channel name. Calls coming from Dart are
 * reported as not implemented.
 */
public class SchemeChannel implements MethodChannel.MethodCallHandler {


    private String TAG = SchemeChannel.class.getSimpleName();
    public static String CHANNEL = "com.velsania.fxOneSignalChannel";
    static MethodChannel channel;
    /**
     * Null until registerWith runs, and replaced on each later call.
     */
    public static SchemeChannel schemeChannel;

    Activity activity;
    String data;

    private SchemeChannel(Activity activity) {
        this.activity = activity;
    }

    public static void registerWith(BinaryMessenger messenger, Activity activity) {
        channel = new MethodChannel(messenger, CHANNEL);
        schemeChannel = new SchemeChannel(activity);
        channel.setMethodCallHandler(schemeChannel);
    }


    /**
     * No method is handled here: Dart calls on this channel are reported as not implemented.
     */
    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        result.notImplemented();
    }

    public void setData(String data) {
        String TAG = StringDecoder.decode("MxIaGDYUAx4BHgMO");
        try {
            this.data = data;
            HashMap<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode("ExYDFg"), data);
            // If registerWith has not run, channel is null and invokeMethod throws; this inner
            // catch logs it under the local tag and setData returns normally.
            try {
                Log.d(TAG, StringDecoder.decode("BxYOGxgWE1dKV0NDQ0M"));
                channel.invokeMethod(StringDecoder.decode("GBk4BxIZNhkTBRgeEycCBB8zFgMW"), map);
                Log.d(TAG, StringDecoder.decode("BxYOGxgWE1dKV0JCQkJC"));
            } catch (Exception e) {
                Log.d(TAG, StringDecoder.decode("BxYOGxgWE1dKV0FBQUFB"));
                e.toString();
            }
        } catch (Exception e) {
            io.flutter.Log.e(this.TAG, e.getMessage());
        }
    }

    public void getData(String data) {
        try {
            this.data = data;
            // Unlike setData the string goes out unwrapped, so a null data arrives in Dart as null
            // rather than inside a map.
            channel.invokeMethod(StringDecoder.decode("GBkwEgM2GRMFGB4TJwIEHzMWAxY"), data);
        } catch (Exception e) {
            io.flutter.Log.e(TAG, e.getMessage());
        }
    }
}
