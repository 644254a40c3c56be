/*
 * Receives method calls from Flutter on one MethodChannel and hands each one, by method name, to
 * native helpers. These cover preference writes through BasicUtils and UserController, locale
 * queries, an update check, captcha and third-party login flows, dialogs, badge counts and
 * launcher-component switches. registerWith must run first, because it creates the static channel
 * that both onMethodCall and the main-thread handler use to reply or to push events back to Dart.
 * The update path is split: upApp sends an asynchronous request, and handler parses the response
 * into shengji_entity. A later dialog call then reads that field together with list and TRANSLATE,
 * which earlier channel calls fill.
 */
package com.velsania.wikibit.flutter_plugins;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.os.ConfigurationCompat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.mob.MobSDK;
import com.sydedex.chat.IMOkHttpRequestManager;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.vallatec.fx_hang_qing_library.controller.UserController;
import com.vallatec.fx_hang_qing_library.controller.language.MultiLanguageUtil;
import com.vallatec.fx_hang_qing_library.entity.international_my.NewUser;
import com.vallatec.fx_hang_qing_library.entity.my.UpdateEntity;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.vallatec.fx_hang_qing_library.util_tool.LanguageUtils;
import com.vallatec.fx_hang_qing_library.util_tool.MyBasic;
import com.vallatec.fx_hang_qing_library.util_tool.UrlUtil;
import com.vallatec.fx_hang_qing_library.util_tool.mydialog.UpdateVersionDialog;
import com.velsania.wikibit.App;
import com.velsania.wikibit.R;
import com.velsania.wikibit.geetest.Ap1Entity;
import com.velsania.wikibit.geetest.GeetestProxy;
import com.velsania.wikibit.geetest.MyRunnable;
import com.braredex.foreignexchangeeye.view.zidingyi_view.TongzhiDialog;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import protect.strings.StringDecoder;

/**
 * Bridges calls from a Flutter MethodChannel to native login, language, update and push helpers.
 * One instance per Activity; the latest is kept in static fields so the handler below can reach
 * the channel.
 */
