/*
 * Stand-in for the one-tap phone-number login SDK's PhoneNumberAuthHelper (gatewayauth; a
 * carrier host service, not rebuilt). There is no SIM card and no carrier gateway here, so
 * one-tap login is not available: getLoginToken answers TokenResultListener.onTokenFailed and
 * accelerateLoginPage answers PreLoginResultListener.onTokenFailed, on the main thread, with a
 * failure TokenRet as JSON (code 600007, the SDK's "no SIM card" code; not 700000, which would
 * mean the user closed the page). The app then offers its other login paths.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {

    static final String CODE_NOT_AVAILABLE = "600007";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener tokenListener;
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private AuthUIConfig uiConfig;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.tokenListener = listener;
    }

    public void setLoggerEnable(boolean enable) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void accelerateLoginPage(int timeout, final PreLoginResultListener listener) {
        if (listener == null) {
            return;
        }
        final String ret = notAvailable();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(null, ret);
            }
        });
    }

    public void getLoginToken(Context context, int timeout) {
        final TokenResultListener listener = tokenListener;
        if (listener == null) {
            return;
        }
        final String ret = notAvailable();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(ret);
            }
        });
    }

    /** The login page is never open here; nothing to close. */
    public void quitLoginPage() {
    }

    public void quitAuthActivity() {
    }

    private static String notAvailable() {
        TokenRet ret = new TokenRet();
        ret.setCode(CODE_NOT_AVAILABLE);
        ret.setMsg("one-tap login is not available: no SIM card");
        return JSON.toJSONString(ret);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
