/*
 * Sets the app-wide CacheStore's enabled flag to 1 or 0 from the boolean; any Throwable, even from
 * reaching the cache store, goes to ErrorReporter instead of propagating.
 */
package com.zx.a.storage;

import protect.strings.StringDecoder;

public class ToggleTask implements Runnable {
    public final boolean enabled;

    public ToggleTask(AgentManager agentManager, boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        try {
            CacheStore cacheStore = Agent.AppHolderInstances.INSTANCE.cacheStore;
            cacheStore.setEnabled(enabled ? 1 : 0);
        } catch (Throwable e) {
            ErrorReporter.report(e, MessageBuilder.start(StringDecoder.decode("LS80GAUSVwQSAzIZFhUbElcRFh4bEhNNVw")));
        }
    }
}
