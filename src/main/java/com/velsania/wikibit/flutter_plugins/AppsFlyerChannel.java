/*
 * Sends two Flutter calls to AppsFlyerLib: one logs a named event with a value map, and the other
 * starts the SDK with the Activity. registerWith sets the out-of-store value before any call can
 * arrive. Unlike AppUpdateChannel, it replaces the static channel and makes a new handler each
 * time it is called.
 */
package com.velsania.wikibit.flutter_plugins;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;

import io.flutter.Log;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import protect.strings.StringDecoder;

public class AppsFlyerChannel implements MethodChannel.MethodCallHandler {
    static MethodChannel channel;
    public static String TAG = PayChannel.class.getSimpleName();
    public static String CHANNEL = StringDecoder.decode("FgcHBBEbDhIF");
    private Activity activity;

    private AppsFlyerChannel(Activity activity) {
        this.activity = activity;
    }

    public static void registerWith(BinaryMessenger messenger, Activity activity) {
        channel = new MethodChannel(messenger, CHANNEL);
        AppsFlyerChannel channel1 = new AppsFlyerChannel(activity);
        channel.setMethodCallHandler(channel1);
        // Runs once per registration, before the handler can receive the start call.
        AppsFlyerLib.getInstance().setOutOfStore(StringDecoder.decode("DR4dHigGAhMWGA"));
    }

    @Override
    public void onMethodCall(final MethodCall call, final MethodChannel.Result result) {
        if (call.method.equals(StringDecoder.decode("AwUWFBwSARIZAw"))) {
            // The event name and value map come straight from the call arguments and go to
            // logEvent as they are.
            String event = call.argument(StringDecoder.decode("EgESGQM"));
            Map eventValue = call.argument(StringDecoder.decode("ARYbAhIE"));
            // The listener only logs success or error. The Dart caller gets a null reply at once,
            // not the outcome.
            AppsFlyerLib.getInstance().logEvent(
                    activity.getApplicationContext(),
                    event,
                    eventValue,
                    new AppsFlyerRequestListener() {
                        @Override
                        public void onSuccess() {
                            Log.e(TAG, StringDecoder.decode("SkpKSkpKSkpKSkpKSkpKSkpKSkpKSkpKSkpKSkoYGSQCFBQSBARK"));
                        }
                        @Override
                        public void onError(int i, String s) {
                            Log.e(TAG, StringDecoder.decode("SkpKSkpKSkpKSkpKSkpKSkpKSkpKSkpKSkpKSkoYGTIFBRgFSg"));
                        }
                    }
            );
        } else if (call.method.equals(StringDecoder.decode("HhkeAzYZEyQDFgUD"))) {
            // Starts the SDK with the Activity this handler was built with.
            AppsFlyerLib.getInstance().start(activity);
        } else {
            result.notImplemented();
            // Returning here stops the shared success reply below. Without it, the result would
            // get two replies, and Flutter rejects a second reply.
            return;
        }
        // A single reply covers both handled branches. It is sent before AppsFlyer reports success
        // or failure.
        result.success(null);
    }
}
