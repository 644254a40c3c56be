/*
 * Connects a Flutter method channel to Android push handling. Calls from Dart are dispatched by
 * method name to handlers that reply through MethodChannel.Result, often only after a Firebase
 * Messaging task completes. Topic subscriptions are stored per FCM token through BasicUtils, as a
 * Gson-serialized list that getAllTags, deleteTags and setTopic share through the listTopic field.
 * Opened notifications reach Dart through the static channel and instance, which registerWith
 * sets. They are delivered only after Dart has sent its ready call, and until then they stay in
 * openNotificationCache.
 */
package com.velsania.wikibit.flutter_plugins.jpush;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.velsania.wikibit.BaseActivity;
import com.velsania.wikibit.util.PinYin;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import protect.strings.StringDecoder;

/**
 * Handles calls arriving on the channel created in registerWith; the constructor stores each new
 * plugin in the static instance field, so the most recently constructed one is what static senders
 * use.
 */
public class JPushPlugin implements MethodChannel.MethodCallHandler {

    private static String TAG = "| JPUSH | Flutter | Android | ";

    public static String CHANNEL = "jpush";
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";


    /**
     * Null until the constructor runs; transmitMessageReceive and transmitNotificationOpen read it
     * to decide whether they can reach Dart.
     */
    public static JPushPlugin instance;
    /**
     * Static, so a second registerWith replaces the channel that every static sender uses.
     */
    public static MethodChannel channel;
    private Activity activity;
    /**
     * Raw JSON payload given at registration; handleOpenClick parses it when Dart sends the
     * matching call.
     */
    private String jpush_data;
    private List<MethodChannel.Result> getRidCache;
    /**
     * transmitNotificationOpen adds every opened-notification map here, and removes one only after
     * invoking Dart with it, so opens that arrive before Dart is ready remain listed.
     */
    static List<Map<String, Object>> openNotificationCache = new ArrayList<>();

    private int sequence;// method channel result sequence
    public final Map<Integer, MethodChannel.Result> callbackMap;

    /**
     * Set by one of Dart's calls in onMethodCall; while it is false, transmitNotificationOpen
     * caches but does not forward.
     */
    private boolean dartIsReady = false;

    /**
     * Creates the channel and its handler together; because the constructor also assigns instance,
     * both statics then refer to the pair built here.
     */
    public static void registerWith(BinaryMessenger messenger, Activity activity,String jpush_data) {
        channel = new MethodChannel(messenger, CHANNEL);
        JPushPlugin instance = new JPushPlugin(activity,jpush_data);
        channel.setMethodCallHandler(instance);
    }

    private JPushPlugin(Activity activity,String jpush_data) {
        this.activity = activity;
        callbackMap = new HashMap<>();
        sequence = 0;
        getRidCache = new ArrayList<>();
        this.jpush_data = jpush_data;
        // Publishing this object here is what lets the static transmit methods find a live plugin.
        instance = this;
    }

    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        Log.i(TAG, call.method);

