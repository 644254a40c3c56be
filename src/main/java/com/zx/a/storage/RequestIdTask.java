/*
 * Runnable that adds an ID listener to the current session and reports any failure to both the
 * listener and the error reporter.
 */
package com.zx.a.storage;

import com.zx.sdk.api.ZXIDListener;

import protect.strings.StringDecoder;

/**
 * 获取ID的任务，失败时回调监听器
 */
public class RequestIdTask implements Runnable {

    public final String key;
    public final ZXIDListener listener;

    public RequestIdTask(AgentManager agentManager, String key, ZXIDListener listener) {
        this.key = key;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            AgentManager.requireSession().addIdListener(key, listener);
        } catch (Throwable e) {
            // A null listener is skipped, but the error is still reported, and failures are
            // signalled with code 10000 plus the exception's message.
            if (null != listener) {
                listener.onFailed(10000, e.getMessage());
            }
            ErrorReporter.report(e, MessageBuilder.start(StringDecoder.decode("LS86FhkWEBIFWRASAy0vPjNfDQ8eEzseBAMSGRIFXlcRFh4bEhNNVw")));
        }
    }
}
