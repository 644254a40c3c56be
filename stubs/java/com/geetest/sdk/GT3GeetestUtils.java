/*
 * Stand-in for the Geetest captcha SDK's GT3GeetestUtils (captcha dialog backed by the captcha
 * company's servers; host service, not rebuilt). startCustomFlow() starts the flow as the real
 * SDK does (the listener's onButtonClick, where the app fetches the first captcha data); then
 * getGeetest() cannot load a captcha here and reports onFailed with a "not available" error.
 * No dialog is shown; callbacks run on the main thread.
 */
package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GT3GeetestUtils {

    private GT3ConfigBean config;

    public GT3GeetestUtils(Context context) {
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        final GT3Listener listener = listener();
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onButtonClick();
                }
            });
        }
    }

    public void getGeetest() {
        final GT3Listener listener = listener();
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(new GT3ErrorBean("-1", "captcha service not available"));
                }
            });
        }
    }

    /** No dialog is open here. */
    public void showSuccessDialog() {
    }

    public void showFailedDialog() {
    }

    public void changeDialogLayout() {
    }

    public void destory() {
        config = null;
    }

    private GT3Listener listener() {
        return config == null ? null : config.getListener();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
