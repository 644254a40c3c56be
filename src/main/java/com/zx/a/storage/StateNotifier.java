/*
 * Syncs configuration and reports DataStore's state to a Listener as one JSON message. notifyState
 * records the user id, runs the config steps (skipping one when debug is enabled), then sends a
 * numeric 0 and DataStore's JSON together. A second notification carrying the same message follows
 * when the user id changed during syncing. The listener must be set before notifyState runs.
 */
package com.zx.a.storage;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zx.module.base.Listener;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import protect.strings.StringDecoder;

public class StateNotifier implements Notifier {
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final AtomicBoolean stopped = new AtomicBoolean(false);

    public Listener listener;

    public StateNotifier() {
        // The Handler created here is not kept.
        new Handler(Looper.getMainLooper());
    }

    public static void notifyState(final StateNotifier notifier) throws Exception {
        // The id is read before syncing so the comparison below can tell whether syncing changed
        // it.
        final String old_ui = DataStore.userId;

        if (!DataStore.debugEnabled) {
            ConfigSyncer.syncConfig();
        }

        ConfigSync.fetchConfig();

        final JSONObject data = new JSONObject();
        data.put(StringDecoder.decode("FBgTEg"), 0);
        data.put(StringDecoder.decode("ExYDFg"), DataStore.toJson());

        final String msg = data.toString();
        notifier.listener.onMessage(StringDecoder.decode("OjIkJDYwMig4OSgtLz4zKCUyNDI-ITIz"), msg);

        // TextUtils.equals treats two nulls as equal, so an id that stays null sends no second
        // message.
        if (!TextUtils.equals(old_ui, DataStore.userId)) {
            notifier.listener.onMessage(StringDecoder.decode("OjIkJDYwMig4OSgtLz4zKDQ_NjkwMjM"), msg);
        }
    }
}
