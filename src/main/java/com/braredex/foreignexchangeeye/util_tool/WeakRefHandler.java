/*
 * Delivers Looper messages to a callback held only weakly, so a queued message does not keep the
 * callback's owner alive; once that owner is collected, messages are dropped.
 */
package com.braredex.foreignexchangeeye.util_tool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakRefHandler extends Handler {

    private final WeakReference<HandlerFunc> mHandlerFuncRef;

    /**
     * Uses the main looper, so the callback runs on the UI thread.
     */
    public WeakRefHandler(HandlerFunc handlerFunc) {
        this(Looper.getMainLooper(), handlerFunc);
    }

    public WeakRefHandler(Looper looper, HandlerFunc handlerFunc) {
        super(looper);
        mHandlerFuncRef = new WeakReference<>(handlerFunc);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HandlerFunc handlerFunc = mHandlerFuncRef.get();
        if (handlerFunc != null) {
            // 外部Activity或者Fragment没有被回收
            handlerFunc.handleMessage(msg);
        }
    }

    public interface HandlerFunc {

        void handleMessage(Message msg);
    }
}