        if (call.method.equals(StringDecoder.decode("EBIDJxsWAxEYBRohEgUEHhgZ"))) {
            result.success(StringDecoder.decode("NhkTBRgeE1c") + Build.VERSION.RELEASE);
        } else if (call.method.equals(StringDecoder.decode("BBIDAgc"))) {
            // The flag is set on the static instance, which is this object unless another plugin
            // was constructed later.
            instance.dartIsReady = true; // Dart 代码准备好了
            result.success(null);
            return;
        } else if (call.method.equals(StringDecoder.decode("BBIDIxYQBA"))) {
            // The reply goes out before the tag work starts, so Dart returns at once and learns
            // nothing about the asynchronous unsubscribe and resubscribe that follows.
            result.success(null);
            setTags(call, result);
            return;
        } else if (call.method.equals(StringDecoder.decode("FBsSFhkjFhAE")) || call.method.equals(StringDecoder.decode("FhMTIxYQBA")) || call.method.equals(StringDecoder.decode("ExIbEgMSIxYQBA"))) {
            // 不实现
        } else if (call.method.equals(StringDecoder.decode("EBIDNhsbIxYQBA"))) {
            getAllTags(call, result);
        } else if (call.method.equals(StringDecoder.decode("BBIDNhseFgQ"))) {
            result.success(null);
        } else if (call.method.equals(StringDecoder.decode("ExIbEgMSNhseFgQ")) || call.method.equals(StringDecoder.decode("BAMYBycCBB8")) || call.method.equals(StringDecoder.decode("BRIEAhoSJwIEHw"))
                || call.method.equals(StringDecoder.decode("FBsSFgU2Gxs5GAMeER4UFgMeGBkE")) || call.method.equals(StringDecoder.decode("FBsSFgU5GAMeER4UFgMeGBk"))) {
            // 不实现
            return;
        } else if (call.method.equals(StringDecoder.decode("EBIDOxYCGRQfNgcHORgDHhEeFBYDHhgZ"))) {
            getLaunchAppNotification(call, result);
        } else if (call.method.equals(StringDecoder.decode("EBIDJRIQHgQDBRYDHhgZPjM"))) {
            result.success(null);
            return;
        } else if (call.method.equals(StringDecoder.decode("BBIZEzsYFBYbORgDHhEeFBYDHhgZ"))) {
            // 不实现
            return;
        } else if (call.method.equals(StringDecoder.decode("BBIDNRYTEBI"))) {
            setBadge(call, result);
            return;
        } else if (call.method.equals(StringDecoder.decode("HgQ5GAMeER4UFgMeGBkyGRYVGxIT")) || call.method.equals(StringDecoder.decode("GAcSGSQSAwMeGRAEMRgFORgDHhEeFBYDHhgZ"))) {
            // 不实现
            return;
        } else if (call.method.equals(StringDecoder.decode("BRIWEzoSBAQWEBI"))) {
            // Copied to a local and null-checked so handleOpenClick runs only when a payload was
            // supplied at registration; the reply is success either way.
            String s = jpush_data;
            if (s!=null){
                instance.handleOpenClick(s);
            }
            Log.d(TAG,StringDecoder.decode("HQcCBB8oExYDFk1KSko")+jpush_data);
            result.success(null);
            return;
        }  else if (call.method.equals(StringDecoder.decode("ERQaIxgcEhk"))) {
            // No reply is sent here; getFcmToken answers later from the token task callback.
            getFcmToken(call, result);
        }else {
            result.notImplemented();
        }
    }

    /**
     * Answers from the token task: success with the token string, or an error coded getFcmToken
     * carrying the task exception text. The catch handles exceptions thrown while the request is
     * being set up, and answers with an error in that case as well.
     */
    public void getFcmToken(final MethodCall call, final MethodChannel.Result result) {
        Log.d(TAG, StringDecoder.decode("EBIDMRQaIxgcEhmYy-1X"));
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, StringDecoder.decode("MRIDFB8eGRBXMTQ6VwUSEB4EAwUWAx4YGVcDGBwSGVcRFh4bEhM"), task.getException());
                        result.error("getFcmToken", String.valueOf(task.getException()), null);
                        return;
                    }
                    // Get new FCM registration token

                    String token = task.getResult();
                    Log.d(TAG, StringDecoder.decode("ERQaVwMYHBIZV0pX") + token);
                    result.success(token);

                }
            });
        }catch (Exception e){
            Log.d(TAG, StringDecoder.decode("ERQaVwMYHBIZV0pX") + e.getMessage());
            result.error("getFcmToken", e.getMessage(), null);
        }


    }

    /**
     * Uses the static bundle held by BaseActivity; when one is present, the reply is whatever
     * BasicUtils.openIm builds from it, otherwise null.
     */
    private void getLaunchAppNotification(MethodCall call, MethodChannel.Result result) {
        if (BaseActivity.bundle != null) {
            result.success(BasicUtils.openIm(BaseActivity.bundle));
        } else {
            result.success(null);
        }

    }

    /**
     * Expects a map argument and casts its badge entry to Integer before the try, so a value of
     * another type throws here rather than being caught. If the entry is absent, no reply is sent.
     * Provider failures are only logged, and the reply is still true.
     */
    public void setBadge(MethodCall call, MethodChannel.Result result) {

        Log.d(TAG ,StringDecoder.decode("BBIDNRYTEBJNVw") + call.arguments);

        Map<String, Object> arguments = (HashMap<String, Object>) call.arguments();
        Object badge = arguments.get(StringDecoder.decode("FRYTEBI"));
        if (badge != null) {
            int number = (Integer) badge;
            try {
                // Extras for ContentResolver.call: two fixed strings plus the badge count as an
                // int, sent to the provider URI and method name given below.
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode("BxYUHBYQEg"), StringDecoder.decode("FBgaWREPEg4SWREYBRIeEBkSDxQfFhkQEhIOEg"));
                bundle.putString(StringDecoder.decode("FBsWBAQ"), StringDecoder.decode("FBgaWREPEg4SWREYBRIeEBkSDxQfFhkQEhIOElk6Fh4ZNhQDHgEeAw4"));
                bundle.putInt(StringDecoder.decode("FRYTEBIZAhoVEgU"), number);
                activity.getContentResolver().call(Uri.parse(StringDecoder.decode("FBgZAxIZA01YWBQYGlkfAhYAEh5ZFhkTBRgeE1kbFgIZFB8SBVkEEgMDHhkQBFgVFhMQElg")), StringDecoder.decode("FB8WGRASKBUWExAS"), null, bundle);
            } catch (Exception e) {
                Log.e(TAG, StringDecoder.decode("BBIDNRYTEBI5AhpK") + e.getMessage());
            }
            result.success(true);
        }
    }

    /**
     * Posts to the main looper because MethodChannel replies and invocations are made on the
     * platform thread. With a null result and a method name, it invokes that Dart method with the
     * map; in every other case it answers result with the map.
     */
    public void runMainThread(final Map<String, Object> map, final MethodChannel.Result result, final String method) {

        Log.d(TAG, StringDecoder.decode("BQIZOhYeGSMfBRIWE00aFgdXSlc") + map + StringDecoder.decode("WxoSAx8YE1dK") + method);
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
                if (result == null && method!=null) {
                    // 若 result 不存在则调用 dart 的方法 method
                    channel.invokeMethod(method, map);
                } else {
                    result.success(map);
                }
            }
        });
    }


    /**
     * Wraps message and extras in a two-key map and invokes a Dart method on the shared channel.
     * When no plugin exists yet, the message is dropped; unlike notification opens it is neither
     * cached nor gated on dartIsReady.
     */
    static void transmitMessageReceive(String message, Map<String, Object> extras) {
        Log.d(TAG, StringDecoder.decode("AwUWGQQaHgM6EgQEFhASJRIUEh4BElcaEgQEFhASSg") + message + StringDecoder.decode("Eg8DBRYESg") + extras);
        if (instance == null) {
            // 尚未初始化，忽略
        } else { // 正常使用
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(StringDecoder.decode("GhIEBBYQEg"), message);
            map.put(StringDecoder.decode("Eg8DBRYE"), extras);
            channel.invokeMethod(StringDecoder.decode("GBklEhQSHgESOhIEBBYQEg"), map);
        }
    }

    /**
     * Caches the map first, then forwards it only when a plugin exists and Dart has reported
     * ready. remove relies on Map equality, so it drops the first cached map whose title, alert
     * and extras are equal, not necessarily this exact object.
     */
    public static void transmitNotificationOpen(String title, String alert, Map<String, Object> extras) {


        Log.d(TAG, StringDecoder.decode("AwUWGQQaHgM5GAMeER4UFgMeGBk4BxIZVwMeAxsSSg") + title + StringDecoder.decode("FhsSBQNK") + alert + StringDecoder.decode("Eg8DBRYESg") + extras);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(StringDecoder.decode("Ax4DGxI"), title);
        map.put(StringDecoder.decode("FhsSBQM"), alert);
        map.put(StringDecoder.decode("Eg8DBRYE"), extras);
        JPushPlugin.openNotificationCache.add(map);

        String logTag = StringDecoder.decode("PScCBB8nGwIQHhk");
        if (JPushPlugin.instance == null) {
            Log.d(logTag, StringDecoder.decode("Ax8SVx4ZBAMWGRQSVx4EVxkCGxs"));
            return;
        }
        if (JPushPlugin.instance.dartIsReady) {
            Log.d(logTag, StringDecoder.decode("HhkEAxYZFBJZExYFAz4EJRIWEw5XHgRXAwUCEg"));
            channel.invokeMethod(StringDecoder.decode("GBk4BxIZORgDHhEeFBYDHhgZ"), map);
            JPushPlugin.openNotificationCache.remove(map);
        }
    }


    /**
     * Parses the payload with optString and optInt, so missing keys give empty strings or 0.
     * Title, content and the wrapped extras go to transmitNotificationOpen. An empty payload, or
     * text that is not a JSON object, returns after logging.
     */
    public void handleOpenClick(String jpush_data) {
        String separator = StringDecoder.decode("fQ");

        Log.d(TAG, StringDecoder.decode("kOPfkf_AkPXOkvDMkf7kksv3k83xnvftkOjS"));

        if (jpush_data == null) {
            jpush_data = null;
        }

        Log.w(TAG, StringDecoder.decode("GgQQVxQYGQMSGQNXHgRX") + jpush_data);
        if (TextUtils.isEmpty(jpush_data))
            return;
        JSONObject jsStr;
        try {
            jsStr = new JSONObject(jpush_data);
        } catch (JSONException e) {
            Log.w(TAG, StringDecoder.decode("BxYFBBJXGRgDHhEeFBYDHhgZVxIFBRgF"));
            return;
        }
        String msgId = jsStr.optString(StringDecoder.decode("GgQQKB4T"));
        // The byte cast keeps only the low 8 bits before getPushSDKName maps the value; for
        // example 264 becomes 8, and a missing key gives 0, which falls to the default name.
        byte whichPushSDK = (byte) jsStr.optInt(StringDecoder.decode("BRgaKAMOBxI"));
        String title = jsStr.optString(StringDecoder.decode("GSgDHgMbEg"));
        String content = jsStr.optString(StringDecoder.decode("GSgUGBkDEhkD"));
        String extras = jsStr.optString(StringDecoder.decode("GSgSDwMFFgQ"));

        // Labelled summary of the parsed fields, with getPushSDKName turning the SDK byte into a
        // name.
        StringBuilder notification = new StringBuilder()
                .append(StringDecoder.decode("GgQQPhNN")).append(msgId).append(separator)
                .append(StringDecoder.decode("Ax4DGxJN")).append(title).append(separator)
                .append(StringDecoder.decode("FBgZAxIZA00")).append(content).append(separator)
                .append(StringDecoder.decode("Eg8DBRYETQ")).append(extras).append(separator)
                .append(StringDecoder.decode("BxsWAxEYBRpN")).append(getPushSDKName(whichPushSDK));

        transmitNotificationOpen(title, content, getNotificationExtras(extras));
    }

    /**
     * The extras stay as raw JSON text, stored unparsed as the single value of a one-entry map
     * under a fixed key.
     */
    public Map<String, Object> getNotificationExtras(String extra) {
        Log.d(TAG, "");
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put(StringDecoder.decode("FBlZHQcCBB9ZFhkTBRgeE1kyLyMlNg"), extra);
        return extraMap;
    }


    /**
     * Tags are replaced by deleting, then subscribing: deleteTags unsubscribes every stored topic
     * and then calls setTopic with this same call, whose arguments become the new topic list.
     */
    private void setTags(MethodCall call, MethodChannel.Result result) {
        deleteTags(call, result);
    }

    /**
     * Counts finished unsubscribe callbacks in the current deleteTags run; deleteTags resets it to
     * 0 at its start.
     */
    int unsubscribeCount = 0;
    /**
     * In-memory topic names shared by getAllTags, deleteTags and setTopic, and serialized with
     * Gson for BasicUtils.saveTopic; it is changed from task callbacks.
     */
    private List<String> listTopic = new ArrayList<>();

    /**
     * Loads the topic JSON stored for the current token and parses it into a string list. The
     * reply is a map holding that list under one key, or an empty map when nothing is stored. A
     * failed token task gets an error coded getAllTags.
     */
    private void getAllTags(MethodCall call, MethodChannel.Result result) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, StringDecoder.decode("MRIDFB8eGRBXMTQ6VwUSEB4EAwUWAx4YGVcDGBwSGVcRFh4bEhM"), task.getException());
                    result.error("getAllTags", String.valueOf(task.getException()), null);
                    return;
                }
                String token = task.getResult();
                String topic = BasicUtils.getTopic(activity.getApplicationContext(), token);
                List<String> date = new Gson().fromJson(topic, new TypeToken<List<String>>() {}.getType());
                Map<String, Object> map = new HashMap<>();
                // listTopic is overwritten by the stored list, and the reply map holds listTopic
                // itself rather than a copy.
                listTopic.clear();
                if (date != null && date.size() > 0) {
                    listTopic.addAll(date);
                    List<String> tags = listTopic;
                    map.put(StringDecoder.decode("AxYQBA"), tags);
                    result.success(map);
                } else {
                    result.success(map);
                }

            }
        });


    }

    /**
     * Treats the arguments as a list of topic names and appends a fixed entry. It subscribes to
     * each name except one excluded value, using its PinYin.getPinYin form. Each successful
     * subscription adds the original name to listTopic if absent and saves the whole list under
     * the current token. This method never answers result.
     */
    private void setTopic(MethodCall call, MethodChannel.Result result) {
        try {
            // Arguments that are not a list throw here; the outer catch only logs them, and an
            // absent list becomes empty, so only the fixed entry is subscribed.
            List<String> topics = (List<String>) call.arguments();
            if (topics == null) {
                topics = new ArrayList<>();
            }
            topics.add(StringDecoder.decode("Njs7"));
            for (final String value : topics) {
                if (!StringDecoder.decode("k8jqkOLukuvHkur3").equals(value)) {
                    final String pinying = PinYin.getPinYin(value);
                    FirebaseMessaging.getInstance().subscribeToTopic(pinying)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    String msg = StringDecoder.decode("MTQ6kfnfnvf2V5_Z1Z7v8pLTxp_D0g");
                                    if (task.isSuccessful()) {
                                        msg = StringDecoder.decode("MTQ6kfnfnvf2V5_Z1Z7v8pH_55L96A");
                                        // The scan keeps listTopic free of duplicate names. It
                                        // compares original names, not pinyin forms, so two names
                                        // with the same pinyin are kept as separate entries.
                                        boolean contain = false;
                                        if (listTopic != null && listTopic.size() > 0) {
                                            for (String s : listTopic) {
                                                if (value.equals(s)) {
                                                    contain = true;
                                                }
                                            }
                                        }
                                        if (!contain) {
                                            listTopic.add(value);

                                        }

                                        // Every successful subscription saves the full list again;
                                        // with several topics the save that runs last decides what
                                        // is stored.
                                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                                            @Override
                                            public void onComplete(Task<String> task) {
                                                if (!task.isSuccessful()) {
                                                    Log.w(TAG, StringDecoder.decode("MRIDFB8eGRBXMTQ6VwUSEB4EAwUWAx4YGVcDGBwSGVcRFh4bEhM"), task.getException());
                                                    return;
                                                }
                                                String token = task.getResult();

                                                String string = new Gson().toJson(listTopic);
                                                BasicUtils.saveTopic(activity.getApplicationContext(), token, string);
                                            }
                                        });

                                    }
                                    Log.d(TAG, msg + StringDecoder.decode("SkpKSko") + value + StringDecoder.decode("Sko") + pinying);
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    Log.w(TAG, "subscribeToTopic failed: " + pinying, e);
                                }

                            }).addOnCanceledListener(new OnCanceledListener() {
                        @Override
                        public void onCanceled() {
                            Log.w(TAG, "subscribeToTopic canceled: " + pinying);
                        }
                    });

                }

            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * Copies the topic list stored for the current token into listTopic and unsubscribes each
     * entry's pinyin form. Successful unsubscribes remove their name, and once unsubscribeCount
     * reaches the stored size, setTopic runs with the original call. For example, with a stored
     * list of a and b where only b fails, the count still reaches 2, so setTopic runs with b still
     * listed.
     */
    private void deleteTags(MethodCall call, MethodChannel.Result result) {
        try {
            unsubscribeCount = 0;//当前取消数量
            // Cleared before the token request so names from an earlier run are not merged with
            // the stored list.
            listTopic.clear();
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, StringDecoder.decode("MRIDFB8eGRBXMTQ6VwUSEB4EAwUWAx4YGVcDGBwSGVcRFh4bEhM"), task.getException());
                        return;
                    }
                    String token = task.getResult();
                    String topic = BasicUtils.getTopic(activity.getApplicationContext(), token);
                    List<String> date = new Gson().fromJson(topic, new TypeToken<List<String>>() {}.getType());
                    // With nothing stored there is nothing to unsubscribe, so the new topics are
                    // subscribed at once.
                    if (date == null || date.size() <= 0) {
                        setTopic(call, result);
                        return;
                    }
                    listTopic.addAll(date);

                    for (final String topics : date) {
                        final String pinying = PinYin.getPinYin(topics);
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(pinying)
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                        // Incremented for every outcome, because completion
                                        // listeners fire on both success and failure; counting
                                        // only successes would stop setTopic from running after
                                        // any failed unsubscribe.
                                        unsubscribeCount++;

                                        String msg = StringDecoder.decode("MTQ6kfnfnvf2V5L44ZHB_5_Z1Z7v8leS08afw9I");
                                        if (task.isSuccessful()) {
                                            listTopic.remove(topics);
                                            msg = StringDecoder.decode("MTQ6kfnfnvf2V5L44ZHB_5_Z1Z7v8ldXkf_nkv3o");
                                        }

                                        Log.d(TAG, msg + StringDecoder.decode("SkpKSko") + topics + StringDecoder.decode("Sko") + pinying);

                                        // Compared with the size of the stored list read above,
                                        // not with listTopic, which shrinks as unsubscribes
                                        // succeed.
                                        if (unsubscribeCount >= date.size()) {//循环取消完成
                                            setTopic(call, result);
                                        }
                                    }
                                })
                                .addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        Log.d(TAG, StringDecoder.decode("SkpKSko") + e.toString() + StringDecoder.decode("Sko") + pinying);
                                    }

                                });
                    }

                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    /**
     * 将离线推送平台类型转为名字
     */
    public String getPushSDKName(byte pushSDK) {
        // Starts from a fallback name. Cases 1 to 6 and 8 replace it with a per-platform name, and
        // 7 or any other value keeps the fallback, including the 0 that a missing key produces.
        String name = StringDecoder.decode("HQcCBB8");
        switch (pushSDK) {
            case 1:
                name = StringDecoder.decode("Dx4WGBoe");
                break;
            case 2:
                name = StringDecoder.decode("HwIWABIe");
                break;
            case 3:
                name = StringDecoder.decode("GhIeDQI");
                break;
            case 4:
                name = StringDecoder.decode("GAcHGA");
                break;
            case 5:
                name = StringDecoder.decode("AR4BGA");
                break;
            case 6:
                name = StringDecoder.decode("FgQCBA");
                break;
            case 8:
                name = StringDecoder.decode("ERQa");
                break;
            default:
                break;
        }
        return name;
    }
}