public class LoginChannel implements MethodChannel.MethodCallHandler {
    public static String TAG = LoginChannel.class.getSimpleName();
    /**
     * Decoded once when the class loads; Flutter routes a message to this handler only when it is
     * sent on a channel of the same name over the bound messenger.
     */
    public static String CHANNEL = StringDecoder.decode("FBgaWQAeHB4RD1kbGBAeGToWGRYQEgU");
    /**
     * Replaced on each rebinding in registerWith, together with channel; every invokeMethod in
     * this class goes through the static channel, so events reach whichever messenger was bound
     * last.
     */
    public static LoginChannel loginChannel;
    public static MethodChannel channel;
    /**
     * Static, so it outlives each instance; one channel method replaces its contents and the
     * dialog branch passes it to UpdateVersionDialog.
     */
    public static HashMap<String, String> TRANSLATE = new HashMap<>();
    private final Activity activity;
    /**
     * Stays null until the update-check branch runs; that branch sets an empty list when the
     * argument is absent, and the dialog branch passes the list on.
     */
    private List<String> list;
    /**
     * Bound to the main looper, so channel.invokeMethod runs on the platform thread that Flutter
     * requires, even though the response from upApp arrives asynchronously. msg.what carries the
     * code passed to upApp: 2 reports an outcome to Dart in every case, while 74 reports only a
     * newer version.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Each path through this case sends exactly one event unless an exception is
                    // thrown: the newer-version event when the server version beats the installed
                    // one, and the other event in every remaining case, including an unsuccessful
                    // response, a null result or a null version.
                    case 2:
                        try {

                            String toString = msg.obj.toString();
                            Gson gson = new Gson();

                            // Kept in the field so that the dialog branch can read the result
                            // later; each response overwrites it.
                            shengji_entity = gson.fromJson(toString, UpdateEntity.class);
                            boolean succeed = shengji_entity.getData().isSucceed();
                            if (succeed) {

                                if (shengji_entity.getData().getResult() == null) {
                                    channel.invokeMethod(StringDecoder.decode("GhIDHxgTKAMYBBYD"), StringDecoder.decode("ExYDFg"));
                                    return;
                                }
                                if (shengji_entity.getData().getResult().getVersion() != null) {

                                    // Both sides are parsed as integers from the strings the two
                                    // MyBasic helpers return. A non-numeric string throws
                                    // NumberFormatException, the catch below takes it, and no
                                    // event is sent.
                                    int phone_version_value = Integer.parseInt(MyBasic.GetDeleteShort(shengji_entity.getData().getResult().getVersion()));
                                    int app_version_value = Integer.parseInt(MyBasic.getAppInfo(activity));
                                    // The test is strictly greater, so equal values take the else
                                    // branch; for example, 210 against 210 sends the not-newer
                                    // event.
                                    if (phone_version_value > app_version_value) {
                                        channel.invokeMethod(StringDecoder.decode("GhIDHxgTKAIHExYDFg"), StringDecoder.decode("ExYDFg"));

                                    } else {
                                        channel.invokeMethod(StringDecoder.decode("GhIDHxgTKAMYBBYD"), StringDecoder.decode("ExYDFg"));
                                    }

                                } else {
                                    channel.invokeMethod(StringDecoder.decode("GhIDHxgTKAMYBBYD"), StringDecoder.decode("ExYDFg"));

                                }
                            } else {
                                channel.invokeMethod(StringDecoder.decode("GhIDHxgTKAMYBBYD"), StringDecoder.decode("ExYDFg"));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    // Silent variant of case 2: nothing is sent unless a newer version is found.
                    case 74:
                        try {
                            // While the dialog created by the dialog branch is on screen, the
                            // response is dropped before parsing, so shengji_entity keeps the
                            // result that dialog is showing.
                            if (updateVersionDialog != null && updateVersionDialog.isShowing()) {
                                return;
                            }
                            String data = msg.obj.toString();
                            Gson gson = new Gson();
                            shengji_entity = gson.fromJson(data, UpdateEntity.class);
                            if (shengji_entity.getData().isSucceed()) {
                                if (shengji_entity.getData().getResult() == null) {
                                    return;
                                }
                                if (shengji_entity.getData().getResult().getVersion() != null) {
                                    int phone_version_value = Integer.parseInt(MyBasic.GetDeleteShort(shengji_entity.getData().getResult().getVersion()));
                                    int app_version_value = Integer.parseInt(MyBasic.getAppInfo(activity));
                                    if (phone_version_value > app_version_value) {
                                        channel.invokeMethod(StringDecoder.decode("GhIDHxgTKAIHExYDFg"), StringDecoder.decode("ExYDFg"));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private UpdateVersionDialog updateVersionDialog;
    private UpdateEntity shengji_entity;

    /**
     * Private, so every instance comes from registerWith, which also wires the instance to the
     * channel.
     */
    private LoginChannel(Activity activity) {
        this.activity = activity;
    }

