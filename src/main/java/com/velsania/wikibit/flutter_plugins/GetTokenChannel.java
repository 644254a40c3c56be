/*
 * Answers Flutter requests for push tokens on one channel. One method asks
 * BaseActivity.mainActivity for a token and replies later from its callback. The other replies at
 * once with BasicUtils.fcmToken. Both send an empty string in place of a null or empty token. Any
 * exception is caught and returned to Flutter as an error reply.
 */
package com.velsania.wikibit.flutter_plugins;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.velsania.wikibit.BaseActivity;
import com.velsania.wikibit.GetHWToken;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import protect.strings.StringDecoder;

public class GetTokenChannel implements MethodChannel.MethodCallHandler {
    /**
     * The tag takes AppUpdateChannel's simple name, so this class logs under that name.
     */
    public static String TAG = AppUpdateChannel.class.getSimpleName();
    public static String CHANNEL = StringDecoder.decode("FBgaWQAeHB4VHgNZEBIDIxgcEhk");
    static MethodChannel channel;
    private Activity activity;
    /**
     * This static instance also serves as the record that registerWith checks for the current
     * activity.
     */
    public static GetTokenChannel appUpdateChannel;

    private GetTokenChannel(Activity activity){
        this.activity = activity;
    }

    /**
     * The first call registers a handler. A call from a different activity registers again on its
     * messenger, so the latest activity and channel are kept.
     */
    public static void registerWith(BinaryMessenger messenger, Activity activity) {
        if (appUpdateChannel == null || appUpdateChannel.activity != activity) {
            channel = new MethodChannel(messenger, CHANNEL);
            appUpdateChannel = new GetTokenChannel(activity);
            channel.setMethodCallHandler(appUpdateChannel);
        }


    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // An exception is logged and sent back to the caller as an error reply.
        try {
            if (methodCall.method.equals(StringDecoder.decode("HwIWABIeIxgcEhk"))) {
                // The reply is deferred until the callback fires. If BaseActivity.mainActivity is
                // null, the NullPointerException is caught below and sent as an error.
                BaseActivity.mainActivity.getToken(new GetHWToken() {
                    @Override
                    public void huaiWeiToken(String token) {
                        result.success(TextUtils.isEmpty(token) ? "" : token);
                    }
                });
            }else if (methodCall.method.equals(StringDecoder.decode("ERQaIxgcEhk"))){
                // A null or empty stored token is sent as "".
                result.success(TextUtils.isEmpty(BasicUtils.fcmToken) ? "" : BasicUtils.fcmToken);
            }else {
                result.notImplemented();
            }
        }catch (Exception e){
            result.error("ERROR", e.getMessage(), null);
            Log.e(TAG, e.getMessage());
        }
    }
}
