/*
 * Entry activity that reads a push payload from each launching or redelivered intent, keeps it in
 * the static payload field, and 1500 ms later passes it to SchemeChannel.schemeChannel.setData. On
 * creation it also shows a long toast and reports the push click back to PushManager with a
 * freshly hashed id. getToken returns the cached HMS push token from BasicUtils.huaweiToken when
 * there is one; otherwise it fetches a token on a background thread, caches it there and delivers
 * it on the UI thread. attachBaseContext swaps in the context returned by MultiLanguageUtil before
 * the activity uses its base context.
 */
package com.velsania.wikibit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.igexin.sdk.PushManager;
import com.vallatec.fx_hang_qing_library.controller.language.MultiLanguageUtil;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.velsania.wikibit.flutter_plugins.SchemeChannel;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import protect.strings.StringDecoder;

public class MainActivity extends BaseActivity {

    private String TAG = MainActivity.class.getSimpleName();
    /**
     * Shared by onCreate, onNewIntent and their delayed runnables. Each runnable reads this field
     * when it runs, not when it is posted, so a newer intent that arrives within 1500 ms replaces
     * the payload an earlier runnable delivers.
     */
    public static String payload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, before any intent handling.
        showToast();
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra gives null when the extra is absent; null is then logged as "null"
            // and passed on to setData.
            payload = intent.getStringExtra(StringDecoder.decode("BxYOGxgWEw"));
            String readPush = StringDecoder.decode("BxYOGxgWE1dKVw") + payload;
            Log.d(StringDecoder.decode("MxIaGDYUAx4BHgMO"), readPush);
            // The no-argument Handler binds to the current thread's looper, so the runnable later
            // runs on the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If SchemeChannel.schemeChannel is still null after the delay, or setData
                    // throws, the exception is caught here and this payload is not delivered.
                    try {
                        SchemeChannel.schemeChannel.setData(payload);
                    } catch (Exception e) {
                        e.toString();
                    }
                }
            }, 1500);
        }
        // Called only on creation; onNewIntent below does not report clicks.
        pushClick(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Same payload handling as onCreate for intents delivered to an existing instance, but
        // with no toast and no pushClick.
        super.onNewIntent(intent);
        if (intent != null) {
            payload = intent.getStringExtra(StringDecoder.decode("BxYOGxgWEw"));
            String readPush = StringDecoder.decode("BxYOGxgWE1dKVw") + payload;
            Log.d(StringDecoder.decode("MxIaGDYUAx4BHgMO"), readPush);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        SchemeChannel.schemeChannel.setData(payload);
                    } catch (Exception e) {
                        e.toString();
                    }
                }
            }, 1500);
        }
    }

    /**
     * 个推push上报
     */
    public boolean pushClick(Intent intent) {
        // Returns PushManager's feedback result. It returns false when msgId is absent or when any
        // step throws, for example parseInt on a non-numeric msgId. A missing taskId is
        // concatenated as the text "null".
        try {
            String taskId = intent.getStringExtra(StringDecoder.decode("EAMDFgQc"));
            String msgId = intent.getStringExtra(StringDecoder.decode("EAMWFAMeGBk"));
            // The client id plus a random UUID, with every match of the decoded pattern removed,
            // so the hash differs on each call.
            String duid = PushManager.getInstance().getClientid(this) + UUID.randomUUID().toString().replaceAll(StringDecoder.decode("Wg"), "");
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode("OjNC"));
            byte[] value = messageDigest.digest((taskId + duid).getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes the digest read as a positive number. toString(16) then drops leading
            // zeros: the bytes {0x00, 0x1f} give 31, which prints as "1f" rather than "001f".
            BigInteger number = new BigInteger(1, value);
            String messageDuid = number.toString(16);
            boolean sms = false;
            if (msgId != null) {
                sms = PushManager.getInstance().sendFeedbackMessage(this, taskId, messageDuid, Integer.parseInt(msgId));
            }
            return sms;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void getToken(GetHWToken getTokenImpl) {
        // Cached path: the callback runs at once on the caller's thread.
        if (BasicUtils.huaweiToken != null && getTokenImpl != null) {
            getTokenImpl.huaiWeiToken(BasicUtils.huaweiToken);
            Log.i(TAG, StringDecoder.decode("EBIDVwMYHBIZV5Hr25Lrx01X") + BasicUtils.huaweiToken);
        } else {
            // Uncached path: the token request runs off the calling thread, and both outcomes
            // return through runOnUiThread. Overlapping calls made before a token is cached each
            // start their own thread.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        String appId = AGConnectServicesConfig.fromContext(MainActivity.this).getString(StringDecoder.decode("FBseEhkDWBYHBygeEw"));
                        String tag = StringDecoder.decode("PzQ6");
                        String token = HmsInstanceId.getInstance(MainActivity.this).getToken(appId, tag);
                        Log.i(TAG, StringDecoder.decode("EBIDVwMYHBIZTVc") + token);
                        BasicUtils.huaweiToken = token;
                        if (getTokenImpl != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getTokenImpl.huaiWeiToken(BasicUtils.huaweiToken);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // On failure the callback still fires, with whatever
                        // BasicUtils.huaweiToken holds at that moment, possibly null.
                        Log.e(TAG, StringDecoder.decode("EBIDVwMYHBIZVxEWHhsSE1tX") + e);
                        if (getTokenImpl != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getTokenImpl.huaiWeiToken(BasicUtils.huaweiToken);
                                }
                            });
                        }
                    }
                }
            };
            thread.start();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    void showToast() {
        Toast.makeText(this, StringDecoder.decode("kevbn8rYk8zBkOPGV5LZ_pL65DYnPJ_C85HN55HAwJHA8ZL915LY8Z7w-pDayZLn-pLA0pLywFeS0_OQ5_GS_8GTyus"), Toast.LENGTH_LONG).show();
    }
}
