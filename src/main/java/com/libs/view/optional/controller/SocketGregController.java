/*
 * Keeps one process-wide TCP connection alive on a dedicated HandlerThread, so every connect, send
 * and heartbeat step in the handler runs in order on that one thread. Callers go through
 * getInstance, then startConnect and send, which only post messages. The handler creates
 * TCPClientGreg.client and writes strings to it. It also runs a self-rescheduling 6-second
 * heartbeat that sends "Heart" and reconnects when the client is missing or no heartbeat arrived
 * within 12 seconds. Connection state lives in the static TCPClientGreg.client and its mConnected
 * flag, and the last received heartbeat time must be fed in through setmSocketHeartTime.
 */
package com.libs.view.optional.controller;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.sydedex.chat.ChatLoginController;
import com.libs.view.optional.model.MessageGregSocket;
import com.libs.view.optional.socket.TCPClientGreg;
import com.libs.view.optional.util.Logx;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SocketGregController {
    private static final String CLASS = "SocketGregController ";

    /**
     * Fixed server port; the host is fetched from UrlProxy at each connect attempt.
     */
    private static final int port = 48900;

    public static SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
    public static SimpleDateFormat format_time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    private static volatile SocketGregController s_Instance = null;//静态变量，单例

    private SocketGregController() {
        // The thread must be started before getLooper is called, or the worker handler could not
        // be bound to its looper.
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                try{
                    switch (msg.what) {
                        case MSG_START_CONNECT_SOCKET: {
                            // Collapses duplicate connect requests into a single attempt, for
                            // example when several send calls each queued one while disconnected.
                            removeMessages(MSG_START_CONNECT_SOCKET);
                            Logx.i(CLASS + "Handler MSG_START_CONNECT_SOCKET 111 isConnect=" +
                                    isConnect() + " isNetConnected=" + ChatLoginController.getInstance().isNetConnected());
                            try {
                                // A client that exists but reports mConnected false is closed
                                // before being replaced, so the stale socket is released first.
                                if (TCPClientGreg.client == null || !TCPClientGreg.client.mConnected) {
                                    TCPClientGreg.closeSocket();
                                    if (!NetworkUtil.isNetworkConnected(MyApplication.getContext())) {
                                        // With no network the heartbeat is brought forward to 3 s;
                                        // the heartbeat case removes pending heartbeats when it
                                        // runs, so the 6 s one queued below is dropped, and the
                                        // heartbeat then requests another connect.
                                        sendEmptyMessageDelayed(MSG_SOCKET_LIVE_HEART, 3000);
                                    } else {
                                        TCPClientGreg.client = new TCPClientGreg(UrlProxy.getInstance().getDealerSocketUrl(), port);
                                        // Zero marks a fresh connection: the next heartbeat that
                                        // finds the client connected stamps the connect time and
                                        // posts the connection event instead of checking heartbeat
                                        // age.
                                        mSocketConnectTime = 0;
                                        Logx.i(CLASS + "Handler MSG_START_CONNECT_SOCKET create ok");
                                    }
                                } else {
                                    Logx.i(CLASS + "Handler MSG_START_CONNECT_SOCKET already running");
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // Scheduled even after a failed or skipped connect, so the heartbeat
                            // loop keeps retrying.
                            sendEmptyMessageDelayed(MSG_SOCKET_LIVE_HEART, 6000);
                            Logx.i(CLASS + "Handler MSG_START_CONNECT_SOCKET 222 isConnect=" + isConnect());
                            break;
                        }
                        case MSG_SEND_DATA: {
                            try {
                                if (msg.obj != null) {
                                    String data = (String) msg.obj;
                                    Logx.i(CLASS + "Handler MSG_SEND_DATA data=" + data + " isConnect=" + isConnect());
                                    if (TCPClientGreg.client != null && TCPClientGreg.client.mConnected) {
                                        TCPClientGreg.client.send(data);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logx.e(CLASS + "Handler MSG_SEND_DATA Error=" + e.getMessage());
                                sendEmptyMessageDelayed(MSG_SOCKET_LIVE_HEART, 10 * 1000);
                            }

                            if (!isConnect()) {//此处针对发送数据时，Socket已断开的情形处理
                                // Avoids queuing a second heartbeat when the failed send above, or
                                // an earlier step, has already scheduled one.
                                if (!mWorkHandler.hasMessages(MSG_SOCKET_LIVE_HEART)) {
                                    sendEmptyMessageDelayed(MSG_SOCKET_LIVE_HEART, 10 * 1000);
                                }
                            }
                            break;
                        }
                        case MSG_SOCKET_LIVE_HEART: {
                            // Drops any other queued heartbeat so the several scheduling paths
                            // leave only one pending loop.
                            removeMessages(MSG_SOCKET_LIVE_HEART);
                            Logx.i(CLASS + "Handler MSG_SOCKET_LIVE_HEART isConnect=" +
                                    isConnect() + " heart time=" + format_time.format(new Date(mSocketHeartTime)));
                            if (TCPClientGreg.client != null && TCPClientGreg.client.mConnected) {
                                if (mSocketConnectTime == 0) {
                                    // Stores the current time as a 14-digit yyyyMMddHHmmss number
                                    // in a double, which holds it exactly; decimalFormat "#0"
                                    // prints it without exponent or decimals.
                                    mSocketConnectTime = Double.parseDouble(format_time.format(new Date()));
                                    Logx.i(CLASS + "Handler MSG_SOCKET_LIVE_HEART mSocketConnectTime=" + decimalFormat.format(mSocketConnectTime));
                                    // Event posted once per new connection, on the first heartbeat
                                    // tick that sees the client connected.
                                    EventBus.getDefault().post(new MessageGregSocket(0, ""));
                                } else if (!isHeartOK()) {
                                    // Marking the client disconnected makes the connect case close
                                    // and replace it instead of logging it as already running.
                                    TCPClientGreg.client.mConnected = false;
                                    mWorkHandler.sendEmptyMessage(MSG_START_CONNECT_SOCKET);
                                }
                                // Goes through send, so it is queued behind the connect request
                                // when one was just posted.
                                send("Heart");
                            } else {
                                mWorkHandler.sendEmptyMessage(MSG_START_CONNECT_SOCKET);
                            }
                            sendEmptyMessageDelayed(MSG_SOCKET_LIVE_HEART, 6000);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logx.e(CLASS + "Handler Error=" + e.getMessage());
                }
            }
        };
    }

    private static final int MSG_SOCKET_LIVE_HEART = 0x1000;//定时心跳
    private static final int MSG_START_CONNECT_SOCKET = 0x1001;//启动连接socket
    private static final int MSG_SEND_DATA = 0x1002;//发送消息
    private long mSocketHeartTime = 0;//接收到心跳的时间（毫秒）
    private double mSocketConnectTime = 0;//连接成功的时间（yyyyMMddHHmmss）
    private DecimalFormat decimalFormat = new DecimalFormat("#0");
    private final HandlerThread mHandlerThread = new HandlerThread("SocketGregController_thread");
    private final Handler mWorkHandler;

    /**
     * Double-checked locking on the volatile field creates the instance, and so starts its worker
     * thread, once per process.
     */
    public static SocketGregController getInstance() {
        if (s_Instance == null) {
            synchronized (SocketGregController.class) {
                if (s_Instance == null) {
                    s_Instance = new SocketGregController();
                }
            }
        }
        return s_Instance;
    }

    public void startConnect() {
        // Outside the main process nothing is posted; send still queues its data, which
        // MSG_SEND_DATA writes only if a client is already connected.
        if (StockInitController.isMainProcess()) {
            mWorkHandler.sendEmptyMessage(MSG_START_CONNECT_SOCKET);
        }
    }

    public void send(String data) {
        // With no live client, a connect is queued first, so the message goes out on the new
        // connection. A null string, or a connect that fails, means the message is dropped.
        if (!isConnect()) {
            startConnect();
        }
        mWorkHandler.obtainMessage(MSG_SEND_DATA, data).sendToTarget();
    }

    public double getSocketConnectTime() {
        return mSocketConnectTime;
    }

    public boolean isConnect() {
        return TCPClientGreg.client != null && TCPClientGreg.client.mConnected;
    }

    /**
     * 判断网络是否连接
     *
     * @param context
     * @return boolean
     */
    public boolean isNetConnected(Context context) {
        boolean netstate = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                netstate = true;
            }
        }
        return netstate;
    }

    public long getmSocketHeartTime() {
        return mSocketHeartTime;
    }

    public void setmSocketHeartTime(long mSocketHeartTime) {
        this.mSocketHeartTime = mSocketHeartTime;
    }

    /**
     * Twelve seconds is two heartbeat periods. Example: last heartbeat at T gives true up to
     * T+11999 ms and false from T+12000 ms; with mSocketHeartTime still 0 the difference is the
     * whole epoch time, so it is false.
     */
    public boolean isHeartOK() {
        long current = System.currentTimeMillis();
        if (current - mSocketHeartTime < 12 * 1000) {
            return true;
        } else {
            Logx.e(CLASS + "current=" + format_time.format(new Date(current)) + " mSocketHeartTime=" + format_time.format(new Date(mSocketHeartTime)));
        }
        return false;
    }
}
