/*
 * Runs a third-party social login for Dart. For its one recognised method, onMethodCall fetches a
 * named platform from ShareSDK, hands the SDK the Activity, attaches an anonymous
 * PlatformActionListener and calls showUser to authorise and load the user profile. That listener
 * completes the Dart call with a map of user id, icon and name on success, or an error reply on
 * cancel or failure, each posted with runOnUiThread so the Result is completed on the main thread.
 * The class's own listener methods only show toasts and are separate from the listener attached
 * here.
 */
package com.velsania.wikibit.flutter_plugins;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.vallatec.fx_hang_qing_library.util_tool.ToastUtil;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import protect.strings.StringDecoder;

public class ShareChannel implements MethodChannel.MethodCallHandler, PlatformActionListener {

    static MethodChannel channel;
    public static String TAG = PayChannel.class.getSimpleName();
    /**
     * Decoded when the class loads; it must match the channel name used on the Dart side.
     */
    public static String CHANNEL = StringDecoder.decode("FBgaWQAeHB4VHgNZBB8WBRI");

    private Activity activity;

    private ShareChannel(Activity activity) {

        this.activity = activity;
    }

    public static void registerWith(BinaryMessenger messenger, Activity activity) {
        channel = new MethodChannel(messenger, CHANNEL);
        ShareChannel messageChannel = new ShareChannel(activity);
        channel.setMethodCallHandler(messageChannel);
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Any other method name is reported as not implemented.
        if (methodCall.method.equals(StringDecoder.decode("Ox4ZEigbGBAeGQ"))) {
            // A fresh listener is attached on every call, and it captures this call's Result.
            Platform wb = ShareSDK.getPlatform(StringDecoder.decode("Ox4ZEg"));
            // setActivity runs before showUser so the SDK already holds the Activity when
            // authorisation starts.
            ShareSDK.setActivity(activity);
            wb.setPlatformActionListener(new PlatformActionListener() {
                // On cancel an error reply is sent back, so the Dart call completes.
                @Override
                public void onCancel(Platform platform, int action) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                result.error("CANCELLED", "Login cancelled", null);
                            }
                        }
                    });
                }

                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> platformData) {
                    // The profile fields are read from the platform's local record; only the icon,
                    // id and name go into the reply.
                    PlatformDb db = platform.getDb();
                    db.getToken();
                    db.getUserGender();
                    String userIcon = db.getUserIcon();
                    String userId = db.getUserId();
                    String userName = db.getUserName();

                    // Keys are decoded strings that the Dart side reads; any field the SDK leaves
                    // null is still put in the map as null.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(StringDecoder.decode("IgQSBT4T"), userId);
                    map.put(StringDecoder.decode("PhQYGQ"), userIcon);
                    map.put(StringDecoder.decode("ORYaEg"), userName);

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                result.success(map);
                            }
                        }
                    });
                }

                // Errors are printed and sent back to the Dart call as an error reply.
                @Override
                public void onError(Platform platform, int action, Throwable throwable) {
                    throwable.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                result.error("ERROR", String.valueOf(throwable), null);
                            }
                        }
                    });
                }
            });

            wb.showUser(null);//授权并获取用户信息
        } else {
            result.notImplemented();
        }
    }

    /**
     * Toast-only callbacks from the class itself; the login in onMethodCall reports through its
     * own anonymous listener instead.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        ToastUtil.showToast(activity, StringDecoder.decode("kv_xk83ckvjhkcH_"));
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> platformData) {
        ToastUtil.showToast(activity, StringDecoder.decode("kv_xk83ckf_nkv3o"));
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        ToastUtil.showToast(activity, StringDecoder.decode("kv_xk83cktPGn8PS"));
    }

}
