package com.velsania.wikibit.geetest;

/**
 * Callback of the Geetest captcha flow (GeetestProxy.start_phone_CustomFlow): the flow's end state,
 * or the three validation values once the captcha is solved.
 */
public interface MyRunnable extends Runnable {

    /** The flow ended: result_str names the outcome; loading tells whether a request is still running. */
    MyRunnable setParam(String result_str, boolean loading);

    /** The captcha was solved: the challenge id, challenge and validation answer. */
    MyRunnable setEntityParam(String gt, String challenge, String validate);
}
