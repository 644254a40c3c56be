/*
 * Runnable that appends a listener to the current session's per-key list of change listeners.
 */
package com.zx.a.storage;

import android.text.TextUtils;

import com.zx.sdk.api.ZXIDChangedListener;

import java.util.LinkedList;

import protect.strings.StringDecoder;

public class RegisterListenerTask implements Runnable {

    public final String key;
    public final ZXIDChangedListener listener;

    public RegisterListenerTask(AgentManager agentManager, String key, ZXIDChangedListener listener) {
        this.key = key;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            AgentSession session = AgentManager.requireSession();
            String key = this.key;
            ZXIDChangedListener listener = this.listener;
            ListenerRegistry registry = session.listenerRegistry;
            // A null or empty key registers nothing, while the same listener added twice is kept
            // twice.
            if (!TextUtils.isEmpty(key)) {
                LinkedList<ZXIDChangedListener> listeners = registry.changedListeners.get(key);
                if (listeners == null) {
                    listeners = new LinkedList<>();
                }
                listeners.add(listener);
                // The list is put back under the key every time, which is what stores a newly
                // created one.
                registry.changedListeners.put(key, listeners);
            }
        } catch (Exception e) {
            // Failures, such as having no session, are only logged, and the caller gets no
            // callback.
            AppLog.error(MessageBuilder.start(StringDecoder.decode("LS86FhkWEBIFWRYbGxgAJxIFGh4EBB4YGTMeFhsYEFcRFh4bEhNNVw")).append(e.getMessage()).toString());
        }
    }
}
