/*
 * Keeps a single shared monitor that brings the MclManager connection back through two paths,
 * broadcasts and a repeating timer. The receiver built here runs on a worker thread. It asks DH
 * for the current network type, maps it to a small integer and passes it to applyNetworkType,
 * which schedules a reconnect when a nonzero type arrives while disconnected. startPolling runs a
 * repeating task on a single-thread scheduler that checks the live connection and otherwise calls
 * refresh. refresh fetches config if MclManager is not ready and then connects. networkType and
 * pollTask are the state these paths keep.
 */
package com.mob.mcl.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.mob.MobSDK;
import com.mob.commons.ThreadPools;
import com.mob.mcl.log.Logger2;
import com.mob.mcl.request.ApiRequester;
import com.mob.tools.utils.DH;
import com.mob.tools.utils.ReflectHelper;
import com.mob.tools.utils.UIHandler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import protect.strings.StringDecoder;

public class NetworkMonitor {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed monitor
     * to other threads.
     */
    private static volatile NetworkMonitor instance;
    /**
     * -1 means no type has been reported yet; applyNetworkType uses it to take the first report as
     * a baseline without reconnecting.
     */
    private int networkType = -1;
    private Context context;
    private ScheduledExecutorService scheduler;
    private ScheduledFuture pollTask;

