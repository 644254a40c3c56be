package com.sydedex.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionIMController;
import com.hyphenate.chatuidemo.ui.ConversationListActivity;

import org.json.JSONObject;

/**
 * Keeps the gateway access token of the social/IM requests: asks for it at start
 * (NetworkConnectionIMController.api_Permission_Login), hands it to IMOkHttpRequestManager and asks
 * again once it has expired. Also opens the message list.
 */
public class ChatLoginController {

    private static final int MSG_TOKEN = 0x7101;
    /** Lifetime used when the reply names none (seconds). */
    private static final long DEFAULT_LIFETIME_SECONDS = 2 * 60 * 60;

    private static ChatLoginController mInstance;

    private long mTokenTime;
    private long mTokenLifetimeMs;
    private boolean mRequesting;
    private long mRequestStart;

    private ChatLoginController() {
    }

    public static synchronized ChatLoginController getInstance() {
        if (mInstance == null) {
            mInstance = new ChatLoginController();
        }
        return mInstance;
    }

    /** Asks the gateway for an access token (as the logged-in user, or as the guest). */
    public void api_Permission_Login() {
        // One request at a time; an unanswered one is given up after 30 s.
        if (mRequesting && System.currentTimeMillis() - mRequestStart < 30000L) return;
        mRequesting = true;
        mRequestStart = System.currentTimeMillis();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != MSG_TOKEN && msg.what != -MSG_TOKEN) return;
                mRequesting = false;
                if (msg.what == MSG_TOKEN && msg.obj != null) {
                    onTokenReply(msg.obj.toString());
                }
            }
        };
        NetworkConnectionIMController.api_Permission_Login(handler, MSG_TOKEN);
    }

    /**
     * Asks for a new token when there is none or the one held has expired; with requestWhenExpired
     * false it only drops the expired token.
     */
    public void checkTimeOut(boolean requestWhenExpired) {
        boolean expired = TextUtils.isEmpty(IMOkHttpRequestManager.getInstance().getAccessToken())
                || System.currentTimeMillis() - mTokenTime > mTokenLifetimeMs;
        if (!expired) return;
        IMOkHttpRequestManager.getInstance().setAccessToken(null);
        if (requestWhenExpired && isNetConnected()) {
            api_Permission_Login();
        }
    }

    public boolean isNetConnected() {
        Context context = MyApplication.getContext();
        return context != null && NetworkUtil.isNetworkConnected(context);
    }

    /** Opens the message list. */
    public void startChatActivity(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, ConversationListActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Reads access_token / expires_in from the reply (top level or inside Data). */
    private void onTokenReply(String body) {
        try {
            JSONObject json = new JSONObject(body);
            JSONObject data = json.optJSONObject("Data");
            String token = json.optString("access_token", "");
            long expiresIn = json.optLong("expires_in", 0);
            if (TextUtils.isEmpty(token) && data != null) {
                token = data.optString("access_token", "");
                expiresIn = data.optLong("expires_in", 0);
            }
            if (TextUtils.isEmpty(token)) return;
            IMOkHttpRequestManager.getInstance().setAccessToken(token);
            mTokenTime = System.currentTimeMillis();
            mTokenLifetimeMs = (expiresIn > 0 ? expiresIn : DEFAULT_LIFETIME_SECONDS) * 1000L;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
