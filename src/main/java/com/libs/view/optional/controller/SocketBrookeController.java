/*
 * Keeps one TCP connection, held in the static TCPClientBrooke.client, alive from a single worker
 * HandlerThread, so connecting, heartbeats and sends run one at a time in queue order.
 * startConnect closes any old socket and opens a new client to UrlProxy's host on port 8881. It
 * then sends the login packet and starts a heartbeat tick every 5 s. Each tick sends a heartbeat
 * packet and reconnects when the client is down or when isHeartOK finds no heart time set through
 * setmSocketHeartTime within 12 s. send queues data, which goes out only while connected.
 */
package com.libs.view.optional.controller;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.Tcp_Conn_Controller;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.libs.view.optional.socket.TCPClientBrooke;
import com.libs.view.optional.util.Logx;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SocketBrookeController {
    private static final String CLASS = "SocketBrookeController ";
    private static final int port = 8881;
    /**
     * Message codes for the worker handler; each kind is collapsed to one pending copy where the
     * handler removes duplicates.
     */
    private static final int MSG_SOCKET_LIVE_HEART = 4096;
    private static final int MSG_START_CONNECT_SOCKET = 4097;
    private static final int MSG_SEND_DATA = 4098;
    //交易日
    public static SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    public static SimpleDateFormat format_time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    private static volatile SocketBrookeController s_Instance = null;
    // 心跳时间
    private long mSocketHeartTime = 0;
    /**
     * Local time as a yyyyMMddHHmmss number, such as 14 digits, held in a double. Zero means no
     * tick has run since the last connect, so the timeout check waits one tick.
     */
    private double mSocketConnectTime = 0;
    /**
     * The "#0" pattern prints the 14-digit connect time without an exponent or fraction.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0", new DecimalFormatSymbols(Locale.US));
    private final HandlerThread mHandlerThread = new HandlerThread("SocketBrookeController_thread");
    private final Handler mWorkHandler;

    private SocketBrookeController() {
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case MSG_SOCKET_LIVE_HEART:
                            // Clearing pending ticks before rescheduling at the end keeps a single
                            // heartbeat chain, even when sendHeart adds extra ticks.
                            mWorkHandler.removeMessages(MSG_SOCKET_LIVE_HEART);
                            Logx.i(CLASS + "Handler MSG_SOCKET_LIVE_HEART isConnect=" + isConnect() + " heartTime=" + format_time.format(new Date(mSocketHeartTime)));
                            if (TCPClientBrooke.client != null && TCPClientBrooke.client.mConnected) {
                                if (mSocketConnectTime == 0) {
                                    //初始化
                                    String dateStr = format_time.format(new Date());
                                    mSocketConnectTime = Double.parseDouble(dateStr);
                                    Logx.i(CLASS + "Handler MSG_SOCKET_LIVE_HEART mSocketConnectTime=" + decimalFormat.format(mSocketConnectTime));
                                } else {//检测超时
                                    boolean isHeartOK = isHeartOK();
                                    if (!isHeartOK) {
                                        // The client is marked down first, so the connect handler
                                        // does not take its "already running" path.
                                        TCPClientBrooke.client.mConnected = false;
                                        mWorkHandler.sendEmptyMessage(MSG_START_CONNECT_SOCKET);
                                    }
                                }
                                send(Tcp_Conn_Controller.pantPackage());
                            } else {
                                mWorkHandler.sendEmptyMessage(MSG_START_CONNECT_SOCKET);
                            }
                            // Rescheduled every 5 s whether or not the client is connected.
                            mWorkHandler.sendEmptyMessageDelayed(MSG_SOCKET_LIVE_HEART, 5 * 1000);
                            break;
                        case MSG_START_CONNECT_SOCKET:
                            // Repeated connect requests collapse into this one run.
                            mWorkHandler.removeMessages(MSG_START_CONNECT_SOCKET);
                            Logx.i(CLASS + "Handler MSG_START_CONNECT_SOCKET 111 isConnect=" + isConnect() + " isNetConnected=" + NetworkUtil.isNetworkConnected(MyApplication.getContext()));
                            try {
                                if (TCPClientBrooke.client != null && TCPClientBrooke.client.mConnected) {
                                    // 限制多线程重复链接
                                    Logx.i(CLASS + "Handler MSG_START_CONNECT_SOCKET already running");
                                } else {
                                    //创建前释放旧链接
                                    TCPClientBrooke.closeSocket();
                                    //没有网络则稍后再检查
                                    if (!NetworkUtil.isNetworkConnected(MyApplication.getContext())) {
                                        // With no network, a tick runs in 3 s; finding the client
                                        // down, it asks to connect again, so the network is polled
                                        // until it returns.
                                        mWorkHandler.sendEmptyMessageDelayed(MSG_SOCKET_LIVE_HEART, 3 * 1000);
                                    } else {
                                        TCPClientBrooke.client = new TCPClientBrooke(UrlProxy.getInstance().getMarkSocketUrl(), port);
                                        // Restarts the timeout clock: the next tick only records
                                        // the time, and the one after it checks the heart.
                                        mSocketConnectTime = 0;
                                        Logx.i(CLASS + "Handler MSG_START_CONNECT_SOCKET create ok");
                                        //发起定时
                                        mWorkHandler.removeMessages(MSG_SEND_DATA);
                                        send(Tcp_Conn_Controller.tcpLogin());
                                        mWorkHandler.removeMessages(MSG_SOCKET_LIVE_HEART);
                                        mWorkHandler.sendEmptyMessageDelayed(MSG_SOCKET_LIVE_HEART, 5 * 1000);
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            Logx.i(CLASS + "Handler MSG_START_CONNECT_SOCKET 222 isConnect=" + isConnect());
                            break;
                        case MSG_SEND_DATA:
                            try {
                                if (msg.obj != null) {
                                    byte[] data = (byte[]) msg.obj;
                                    Logx.i(CLASS + "Handler MSG_SEND_DATA data.length=" + data.length + " isConnect=" + isConnect());
                                    // Data is dropped, not kept for later, when the client is not
                                    // connected.
                                    if (TCPClientBrooke.client != null && TCPClientBrooke.client.mConnected) {
                                        TCPClientBrooke.client.send(data);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Logx.e(CLASS + "Handler MSG_SEND_DATA Error=" + e.getMessage());
                            }
                            //未连接则尝试重新连接
                            if (!isConnect()) {
                                // Asks for a reconnect in 10 s unless one is already pending.
                                if (!mWorkHandler.hasMessages(MSG_START_CONNECT_SOCKET)) {
                                    mWorkHandler.sendEmptyMessageDelayed(MSG_START_CONNECT_SOCKET, 10 * 1000);
                                }
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logx.e(CLASS + "Handler Error=" + e.getMessage());
                }
            }
        };
    }

    /**
     * The volatile field and the second null check inside the lock ensure that only one instance,
     * and so only one worker thread, is created.
     */
    public static SocketBrookeController getInstance() {
        if (s_Instance == null) {
            synchronized (SocketBrookeController.class) {
                if (s_Instance == null) {
                    s_Instance = new SocketBrookeController();
                }
            }
        }
        return s_Instance;
    }

    public void startConnect() {
        mWorkHandler.sendEmptyMessage(MSG_START_CONNECT_SOCKET);
    }

    /**
     * May be called from any thread; data is handed to the worker queue and sent in call order.
     */
    public void send(byte[] data) {
        mWorkHandler.obtainMessage(MSG_SEND_DATA, data).sendToTarget();
    }

    /**
     * Runs a tick at once; because a tick clears pending ticks, the 5 s cadence restarts from now.
     */
    public void sendHeart() {
        mWorkHandler.sendEmptyMessageDelayed(MSG_SOCKET_LIVE_HEART, 0);
    }

    public double getSocketConnectTime() {
        return mSocketConnectTime;
    }

    public boolean isConnect() {
        return (TCPClientBrooke.client != null) && (TCPClientBrooke.client.mConnected);
    }

    public long getmSocketHeartTime() {
        return mSocketHeartTime;
    }

    public void setmSocketHeartTime(long mSocketHeartTime) {
        this.mSocketHeartTime = mSocketHeartTime;
    }

    /**
     * Strict 12 s window: a heart 10,000 ms old passes, one 12,000 ms old fails.
     */
    public boolean isHeartOK() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mSocketHeartTime < 12 * 1000) {//超时12秒
            return true;
        }
        Logx.e(CLASS + "current=" + format_time.format(new Date(currentTime)) + " mSocketHeartTime=" + format_time.format(new Date(mSocketHeartTime)));
        return false;
    }

}