    /**
     * The receiver is registered during construction, so the first getInstance call starts
     * listening; MobSDK must already hold a context by then.
     */
    private NetworkMonitor() {
        context = MobSDK.getContext();
        registerReceiver();
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * The unlocked check skips locking once the monitor exists, and the second check inside the
     * lock stops two racing threads from each building one.
     */
    public static NetworkMonitor getInstance() {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        // The method named by the decoded methodName is invoked on the context through
        // ReflectHelper; any failure is only logged, and polling still works without the receiver.
        try {
            int version = Build.VERSION.SDK_INT;
            String action = StringDecoder.decode("FhkTBRgeE1kZEgNZFBgZGVk0ODk5MjQjPiE-Iy4oND82OTAy");
            String methodName = StringDecoder.decode("BRIQHgQDEgUlEhQSHgESBQ");
            // Below TIRAMISU the two-argument call is used; from TIRAMISU on, the int flag
            // RECEIVER_NOT_EXPORTED is added, and the Class array must list int.class to match
            // that signature.
            if (version < Build.VERSION_CODES.TIRAMISU) {
                ReflectHelper.invokeInstanceMethod(context, methodName, new Object[]{
                        createReceiver(), new IntentFilter(action)
                }, new Class[]{BroadcastReceiver.class, IntentFilter.class});
            } else {
                ReflectHelper.invokeInstanceMethod(context, methodName, new Object[]{
                        createReceiver(), new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED
                }, new Class[]{BroadcastReceiver.class, IntentFilter.class, int.class});
            }
        } catch (Throwable t) {
            Logger2.getInstance().error(t);
        }
    }

    /**
     * Cancels any earlier task first, so repeated calls leave one schedule running; the first run
     * starts at once, and each next run starts heartbeatInterval seconds after the previous one
     * ends.
     */
    public void startPolling() {
        try {
            stopPolling();
            pollTask = scheduler.scheduleWithFixedDelay(new Runnable() {
                public void run() {
                    // If connected and checkAndRetry (called with 2000 and 0) returns true, the
                    // run only logs and returns; otherwise refresh reconnects. Exceptions are
                    // swallowed because one thrown from a fixed-delay task would stop all later
                    // runs.
                    try {
                        //先判断ping
                        if (MclManager.getInstance().isConnected() && MclManager.getInstance().checkAndRetry(2 * 1000, 0)) {
                            Logger2.getInstance().debug(StringDecoder.decode("PzVXAxQHVwQSGRNXBx4ZEFcEAhQUEgQE"));
                            return;
                        }
                        // The callback does nothing, so a run does not wait on or react to the
                        // refresh result.
                        refresh(new com.mob.tools.utils.ResultCallback<Void>() {
                            public void onResult(Void t) {
                            }
                        });
                    } catch (Throwable t) {
                        // ignore
                    }
                }
            }, 0, MclManager.getInstance().heartbeatInterval, TimeUnit.SECONDS);
        } catch (Throwable t) {
            Logger2.getInstance().error(StringDecoder.decode("PzVXAx4aEgVXEgUFGAU"), t);
        }
    }

    /**
     * Returns what cancel returned, true only when this call cancelled a task; pollTask is kept,
     * so a second call with no start in between returns false because that task is already
     * cancelled.
     */
    public boolean stopPolling() {
        boolean needRestart = false;
        try {
            if (pollTask != null) {
                // Passing true lets cancel interrupt a run that is in progress.
                needRestart = pollTask.cancel(true);
                Logger2.getInstance().debug(StringDecoder.decode("PzVXFBYZFBIbTVc") + needRestart);
            }
        } catch (Throwable t) {
            Logger2.getInstance().error(t);
        }
        return needRestart;
    }

    /**
     * 网络切换,触发重连
     */
    private void applyNetworkType(int type) {
        // The first report only records the type, so registering the receiver never triggers a
        // reconnect by itself.
        if (networkType == -1) {
            networkType = type;
        } else {
            networkType = type;
            // Type 0, the fallback for unmatched names, is stored but starts no reconnect, and a
            // nonzero type while already connected does nothing either.
            if (type != 0) {
                if (MclManager.getInstance().isConnected()) {
                    return;
                }
                // Waits 200 ms through UIHandler, then moves the work to ApiRequester.executor so
                // fetchConfig and connectDefault run off the handler thread; the connection is
                // checked again there because it may have come back during the delay.
                UIHandler.sendEmptyMessageDelayed(0, 200, new Handler.Callback() {
                    public boolean handleMessage(Message message) {
                        ApiRequester.executor.execute(new Runnable() {
                            public void run() {
                                try {
                                    //二次判断
                                    if (!MclManager.getInstance().isConnected()) {
                                        if (!MclManager.getInstance().isReady()) {
                                            MclManager.getInstance().fetchConfig();
                                        }
                                        MclManager.getInstance().connectDefault(new com.mob.tools.utils.ResultCallback<Boolean>() {
                                            @Override
                                            public void onResult(Boolean o) {
                                                // ignore
                                            }
                                        });
                                    }
                                } catch (Throwable t) {
                                    // ignore
                                }
                            }
                        });
                        return false;
                    }
                });
            }
        }
    }

    /**
     * 创建广播接收器
     */
    private BroadcastReceiver createReceiver() {
        // onReceive only hands the work to ThreadPools.worker and returns; the action is compared
        // again with the same decoded string used when registering.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            public void onReceive(final Context context, final Intent intent) {
                try {
                    ThreadPools.worker.execute(new Runnable() {
                        public void run() {
                            try {
                                if (intent.getAction().equals(StringDecoder.decode("FhkTBRgeE1kZEgNZFBgZGVk0ODk5MjQjPiE-Iy4oND82OTAy"))) {
                                    DH.requester(context).getNetworkType().request(new DH.DHResponder() {
                                        public void onResponse(DH.DHResponse response) {
                                            String networkType = response.getNetworkType();
                                            Logger2.getInstance().debug(StringDecoder.decode("JBIFAR4UEj4ZHgNXBRIUEh4BEgVXGRIDABgFHFc") + networkType);
                                            // A null or unmatched name leaves type at 0, since
                                            // equalsIgnoreCase with null is false; the four
                                            // decoded names map to 1, 4, 3 and 2.
                                            int type = 0;
                                            if (StringDecoder.decode("AB4RHg").equalsIgnoreCase(networkType)) {
                                                type = 1;
                                            } else if (StringDecoder.decode("QzA").equalsIgnoreCase(networkType)) {
                                                type = 4;
                                            } else if (StringDecoder.decode("RDA").equalsIgnoreCase(networkType)) {
                                                type = 3;
                                            } else if (StringDecoder.decode("RTA").equalsIgnoreCase(networkType)) {
                                                type = 2;
                                            }
                                            applyNetworkType(type);
                                        }
                                    });
                                }
                            } catch (Throwable t) {
                                Logger2.getInstance().error(t);
                            }
                        }
                    });
                } catch (Throwable t) {
                    Logger2.getInstance().error(t);
                }
            }
        };
        return receiver;
    }

    /**
     * Calls fetchConfig only when MclManager is not ready, then connects; the callback may be null
     * and otherwise gets null once the connect result arrives.
     */
    private void refresh(final com.mob.tools.utils.ResultCallback<Void> callback) {
        if (!MclManager.getInstance().isReady()) {
            MclManager.getInstance().fetchConfig();
        }
        MclManager.getInstance().connectDefault(new com.mob.tools.utils.ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean o) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }
}
