/*
 * Answers method calls from Flutter on one channel by matching the method name against decoded
 * constants, one branch per name. Most branches read app state, such as a package identifier from
 * BasicUtils, a code, the application flavor, the SDK level, or static fields of MainActivity and
 * DemoIntentService, and reply with it at once. One branch stores update arguments in instance
 * fields. Two branches drive the push SDK through BasicDataUtil, one to start it and one to set
 * tags. Each call works on the Activity held by the instance that registerWith last installed.
 */
package com.velsania.wikibit.flutter_plugins;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.igexin.sdk.Tag;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.velsania.wikibit.MainActivity;
import com.velsania.wikibit.flutter_plugins.jpush.BasicDataUtil;
import com.velsania.wikibit.flutter_plugins.jpush.service.DemoIntentService;
import com.velsania.wikibit.googlepay.GooglePay3Util;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import protect.strings.StringDecoder;

/**
 * Handles calls on one channel. The static instance is the handler of the latest Activity.
 */
public class AppUpdateChannel implements MethodChannel.MethodCallHandler {
    MethodChannel.Result results;
    /**
     * 更新弹窗传的参数
     */
    private String up_content;
    private String update_now;
    private String new_version;
    private String json;
    private GooglePay3Util googlePay3Util;

    public static String TAG = AppUpdateChannel.class.getSimpleName();

    public static String CHANNEL = StringDecoder.decode("FBgaWQAeHB4VHgNZFhkTBRgeEygWBwcoAgcTFgMSKBQfFhkZEhs");
    static MethodChannel channel;
    public static AppUpdateChannel appUpdateChannel;
    boolean isToast;


    private Activity activity;
    private AppUpdateChannel(Activity activity) {
        this.activity = activity;
    }

    /**
     * The first call registers. A call from a different Activity registers again on its
     * messenger, so the handler keeps the latest activity.
     */
    public static void registerWith(BinaryMessenger messenger, Activity activity) {
        // The channel is rebuilt only when there is no handler yet or the Activity differs, so a
        // second call with the same Activity and a new messenger leaves the channel on the old
        // messenger.
        if (appUpdateChannel == null || appUpdateChannel.activity != activity) {
            channel = new MethodChannel(messenger,CHANNEL);
            appUpdateChannel = new AppUpdateChannel(activity);
            channel.setMethodCallHandler(appUpdateChannel);
        }
    }
    @Override
    public void onMethodCall(final MethodCall call, final MethodChannel.Result result) {
        //获取包区分版本的标识
        if (call.method.equals(StringDecoder.decode("Igc1HhYYBB8e"))) {
            String biaoshi = BasicUtils.GetUpBiaoshi();
            result.success(biaoshi);
            // GetUpBiaoshi runs a second time just for this log line, after the reply has already
            // gone out.
            Log.e(StringDecoder.decode("IzYw"), StringDecoder.decode("SkpKSkpKSkpKSkpKkvrwkM3Qkdfwn9jxSkpKSkpKSko") + BasicUtils.GetUpBiaoshi());
        } else if (call.method.equals(StringDecoder.decode("Agc2BwchEgUEHhgZBA"))) {
            /**
             * 更新
             */
            json = call.argument(StringDecoder.decode("HQQYGQ"));
            // Each argument is read by key. The fields keep the values after the call returns, and
            // the caller gets a null reply without waiting on any further work.
            new_version = call.argument(StringDecoder.decode("GRIAKAESBQQeGBk"));
            update_now = call.argument(StringDecoder.decode("AgcTFgMSKBkYAA"));
            up_content = call.argument(StringDecoder.decode("AgcoFBgZAxIZAw"));
            Log.e(TAG, StringDecoder.decode("SkpKSkpKSkpKSkpKSkpKkP7_kevbk8jWkfbYSkpKSkpKSko") + json);
            result.success(null);

        } else if (call.method.equals(StringDecoder.decode("FgcHNB8WGRkSGw"))) {
            // Replies with the FLAVOR field of the application object that getFXMyApplication
            // returns for the current instance.
            result.success(FXMyApplication.getFXMyApplication(FXMyApplication.getInstance()).FLAVOR);
        } else if (call.method.equals(StringDecoder.decode("EBIDNhkTBRgeEyQDGAUS"))) {
            String code = BasicUtils.GetCode();
            result.success(code);
        }
        else if (StringDecoder.decode("EBIDJBMcIRIFBB4YGQ").equals(call.method)) {
            // The SDK level is sent as a decimal string, such as "33", not as an int, so the Dart
            // side gets a String.
            result.success(String.valueOf(android.os.Build.VERSION.SDK_INT));
        }
        else if (StringDecoder.decode("HhkeAzASAwIe").equals(call.method)) {
            //getui 初始化
            BasicDataUtil.initSdk(activity);
            // The init flag is saved as true only after initSdk has returned. If initSdk throws,
            // the flag stays unset and no reply is sent.
            BasicUtils.SetGetuiInitString(activity,true);
            result.success(true);
        }
        else if (StringDecoder.decode("BBIDAxYQMBIDAh4").equals(call.method)) {
            //getui 打标签
            Map<String, String> tagVale = (Map<String, String>) call.argument(StringDecoder.decode("AxIaBw"));
            List<String> tags = new ArrayList();
            // Only the map values become tags. The keys are only printed. For {"a":"x","b":"y"}
            // two tags named x and y are made, in the map's iteration order, and a repeated value
            // gives a repeated tag.
            Set<Map.Entry<String, String>> entrySet = tagVale.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                System.out.println(StringDecoder.decode("HBIOSlc") + entry.getKey() + StringDecoder.decode("VxYZE1cBFhsCEkpX") + entry.getValue());
                tags.add(entry.getValue());
            }
            // The array is sized from the list, so each slot is filled by the loop below before
            // confirmTags gets it.
            Tag[] tag = new Tag[tags.size()];
            for (int i = 0; i < tags.size(); i++) {
                Tag t = new Tag();
                t.setName(tags.get(i));
                tag[i] = t;
            }
            BasicDataUtil.confirmTags(activity, tag);
            result.success(true);
        }
        else if (StringDecoder.decode("EBIDMBIDAh4HAgQf").equals(call.method)) {
            Map<String, Object> map = new HashMap<>();
            // The static field is read at call time, so the reply holds whatever MainActivity last
            // stored there, wrapped in a one-entry map.
            String payload = MainActivity.payload;
            map.put(StringDecoder.decode("ExYDFg"), payload);
            result.success(map);
        }else if (StringDecoder.decode("EBIDMBIDAh4HAgQfKB4T").equals(call.method)) {
            //获取cid
            String payload = DemoIntentService.push_clientid;
            result.success(payload);
        } else {
            result.notImplemented();
        }
    }
}
