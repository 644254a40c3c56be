package com.vallatec.fx_hang_qing_library.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its receiver only weakly, so a pending message cannot keep an
 * Activity alive; once the receiver is gone, messages are dropped.
 */
public class WeakRefHandler extends Handler {

    private final WeakReference<HandleMessageImpl> mReceiver;

    public WeakRefHandler(HandleMessageImpl receiver) {
        super(Looper.getMainLooper());
        mReceiver = new WeakReference<>(receiver);
    }

    @Override
    public void handleMessage(Message msg) {
        HandleMessageImpl receiver = mReceiver.get();
        if (receiver != null) {
            receiver.onHandleMessage(msg);
        }
    }

    public interface HandleMessageImpl {
        void onHandleMessage(Message msg);
    }
}
