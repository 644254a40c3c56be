/*
 * Connects the native UAID module to the SDK's public callbacks. The constructor registers two
 * handlers with the dispatcher under fixed topics, then runs the native a(Context) with
 * DataStore.appContext; a failure there is reported, not thrown. Holder gives the shared instance.
 * Both adapters read a JSON message whose status 0 means success, pass any other status to
 * onFailed, and turn parse errors into onFailed(10000, message).
 */
package com.zx.a.storage;

import android.content.Context;
import android.text.TextUtils;

import com.zx.module.annotation.Java2C;
import com.zx.module.base.ZXModule;
import com.zx.module.exception.ZXModuleInvokeException;
import com.zx.sdk.api.Callback;
import com.zx.sdk.api.UAIDCallback;
import com.zx.sdk.api.ZXIDListener;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import protect.strings.StringDecoder;

public class UaidClient {

    /**
     * Adapts module string messages to a UAIDCallback.
     */
    public class UaidCallbackAdapter implements com.zx.module.base.Callback {

        public final UAIDCallback callback;

        public UaidCallbackAdapter(UAIDCallback callback) {
            this.callback = callback;
        }

        @Override
        public void callback(String message) {
            Throwable exception;
            try {
                JSONObject jo = new JSONObject(message);
                // getInt throws when the status key is missing, which lands in the catch below.
                int status = jo.getInt(StringDecoder.decode("FBgTEg"));

                // onSuccess needs the data key present, while the failure path uses optString and
                // passes an empty string when it is missing.
                if (status == 0)
                    callback.onSuccess(jo.getString(StringDecoder.decode("ExYDFg")));
                else
                    callback.onFailed(status, jo.optString(StringDecoder.decode("ExYDFg")));
                // Returning here skips the fallback, so the callback fires once on a clean path;
                // if onSuccess itself throws, the catch also calls onFailed.
                return;
            } catch (Throwable e) {

                exception = e;
            }
            Logger2.warnThrowable(exception);
            // A null callback throws inside the try, is caught and logged, and this check then
            // skips the fallback so nothing is called.
            if (callback != null)
                callback.onFailed(10000, exception.getMessage());
        }
    }

    /**
     * Same message contract as UaidCallbackAdapter, for the generic Callback type.
     */
    public class CallbackAdapter implements com.zx.module.base.Callback {

        public final com.zx.sdk.api.Callback callback;

        public CallbackAdapter(com.zx.sdk.api.Callback callback) {
            this.callback = callback;
        }

        @Override
        public void callback(String message) {
            Throwable exception;
            try {
                JSONObject jo = new JSONObject(message);
                int status = jo.getInt(StringDecoder.decode("FBgTEg"));
                if (status == 0)

                    callback.onSuccess(jo.getString(StringDecoder.decode("ExYDFg")));
                else
                    callback.onFailed(status, jo.optString(StringDecoder.decode("ExYDFg")));
                return;
            } catch (Throwable e) {

                exception = e;
            }
            Logger2.warnThrowable(exception);
            if (callback != null)
                callback.onFailed(10000, exception.getMessage());
        }
    }

    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Stays null until set elsewhere; start() on a null module throws NullPointerException, which
     * is wrapped in UaidException.
     */
    public ZXModule module = null;
    public final CallbackDispatcher dispatcher = new CallbackDispatcher();
    public final MessageCallback resultCallback = new MessageCallback();
    public final IdListenerDispatcher listeners = new IdListenerDispatcher();

    public UaidClient() {

        // Both handlers are registered before the native init runs, so they are in place by the
        // time a(...) executes.
        dispatcher.register(StringDecoder.decode("OjIkJDYwMig4OSgtLz4zKDQ_NjkwMjM"), resultCallback);
        dispatcher.register(StringDecoder.decode("OjIkJDYwMig4OSgtLz4zKCUyNDI-ITIz"), listeners);

        try {
            a(DataStore.appContext);
        } catch (Throwable e) {

            ErrorReporter.report(e, MessageBuilder.begin(StringDecoder.decode("LS86GBMCGxJXHhkeA1cRFh4bEhNNVw")));
        }
    }

    public void start() throws UaidException {

        try {

            module.start();
        } catch (Exception e) {

            throw new UaidException(MessageBuilder.begin(StringDecoder.decode("JRYeBBITVxIPFBIHAx4YGVceGVcEAxYFA01X")).append(e.getMessage()).toString(), e);
        }
    }

    /**
     * A null listener or empty capability skips registration, but start() still runs.
     */
    public void addIdListener(String capability, ZXIDListener listener) throws UaidException {
        try {

            if (listener != null) {
                if (!TextUtils.isEmpty(capability)) {
                    LinkedList<ZXIDListener> list = listeners.listenerMap.get(capability);
                    // The first listener for a capability creates its list; later ones append, and
                    // the same listener added twice gets two entries.
                    if (list == null) {
                        list = new LinkedList<>();
                    }
                    list.add(listener);
                    listeners.listenerMap.put(capability, list);
                }
            }
            start();

        } catch (Exception e) {

            Logger2.warnThrowable(e);
            // Any failure, including a UaidException from start(), is logged and wrapped in a new
            // UaidException.
            throw new UaidException(MessageBuilder.begin(StringDecoder.decode("JRYeBBITVxIPFBIHAx4YGVcAHx4bElcQEgMtLz4zTVcZEgQDEhNXEg8UEgcDHhgZVx4EVw")).append(e.getMessage()).toString(), e);
        }
    }

    @Java2C.Method2C
    public native void a(Context context) throws UaidException;

    @Java2C.Method2C
    public native String a(String did, String signature, String rawData, String pkgName, String https, String ssl, UAIDCallback cb) throws ZXModuleInvokeException, JSONException;

    @Java2C.Method2C

    public native void a(String topic, Callback cb) throws ZXModuleInvokeException, JSONException;

    @Java2C.Method2C
    public native void a(boolean enabled) throws ZXModuleInvokeException, JSONException;

    /**
     * The instance is built on first access to Holder, and JVM class initialization makes that
     * creation happen once even across threads.
     */
    public static class Holder {

        public static final UaidClient instance = new UaidClient();
    }
}
