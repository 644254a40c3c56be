/*
 * Shares one connectivity broadcast registration among any number of listeners. registerListener
 * adds a listener and registers with the application context when nothing is registered yet;
 * unregisterListener unregisters once the list is empty. mType holds the last type seen and is
 * seeded at registration, so onReceive notifies only on a real change: onDisconnected for
 * NETWORK_NO, otherwise onConnected. The listener list and mRegistered are guarded by locking
 * mListeners.
 */
package com.vallatec.exposure.framework.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.braredex.foreignexchangeeye.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * One receiver of connectivity changes for the whole app. It is registered while at least one
 * listener is, and tells each listener when the network type changes.
 */
public class NetworkChangedReceiver extends BroadcastReceiver {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile NetworkChangedReceiver sInstance;

    private final List<NetWorkUtils.OnNetworkStatusChangedListener> mListeners = new ArrayList<>();
    private NetWorkUtils.NetworkType mType;
    private boolean mRegistered;

    public static NetworkChangedReceiver getInstance() {
        if (sInstance == null) {
            synchronized (NetworkChangedReceiver.class) {
                if (sInstance == null) {
                    sInstance = new NetworkChangedReceiver();
                }
            }
        }
        return sInstance;
    }

    public void registerListener(NetWorkUtils.OnNetworkStatusChangedListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mListeners) {
            // Duplicates are ignored, so a listener is notified once per change however many times
            // it registers.
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
            if (!mRegistered) {
                Context context = MyApplication.getInstance();
                // If the application instance is null, nothing is registered and mRegistered stays
                // false, so the next registerListener call tries again.
                if (context != null) {
                    // Seeding mType before registering means that an initial broadcast carrying
                    // the current, unchanged type notifies no one.
                    mType = NetWorkUtils.getNetworkType(context);
                    context.getApplicationContext().registerReceiver(this,
                            new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                    mRegistered = true;
                }
            }
        }
    }

    public void unregisterListener(NetWorkUtils.OnNetworkStatusChangedListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mListeners) {
            mListeners.remove(listener);
            if (mListeners.isEmpty() && mRegistered) {
                Context context = MyApplication.getInstance();
                try {
                    if (context != null) {
                        // The catch covers a receiver the system does not hold; mRegistered is
                        // cleared either way, so a later registerListener registers again.
                        context.getApplicationContext().unregisterReceiver(this);
                    }
                } catch (IllegalArgumentException e) {
                    // was not registered
                }
                mRegistered = false;
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetWorkUtils.NetworkType type = NetWorkUtils.getNetworkType(context);
        // Repeated broadcasts whose computed type is unchanged are dropped here.
        if (type == mType) {
            return;
        }
        mType = type;
        List<NetWorkUtils.OnNetworkStatusChangedListener> copy;
        synchronized (mListeners) {
            // Listeners are called on a snapshot, outside the lock, so a listener can unregister
            // itself inside its callback without a ConcurrentModificationException.
            copy = new ArrayList<>(mListeners);
        }
        for (NetWorkUtils.OnNetworkStatusChangedListener l : copy) {
            if (type == NetWorkUtils.NetworkType.NETWORK_NO) {
                l.onDisconnected();
            } else {
                l.onConnected(type);
            }
        }
    }
}
