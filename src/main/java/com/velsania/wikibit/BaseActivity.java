/*
 * Provides a shared base Activity for the Flutter screens that wires up native plugins, startup
 * intents and activity transitions. FlutterActivity calls configureFlutterEngine during
 * super.onCreate, so plugin registration and the first payload read happen before the rest of
 * onCreate. That is why isGoogle is computed in both places. After that, onCreate and onNewIntent
 * send each intent through one of two parsers chosen by isGoogle. Each parser passes push
 * payloads, notification ids or deep-link data to Dart over JPushPlugin, or stores a data URI in
 * schemeData. The static bundle and mainActivity, plus fcm_data, jpush_data and schemeData, hold
 * the state these steps share.
 */
package com.velsania.wikibit;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.Constants;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.base.WeakRefHandler;
import com.vallatec.fx_hang_qing_library.controller.language.MultiLanguageUtil;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.velsania.wikibit.entity.MessageFCM;
import com.velsania.wikibit.flutter_plugins.AppUpdateChannel;
import com.velsania.wikibit.flutter_plugins.AppsFlyerChannel;
import com.velsania.wikibit.flutter_plugins.BadgePlugins;
import com.velsania.wikibit.flutter_plugins.FlutterPlugins;
import com.velsania.wikibit.flutter_plugins.GetTokenChannel;
import com.velsania.wikibit.flutter_plugins.LoginChannel;
import com.velsania.wikibit.flutter_plugins.PayChannel;
import com.velsania.wikibit.flutter_plugins.ScanChannel;
import com.velsania.wikibit.flutter_plugins.SchemeChannel;
import com.velsania.wikibit.flutter_plugins.ShareChannel;
import com.velsania.wikibit.flutter_plugins.jpush.JPushPlugin;
import com.velsania.wikibit.geetest.GeetestProxy;
import com.velsania.wikibit.googlepay.GooglePayUtil;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.view.FlutterMain;

import java.util.HashMap;
import java.util.Map;

import protect.strings.StringDecoder;

/**
 * WeakRefHandler calls back through HandleMessageImpl. Here that callback is empty, so mHandler
 * only runs delayed runnables.
 */
public abstract class BaseActivity extends FlutterActivity implements WeakRefHandler.HandleMessageImpl {
    String TAG = BaseActivity.class.getSimpleName();
    /**
     * Holds the push string extra of the current getIntent(), or null; handed to JPushPlugin only
     * on the non-Google path.
     */
    String jpush_data = null;
    /**
     * String form of the data URI of the last parsed intent. It is set only when no earlier extra
     * branch returned first.
     */
    String schemeData;

    private GeetestProxy geetestProxy;

    private WeakRefHandler mHandler;

    /**
     * Stays true for 400 ms after startActivity so that finish() skips its own exit animation in
     * that window.
     */
    private boolean animRunning = false;

    /**
     * Replaced with the extras of each newly created instance. getFCMMessage can also replace it
     * with a new two-entry bundle.
     */
    public static Bundle bundle;

    /**
     * Picks the FCM path (true) or the JPush path (false) for reading push data and intents.
     */
    public boolean isGoogle = false;

    /**
     * Points to the most recently created instance. It is handed to the library in onCreate, and
     * both are cleared when that instance is destroyed.
     */
    public static BaseActivity mainActivity;

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * 获取token后 回调接口
     *
     * @param hwToken
     */
    public abstract void getToken(GetHWToken hwToken);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before anything else so startActivity and onDestroy always find it.
        mHandler = new WeakRefHandler(this);
        // Starts loading Flutter's native resources before super.onCreate attaches the engine.
        FlutterMain.startInitialization(this);

        // Calls configureFlutterEngine, so plugins exist before the intent parsers below call
        // JPushPlugin.
        super.onCreate(savedInstanceState);
        // 初始化接口调用

        geetestProxy = new GeetestProxy(this, BasicUtils.GetLanguageString(this));

        // setStatusBarColor exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        }
        bundle = getIntent().getExtras();
        //透明状态栏
        DUtils.statusBarCompat(this, true);
        mainActivity = this;
        // The library gets the same instance; onDestroy clears both together.
        FXMyApplication.getFXMyApplication(getApplication()).setActivity(mainActivity);


