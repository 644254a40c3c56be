/*
 * Stand-in for the Geetest captcha SDK's GT3Listener (events of one captcha flow).
 */
package com.geetest.sdk;

public abstract class GT3Listener {

    /** The captcha was passed: the validation data as JSON. */
    public abstract void onDialogResult(String result);

    public abstract void onStatistics(String result);

    public abstract void onClosed(int num);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);

    /** The flow started: the app fetches the first captcha data (api1) and calls getGeetest(). */
    public abstract void onButtonClick();

    public void onDialogReady(String result) {
    }

    public void onReceiveCaptchaCode(int result) {
    }
}