    /**
     * The first call creates the channel and handler. A call from a different Activity creates
     * them again on its messenger, so the latest Activity is the one bound.
     */
    public static void registerWith(BinaryMessenger binaryMessenger, Activity activity) {
        // The Activity is compared by identity. A new Activity instance, even of the same class,
        // rebinds, while a repeat call with the same instance keeps the existing channel even if a
        // different messenger is passed.
        if (loginChannel == null || loginChannel.activity != activity) {
            channel = new MethodChannel(binaryMessenger, CHANNEL);
            loginChannel = new LoginChannel(activity);
            channel.setMethodCallHandler(loginChannel);
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // The branches compare call.method with decoded names in order; the first match handles
        // the call, and an unmatched name reaches notImplemented at the end.
        if (call.method.equals(StringDecoder.decode("GhIDHxgTKDQfFhkQEhM7FhkQAhYQEg"))) {
            Log.i(StringDecoder.decode("IxIEAw"), StringDecoder.decode("SkpKSkpKSkpKERERSkpaSlpKWpHq0pPN8UpKSg"));
            String language_type = call.argument(StringDecoder.decode("OxYZEAIWEBI5FhoS"));
            String language = call.argument(StringDecoder.decode("GxYZEAIWEBI0GBMS"));
            String countryZipCode = call.argument(StringDecoder.decode("FBgCGQMFDjQYExI"));
            // The language is applied only when both the type and the language value are
            // non-empty; the country code is stored separately, so either one can be set without
            // the other.
            if (!TextUtils.isEmpty(language_type)) {
                if (!TextUtils.isEmpty(language)) {
                    setLanguage(language_type, language);
                }
            }
            if (!TextUtils.isEmpty(countryZipCode))
                BasicUtils.SetCountryString(activity.getApplicationContext(), countryZipCode);

            result.success(null);

        } else if (call.method.equals(StringDecoder.decode("GhIDHxgTKAQWARIiBBIFPhkRGA"))) {
            // The logged-in flag is set before the profile is stored; every profile field is
            // copied directly from a call argument.
            UserController.setNewUserLogin(activity, true);
            NewUser newUser = new NewUser();
            newUser.setAreaCode((String) call.argument(StringDecoder.decode("FgUSFjQYExI")));
            newUser.setAvatar((String) call.argument(StringDecoder.decode("FgEWAxYF")));
            newUser.setEmail((String) call.argument(StringDecoder.decode("EhoWHhs")));
            // This argument is converted with toString(), so a numeric value is stored as its
            // text; the argument must be present, because null throws NullPointerException here.
            newUser.setIdentity(call.argument(StringDecoder.decode("HhMSGQMeAw4")).toString());
            newUser.setUserId(((String) call.argument(StringDecoder.decode("AgQSBT4T"))));
            newUser.setMdp(((String) call.argument(StringDecoder.decode("GhMH"))));
            newUser.setPhone(((String) call.argument(StringDecoder.decode("Bx8YGRI"))));
            newUser.setAreaFlag(((String) call.argument(StringDecoder.decode("FgUSFjEbFhA"))));
            UserController.setNewBDUserInfo(activity, newUser);
            result.success(null);
        } else if (call.method.equals(StringDecoder.decode("GhIDHxgTKBsYEDgCAw"))) {
            // Sets the flag from the login branch back to false; this branch writes nothing else.
            UserController.setNewUserLogin(activity, false);
            result.success(null);
        } else if (call.method.equals(StringDecoder.decode("GhIDHxgTKBQfEhQcNgcHIgcTFgMS"))) {
            String name = call.argument(StringDecoder.decode("Aw4HEg"));
            String vercode = call.argument(StringDecoder.decode("BAMYBRYQEigcEg4oAxIEAyESBQQeGBk"));
            BasicUtils.setVercodeString(activity, vercode);
            list = call.argument(StringDecoder.decode("Gx4EAw")) == null ? new ArrayList<>() : (List<String>) call.argument(StringDecoder.decode("Gx4EAw"));
            // name picks the handler code: one value runs the silent check (74) and the other the
            // reporting check (2). Any other name stores the version code and list and starts no
            // request.
            if (StringDecoder.decode("Rg").equals(name)) {
                upApp(74);
            } else if (StringDecoder.decode("RQ").equals(name)) {
                upApp(2);
            }
            // Replies at once; the outcome of the check reaches Dart later through
            // channel.invokeMethod from handler, not through this result.
            result.success(null);
        } else if (call.method.equals(StringDecoder.decode("GhIDHxgTKAMYFgQDKBMWAxY"))) {
            String string = call.argument(StringDecoder.decode("AxgEFgM"));
            DUtils.toastShow(string);
            result.success(null);
        } else if (call.method.equals(StringDecoder.decode("GhIDHxgTKAIHKBMWAxY"))) {
            String title = call.argument(StringDecoder.decode("GRIAKAESBQQeGBk"));
            String updateconten = call.argument(StringDecoder.decode("Gx4dHigCBxMWAxY"));
            String ok = call.argument(StringDecoder.decode("EgUFGA"));
            // Stored in the field that case 74 tests. It
            // reads shengji_entity, so it throws here if no update check has stored a result.
            updateVersionDialog = new UpdateVersionDialog(activity, R.style.song_option_dialog, shengji_entity.getData().getResult(), TRANSLATE, list);

            // new Handler() binds to the calling thread's looper, which for channel calls is the
            // main thread. The 10 ms post means result.success below runs before the dialog is
            // shown.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {

                        updateVersionDialog.setCancelable(false);
                        updateVersionDialog.setCanceledOnTouchOutside(false);
                        // A forced update also hides the cancel option, on top of the back-press
                        // and outside-touch dismissal already turned off above.
                        if (shengji_entity.getData().getResult().isIsForce())
                            updateVersionDialog.hideCancelMemu();
                        updateVersionDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 10);
            result.success(null);
        } else if (call.method.equals(StringDecoder.decode("GhIDHxgTKBASAygbGBQWGygFEhAeGBk"))) {
            Log.i(StringDecoder.decode("IxIEAw"), StringDecoder.decode("SkpKSkpKSkpKSkpKShMTExNaSlpKWkpFRUVFRUVFRUVFRUVFRUVF"));
            // The country comes from the system locale; one decoded value is swapped for another
            // before the reply, and every other value passes through unchanged.
            String countryZipCode = getCountryZipCode(App.getContext());
            if (countryZipCode.equals(StringDecoder.decode("MDU"))) {
                countryZipCode = StringDecoder.decode("Ijw");
            }
            if (result != null) {
                result.success(countryZipCode);
            }
        } else if (call.method.equals(StringDecoder.decode("GhIDHxgTKAQSAygQAygUFgcDFB8WKAUSEB4EAxIF"))) {
            String gt = call.argument(StringDecoder.decode("EAM"));
            String challenge = call.argument(StringDecoder.decode("FB8WGxsSGRAS"));
            String success = call.argument(StringDecoder.decode("BAIUFBIEBA"));
            String language = call.argument(StringDecoder.decode("GxYZEAIWEBI0GBMS"));
            // Unboxed straight into int, so this argument must be present; it is compared with 1
            // to give a boolean, as is new_success below.
            int offline = call.argument(StringDecoder.decode("HgQ0Hx4ZFg"));
            String language_type = call.argument(StringDecoder.decode("GxYZEAIWEBI5FhoS"));
            int new_success = call.argument(StringDecoder.decode("GRIAKBQWBwMUHxY"));
            if (!TextUtils.isEmpty(language_type)) {
                if (!TextUtils.isEmpty(language)) {
                    setLanguage(language_type, language);
                }
            }
            // Builds the captcha parameters, then serialises them with fastjson, parses them back
            // and serialises again to get the JSON string passed to GeetestProxy.
            Ap1Entity.DataDTO.ResultDTO ap1 = new Ap1Entity.DataDTO.ResultDTO();
            ap1.setGt(gt);
            ap1.setChallenge(challenge);
            ap1.setNewCaptcha(new_success == 1);
            // success arrives as a string and is parsed to an int; a non-numeric value throws
            // NumberFormatException before the flow starts.
            ap1.setSuccess(Integer.parseInt(success));
            String jsonString = JSONObject.toJSONString(ap1);
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            String s = JSONObject.toJSONString(jsonObject);

            GeetestProxy geetestProxy = new GeetestProxy(activity, language);
            geetestProxy.Is_flutter_data(s, offline == 1);
            // The reply is sent from the callbacks, not at the end of this branch, so Dart waits
            // until the flow reports either a plain outcome or the three validation values.
            geetestProxy.start_phone_CustomFlow(new MyRunnable() {

                @Override
                public MyRunnable setParam(String result_str, boolean loading) {
                    // Only one decoded outcome string maps to 100; any other outcome replies with
                    // null.
                    if (result_str.equals(StringDecoder.decode("EgUFGA"))) {
                        result.success(100);
                    } else {
                        result.success(null);
                    }
                    return null;
                }

                @Override
                public MyRunnable setEntityParam(String gt, String challenge, String validate) {
                    // The three values go back as a map, so Dart can read them by key.
                    Map<String, String> paramMap = new HashMap<>();
                    paramMap.put(StringDecoder.decode("EBISAxIEAygUHxYbGxIZEBI"), gt);
                    paramMap.put(StringDecoder.decode("EBISAxIEAygEEhQUGBMS"), challenge);
                    paramMap.put(StringDecoder.decode("EBISAxIEAygBFhseExYDEg"), validate);
                    result.success(paramMap);
                    return null;
                }

                public void run() {
                }
            });
        } else if (call.method.equals(StringDecoder.decode("GhIDHxgTKAcCBB8"))) {

            // Acts only when notifications are turned off and the stored first-time flag is false.
            // Once the flag is set, the prompt stays hidden until the reset branch below clears
            // it.
            if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {

                if (BasicUtils.getFirst_data(activity)) {
                } else {
                    BasicUtils.SetFirst_data(activity, true);

                    try {
                        // Failures while building or showing the dialog are caught here; its
                        // confirm button opens settings through BasicUtils.goToSet and then closes
                        // the dialog.
                        TongzhiDialog noticeDialog = new TongzhiDialog(activity, R.style.song_option_dialog, activity.getResources().getString(R.string._017112),
                                activity.getResources().getString(R.string._017115), 1,
                                activity.getResources().getString(R.string.SC_000021),
                                activity.getResources().getString(R.string.HB_000026), "");
                        noticeDialog.show();
                        noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BasicUtils.goToSet(activity);
                                noticeDialog.dismiss();


                            }
                        });

                    } catch (Exception e) {
                        e.toString();
                    }

                }

            }
            // Replies whether or not the dialog was shown.
            result.success(null);
        } else if (call.method.equals(StringDecoder.decode("GhIDHxgTKAcCBB8oBxgH"))) {
            // Clears the flag that the notification branch sets, so that branch's next call can
            // prompt again.
            BasicUtils.SetFirst_data(activity, false);
            result.success(null);
        } else if (call.method.equals(StringDecoder.decode("GhIDHxgTKAIHKBUWBB4UExYDFg"))) {
            String data = call.argument(StringDecoder.decode("FRYEHhQTFgMW"));
            BasicUtils.setBasicDataString(activity, data);
            result.success(null);
        } else if (call.method.equals(StringDecoder.decode("GhIDHxgTKBASAygbGBQWGygbFhkQAhYQEg"))) {
            // Uses the system locale from MultiLanguageUtil, not the Activity's configuration read
            // in the next branch.
            String sysLanguage = MultiLanguageUtil.getSysLocale().getLanguage();
            // language, script and country joined by the same separator
            sysLanguage += StringDecoder.decode("KA") + MultiLanguageUtil.getSysLocale().getScript();
            // For example, language zh, script Hans and country CN become zh, separator, Hans,
            // separator, CN; an empty script or country still adds its separator.
            sysLanguage += StringDecoder.decode("KA") + MultiLanguageUtil.getSysLocale().getCountry();
            result.success(sysLanguage);

        } else if (call.method.equals(StringDecoder.decode("GhIDHxgTKBASAygWBwcoGxYZEAIWEBI"))) {
            // Reads the Activity's current configuration, so it reflects the language the app has
            // applied. API 24 and later take the first entry of the locale list, and older
            // versions read the single locale field.
            Configuration config = activity.getResources().getConfiguration();
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = config.getLocales().get(0);
            } else {
                locale = config.locale;
            }
            result.success(locale.getLanguage());
        } else if (call.method.equals(StringDecoder.decode("GhIDHxgTKAMYHBIZKBYHHg"))) {
            String token_data = call.argument(StringDecoder.decode("AxgcEhk"));
            String api_data = call.argument(StringDecoder.decode("Fgce"));
            // Both values are stored only when the token is non-empty; in that case api_data is
            // written even if it is empty.
            if (!TextUtils.isEmpty(token_data)) {
                BasicUtils.Settoken_data(activity, token_data);
                BasicUtils.Setapi_data(activity, api_data);
            }
            result.success(null);
        } else if (call.method.equals(StringDecoder.decode("GhIDHxgTKBseGRIoGxgQHhk"))) {
            // Privacy consent is granted to the SDK before the platform is requested, and the
            // listener is attached before showUser starts the flow.
            MobSDK.submitPolicyGrantResult(true, null);
            Platform loginPlatform = ShareSDK.getPlatform(StringDecoder.decode("Ox4ZEg"));
            ShareSDK.setActivity(activity);
            loginPlatform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // The reply carries only the id, icon and name, plus a status code that tells
                    // this callback apart from onError and onCancel.
                    PlatformDb db = platform.getDb();
                    db.getToken(); //授权码
                    String gender = db.getUserGender(); //性别
                    String userIcon = db.getUserIcon(); //头像
                    String userId = db.getUserId(); //用户ID
                    String userName = db.getUserName(); //昵称
                    Map<String, String> map = new HashMap<>();
                    map.put(StringDecoder.decode("IgQSBT4T"), userId);
                    map.put(StringDecoder.decode("PhQYGQ"), userIcon);
                    map.put(StringDecoder.decode("ORYaEg"), userName);
                    map.put(StringDecoder.decode("NBgTEg"), StringDecoder.decode("Rg"));
                    // Each callback posts its reply through runOnUiThread, so result.success runs
                    // on the main thread whichever thread the SDK calls back on.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                result.success(map);
                            }
                        }

                    });
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    throwable.printStackTrace();
                    Map<String, String> map = new HashMap<>();
                    map.put(StringDecoder.decode("NBgTEg"), StringDecoder.decode("RQ"));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                result.success(map);
                            }
                        }
                    });
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Map<String, String> map = new HashMap<>();
                    map.put(StringDecoder.decode("NBgTEg"), StringDecoder.decode("RA"));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                result.success(map);
                            }
                        }
                    });
                }
            });

            // Starts authorisation and user lookup; the reply to Dart arrives through exactly one
            // of the three listener callbacks above.
            loginPlatform.showUser(null);
        } else if (call.method.equals(StringDecoder.decode("GhIDHxgTKB4EAxIEAygTFgMW"))) {
            // Unboxed into a boolean, so a missing argument throws.
            boolean is_test_value = call.argument(StringDecoder.decode("PgQjEgQDKDMWAxY"));
            BasicUtils.SetIstest_data(activity, is_test_value);
            result.success(null);
        } else if (call.method.equals(StringDecoder.decode("GhIDHxgTKAMFFhkEGxYDEg"))) {
            try {
                // Clearing and then calling putAll replaces the contents in place, so anything
                // holding TRANSLATE sees the new values. If the cast fails, the catch leaves the
                // map empty, because it was already cleared.
                TRANSLATE.clear();
                TRANSLATE.putAll((HashMap<String, String>) call.arguments);
                System.out.println(TRANSLATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            result.success(null);

        } else if (call.method.equals(StringDecoder.decode("GhIDHxgTKAIHExYDFh4UGBkoExYDFg"))) {
            // Both of these method names run setPackageAlias, which ends the process, so no reply
            // is sent for either.
            setPackageAlias(activity);
        } else if (call.method.equals(StringDecoder.decode("GhIDHxgTKAIHExYDFh4UGBkoExYDFihF"))) {
            setPackageAlias(activity);
        } else if (call.method.equals(StringDecoder.decode("BBIDMBIDAh41FhMQEg"))) {
            // Unboxed into an int, so the argument must be present.
            int num = call.argument(StringDecoder.decode("FRYTEBI"));
            PushManager.getInstance().setBadgeNum(activity, num);
            result.success(null);
        } else if (call.method.equals(StringDecoder.decode("EQ8oEBIDOhYUNhMTBRIEBA"))) {
            result.success(BasicUtils.GetWifiata(activity));
        } else {
            result.notImplemented();
        }
    }

    /**
     * Disables one launcher component and enables a second, then ends the process with
     * System.exit(0). DONT_KILL_APP stops the package manager from killing the app after each
     * change, so both settings are made before the exit.
     */
    public void setPackageAlias(Activity activity) {
        PackageManager p = activity.getPackageManager();

        p.setComponentEnabledSetting(new ComponentName(activity,
                        StringDecoder.decode("FBgaWQAeHB4RD1kAHhweFR4DWToWHhk2FAMeAR4DDg")), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        p.setComponentEnabledSetting(new ComponentName(activity,
                        StringDecoder.decode("FBgaWQAeHB4RD1kAHhweFR4DWTkSADYUAx4BHgMO")), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        System.exit(0);
    }

    /**
     * Enables the same component that setPackageAlias enables and disables a third; setAlias1
     * applies the opposite states to this same pair.
     */
    public void setDefaultAlias(Activity activity) {
        PackageManager p = activity.getPackageManager();
        p.setComponentEnabledSetting(new ComponentName(activity,
                        StringDecoder.decode("FBgaWQAeHB4RD1kAHhweFR4DWTkSADYUAx4BHgMO")), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        p.setComponentEnabledSetting(new ComponentName(activity,
                        StringDecoder.decode("FBgaWQAeHB4RD1kAHhweFR4DWTkSAEU2FAMeAR4DDg")), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        System.exit(0);
    }

    /**
     * Reverses setDefaultAlias on the same two components; like the other switches, it leaves the
     * component that setPackageAlias disables untouched and exits the process.
     */
    public void setAlias1(Activity activity) {
        PackageManager p = activity.getPackageManager();
        p.setComponentEnabledSetting(new ComponentName(activity,
                        StringDecoder.decode("FBgaWQAeHB4RD1kAHhweFR4DWTkSADYUAx4BHgMO")), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        p.setComponentEnabledSetting(new ComponentName(activity,
                        StringDecoder.decode("FBgaWQAeHB4RD1kAHhweFR4DWTkSAEU2FAMeAR4DDg")), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        System.exit(0);
    }


    /**
     * On API 26 and later the country comes from the first locale of the system resources, so an
     * app-level language override does not affect it; older versions use the JVM default locale.
     * The result is empty when the locale has no country.
     */
    public static String getCountryZipCode(Context context) {
        String countryID = "";
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        } else {
            locale = Locale.getDefault();
        }
        countryID = locale.getCountry();
        return countryID;
    }

    /**
     * Builds the query parameters and passes handler and int1 to the request manager; handler's
     * switch acts only on codes 2 and 74.
     */
    public void upApp(int int1) {
        Map<String, Object> params = new HashMap<>();
        String ver_num = "";
        // In test mode the version comes from AboutController for the application; otherwise it is
        // a stored string read through BasicUtils.
        if (UrlUtil.istest)
            ver_num = AboutController.getAppVersion(FXMyApplication.getInstance());
        else {
            ver_num = BasicUtils.getVerDataString(activity);
        }

        params.put(StringDecoder.decode("ARIFBB4YGQ"), ver_num);
        String pushDeviceToken = BasicUtils.GetUpBiaoshi();
        params.put(StringDecoder.decode("FBgTEg"), pushDeviceToken);//设备标识
        String language_data = BasicUtils.GetLanguageString(FXMyApplication.getContext());
        params.put(StringDecoder.decode("GxYZEAIWEBI0GBMS"), language_data);//语言
        params.put(StringDecoder.decode("BwUYHRIUAyMOBxI"), StringDecoder.decode("Rg"));

        String areaCode = BasicUtils.getCountryZipCode();
        // Case-insensitive comparison against one decoded code; the resulting Boolean goes into
        // the parameters as it is.
        Boolean countryMatches = StringDecoder.decode("NDk").equalsIgnoreCase(areaCode);
        params.put(StringDecoder.decode("HgQ0Hx4ZFiQOBAMSGg"), countryMatches);
        // The test-URL getter supplies the base and a fixed decoded path is appended.
        String upUrl = UrlUtil.getXINYONG_TEST_URL() + StringDecoder.decode("WCAeHB4RD0VYFgcHARIFBB4YGVgQEgMBEgUEHhgZWAFF");
        IMOkHttpRequestManager.getInstance().getByASyn(upUrl, params, handler, int1);

    }

    /**
     * 设置语言
     */
    private void setLanguage(String language_type, String lang) {
        // language_type is turned into the numeric type that MultiLanguageUtil takes, while lang
        // is stored as a string. The loading flag is set before the update and the pop flag after
        // it, and the application-wide setlanguage call runs last.
        int languageData = LanguageUtils.Langugetype(language_type);
        BasicUtils.SetLanguageString(activity.getApplicationContext(), lang);
        BasicUtils.SetLoading(activity.getApplicationContext(), true);
        MultiLanguageUtil.getInstance(activity).updateLanguage(activity, languageData);
        BasicUtils.SetPop(activity.getApplicationContext(), true);
        FXMyApplication.setlanguage();
    }
}
