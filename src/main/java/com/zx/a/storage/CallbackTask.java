/*
 * Runs one query for key against the session from AgentManager.requireSession on whatever thread
 * executes it, turning any Throwable into callback.onFailed with code 10000 plus an ErrorReporter
 * report.
 */
package com.zx.a.storage;

import com.zx.sdk.api.Callback;

import protect.strings.StringDecoder;

public class CallbackTask implements Runnable {
    public final String key;
    public final Callback callback;

    /**
     * The AgentManager argument is not stored; only key and callback are kept.
     */
    public CallbackTask(AgentManager agentManager, String key, Callback callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            AgentManager.requireSession().query(key, callback);
        } catch (Throwable e) {
            if (callback != null) {
                callback.onFailed(10000, e.getMessage());
            }
            ErrorReporter.report(e, MessageBuilder.start(StringDecoder.decode("LS86FhkWEBIFWRASAyMWEF9eVxEWHhsSE01X")));
        }
    }
}