        getJpushMessage();
        isGoogle = MyUtils.isGoogleChannel();
        if (isGoogle) {
            getGoogleSchemeIntentData(null);
        } else {
            getSchemeIntentData(null);
        }
        // Asynchronous: the token shows up in BasicUtils.fcmToken some time after onCreate
        // returns.
        getFcmToken();
    }



    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // On RTL layouts the new screen enters from the left, mirroring the LTR slide-in from the
        // right.
        overridePendingTransition(isRtl() ? R.anim.slide_in_left : R.anim.slide_in_right, R.anim.no_anim);
        animRunning = true;
        // For example, finish() called 200 ms after startActivity keeps the system animation, and
        // at 500 ms it gets the slide-out.
        mHandler.postDelayed(() -> animRunning = false,400);
    }

    @Override
    public void finish() {
        super.finish();
        if (!animRunning) {
            overridePendingTransition(R.anim.no_anim, isRtl() ? R.anim.slide_out_left : R.anim.slide_out_right);
        }
    }

    protected boolean isRtl() {
        return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context through MultiLanguageUtil before attaching, so resources use the
        // language that utility picks.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    public void getFcmToken() {
        Log.d(TAG, StringDecoder.decode("EBIDMRQaIxgcEhmYy-1X"));
        // The try only catches exceptions thrown while making the request. A failed task is
        // handled inside the listener, which logs it and leaves fcmToken unchanged.
        try {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {

                            if (!task.isSuccessful()) {
                                Log.w(TAG, StringDecoder.decode("MRIDFB8eGRBXMTQ6VwUSEB4EAwUWAx4YGVcDGBwSGVcRFh4bEhM"), task.getException());
                                return;
                            }

                            // Get new FCM registration token
                            String token = task.getResult();
                            Log.d(TAG, StringDecoder.decode("ERQaVwMYHBIZV0pX") + token);
                            BasicUtils.fcmToken = token;
                        }
                    });
        } catch (Exception e) {
            Log.d(TAG, StringDecoder.decode("ERQaVwMYHBIZV0pX") + e.getMessage());
        }
    }

    /**
     * Takes the first case that matches. A string extra goes to Dart with only its id, and a
     * second extra goes with its id and a boolean flag. Otherwise a data URI is stored in
     * schemeData, or else a non-empty fcm_data is handed to handleOpenClick. fcm_data is updated
     * before these checks, so it reflects this intent even when a branch returns early.
     */
    private void getGoogleSchemeIntentData(Intent tempIntent) {

        try {
            Intent intent = (tempIntent) != null ? tempIntent : getIntent();
            if (intent == null)
                return;
            Log.e(TAG, StringDecoder.decode("SkpKSkpKSkpKSkpKSkpKHhkDEhkDSkpKSkpKSkpG") + intent.getExtras());
            if (intent != null && intent.getExtras() != null) {
                // An explicit extra wins. Otherwise the developer-defined FCM keys are serialized.
                // With no extras, fcm_data is cleared.
                fcm_data = intent.getStringExtra(StringDecoder.decode("HQcCBB8oExYDFg"));
                if (fcm_data == null) {
                    Map<String, String> data = Constants.MessagePayloadKeys.extractDeveloperDefinedPayload(intent.getExtras());
                    if (data != null && data.size() > 0) {
                        fcm_data = new Gson().toJson(new MessageFCM(data));
                    }
                }
            } else {
                fcm_data = null;
            }
            String extraValue = intent.getStringExtra(StringDecoder.decode("BxYOGxgWEw"));
            // Read once up front but used only by the second branch.
            boolean flagExtra = intent.getBooleanExtra(StringDecoder.decode("GAcSGToSBAQWEBI7HgQD"), false);
            if (!TextUtils.isEmpty(extraValue)) {
                Map<String, String> params = new HashMap<>();
                params.put(StringDecoder.decode("HhM"), extraValue);
                JPushPlugin.channel.invokeMethod(StringDecoder.decode("GBk4BxIZOxgUFhs5GAMeER4UFgMeGBk"), params);
                return;
            }
            extraValue = intent.getStringExtra(StringDecoder.decode("HhoRBRga"));
            if (!TextUtils.isEmpty(extraValue)) {
                Map<String, Object> params = new HashMap<>();
                params.put(StringDecoder.decode("HhM"), extraValue);
                params.put(StringDecoder.decode("GAcSGToSBAQWEBI7HgQD"), flagExtra);
                JPushPlugin.channel.invokeMethod(StringDecoder.decode("GBk4BxIZOxgUFhs5GAMeER4UFgMeGBk"), params);
                return;
            }

            // A data URI takes precedence, so an intent that has both a URI and a payload does not
            // trigger an open-click.
            if (intent.getData() != null) {
                schemeData = intent.getData().toString();
            } else {
                if (!TextUtils.isEmpty(fcm_data)) {
                    Log.d(TAG, StringDecoder.decode("kOPfkf_AkPXOkvDMkf7kksv3k83xnvftkOjSRkZGRkY"));
                    JPushPlugin.instance.handleOpenClick(fcm_data);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode("SkpKSkpKSkpKSkpKSkpKHhkDEhkDSkpKSkpKSkpG") + e.toString());
        }
    }

    /**
     * Non-Google counterpart of the FCM parser; it never touches fcm_data. After the first extra
     * check, any non-null extras are sent to Dart through BasicUtils.openIm without returning.
     * Only then is a URI stored, or else the push string is passed to handleOpenClick.
     */
    private void getSchemeIntentData(Intent tempIntent) {

        try {
            Intent intent = (tempIntent) != null ? tempIntent : getIntent();
            if (intent != null) {
                String pushData = intent.getStringExtra(StringDecoder.decode("HQcCBB8oExYDFg"));
                Uri uri = intent.getData();
                String extraValue = intent.getStringExtra(StringDecoder.decode("BxYOGxgWEw"));
                if (!TextUtils.isEmpty(extraValue)) {
                    Map<String, String> params = new HashMap<>();
                    params.put(StringDecoder.decode("HhM"), extraValue);
                    JPushPlugin.channel.invokeMethod(StringDecoder.decode("GBk4BxIZOxgUFhs5GAMeER4UFgMeGBk"), params);
                    return;
                }

                // This local shadows the static bundle field, which is left unchanged here.
                Bundle bundle = intent.getExtras();
                if (bundle != null)
                    JPushPlugin.channel.invokeMethod(StringDecoder.decode("GBk4BxIZJwIEHzkYAx4RHhQWAx4YGQ"), BasicUtils.openIm(bundle));
                if (uri != null) {
                    schemeData = intent.getData().toString();
                } else {
                    if (!TextUtils.isEmpty(pushData)) {
                        Log.d(TAG, StringDecoder.decode("kOPfkf_AkPXOkvDMkf7kksv3k83xnvftkOjSRUVFRQ"));
                        JPushPlugin.instance.handleOpenClick(pushData);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode("SkpKSkpKSkpKSkpKSkpKHhkDEhkDSkpKSkpKSkpGRg") + e.toString());
        }
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        isGoogle = MyUtils.isGoogleChannel();
        registerCustomPlugin(flutterEngine);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, StringDecoder.decode("SkpKSkpKSkpKSkpKSkpKGBknFgIEEkpKSkpKSkpK"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, StringDecoder.decode("SkpKSkpKSkpKSkpKSkpKGBklEgQCGhJKSkpKSkpKSg"));
    }

    /**
     * Sets jpush_data to the push extra, or null when it is absent.
     */
    private void getJpushMessage() {
        Intent intent = getIntent();
        if (intent != null) {
            jpush_data = intent.getStringExtra(StringDecoder.decode("HQcCBB8oExYDFg"));
            intent.getExtras();
        }
    }

    /**
     * The payload of the intent read last; null when that intent has none.
     */
    String fcm_data = null;

    /**
     * Leaves fcm_data unchanged when the intent has no developer payload. When the second string
     * extra is present, it also replaces the static bundle with that value plus its boolean flag
     * (default false).
     */
    private void getFCMMessage() {
        try {
            Intent intent = getIntent();
            if (intent != null && intent.getExtras() != null) {
                Map<String, String> data = Constants.MessagePayloadKeys.extractDeveloperDefinedPayload(intent.getExtras());
                if (data != null && data.size() > 0)
                    fcm_data = new Gson().toJson(new MessageFCM(data));
                String extraValue = intent.getStringExtra(StringDecoder.decode("HhoRBRga"));
                if (extraValue != null) {
                    bundle = new Bundle();
                    bundle.putString(StringDecoder.decode("EQ"), extraValue);
                    bundle.putBoolean(StringDecoder.decode("GAcSGToSBAQWEBI7HgQD"), intent.getBooleanExtra(StringDecoder.decode("GAcSGToSBAQWEBI7HgQD"), false));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Registers the generated plugins first and re-reads the launch payload from getIntent(), so
     * JPushPlugin gets it at registration. One exception stops all the registrations after it and
     * is only logged.
     */
    private void registerCustomPlugin(FlutterEngine flutterEngine) {
        if (flutterEngine != null) {
            try {
                GeneratedPluginRegistrant.registerWith(flutterEngine);
                if (isGoogle) {
                    getFCMMessage();
                } else {
                    getJpushMessage();
                }
                // Passes the payload that matches the channel chosen by isGoogle.
                JPushPlugin.registerWith(flutterEngine.getDartExecutor().getBinaryMessenger(), this, isGoogle ? fcm_data : jpush_data);
                FlutterPlugins.registerWith(flutterEngine.getDartExecutor().getBinaryMessenger(), this);
                PayChannel.registerWith(flutterEngine.getDartExecutor().getBinaryMessenger(), this);
                AppUpdateChannel.registerWith(flutterEngine.getDartExecutor().getBinaryMessenger(), this);
                ScanChannel.registerWith(flutterEngine.getDartExecutor().getBinaryMessenger(), this);
                AppsFlyerChannel.registerWith(flutterEngine.getDartExecutor().getBinaryMessenger(), this);
                ShareChannel.registerWith(flutterEngine.getDartExecutor().getBinaryMessenger(), this);
                GetTokenChannel.registerWith(flutterEngine.getDartExecutor().getBinaryMessenger(), this);
                LoginChannel.registerWith(flutterEngine.getDartExecutor().getBinaryMessenger(), this);
                BadgePlugins.registerWith(flutterEngine.getDartExecutor().getBinaryMessenger(), this);
                SchemeChannel.registerWith(flutterEngine.getDartExecutor().getBinaryMessenger(), this);
            } catch (Exception e) {
                Log.e(TAG, StringDecoder.decode("SkpKSkpKSkpKSkpKSkpKVxEbAgMDEgUyGRAeGRJKSkpKSkpKSg") + e.getMessage());
            }
        } else {
            Log.e(TAG, StringDecoder.decode("SkpKSkpKSkpKSkpKSkpKkcTfkvH7kNvbRJHhzpH45ZPMwZ737Z725FcRGwIDAxIFMhkQHhkSSkpKSkpKSkoZAhsb"));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration _newConfig) {
        super.onConfigurationChanged(_newConfig);
        // geetestProxy is assigned in onCreate after super.onCreate, so it exists once creation is
        // complete.
        geetestProxy.relayout();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while the Activity is still valid.
        geetestProxy.release();
        super.onDestroy();
        // Drops the pending 400 ms runnable so it cannot run after destruction.
        mHandler.removeCallbacksAndMessages(null);
        // For example, if instance A is created, then B, then A is destroyed, mainActivity stays
        // B.
        if (mainActivity == this) {
            mainActivity = null;
            FXMyApplication.getFXMyApplication(getApplication()).setActivity(null);
        }
    }

    /**
     * setIntent is not called, so getIntent() still returns the original intent and the new one is
     * passed in explicitly.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (isGoogle) {
            getGoogleSchemeIntentData(intent);
        } else {
            getSchemeIntentData(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks are independent: 19191 is forwarded to GooglePayUtil with any result,
        // while 1122 triggers upApp only with RESULT_OK.
        if (requestCode == 19191) {
            GooglePayUtil.getGooglePayUtil(this).onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK && requestCode == 1122) {
            LoginChannel.loginChannel.upApp(74);
        }
    }
}
