/*
 * Keeps a TCP link to the market host on port 8881 open from an Android service, reads framed
 * packets from it and turns each decoded packet into an EventBus post. A connect thread retries
 * once a second until the channel connects. It then asks the main-thread handler to start a
 * ServerListener and sends the login bytes. The listener polls the non-blocking channel every 50
 * ms, first assembling an 11-byte header and then a body whose size that header gives, and
 * dispatches on the packet type. A heartbeat thread, started on type 258, and a connectivity
 * receiver both tear down and reopen the link, sharing the framing fields, flag, client and
 * network_fla with the listener. Local broadcasts drive sends, stock-data refreshes, the periodic
 * app-lock check and stopping the service.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.entity.my.VipAgent;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.GeneralAgent;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.GeneralTrader;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.OrdinaryTrader;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.Tourists;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageDownload;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageFenshi;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageHistroy;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageWuri;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.ConstUtils;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.DataByteUtil;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.M_codeTypeUtils;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.TCPResultUtils;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.Tcp_Conn_Controller;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.MarketUtils;
import com.braredex.foreignexchangeeye.util_tool.MyStockBasic;
import com.braredex.foreignexchangeeye.util_tool.SharedPreferencesUtils;
import com.braredex.foreignexchangeeye.util_tool.StockBasic;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.libs.view.optional.util.Logx;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.NotYetConnectedException;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.client.methods.HttpGet;
import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * onCreate wires up the connection, the receivers and the first data refresh; onDestroy cancels
 * timers, closes the channel and unregisters everything. A local broadcast of type -1 makes the
 * service stop itself.
 */
public class MarketTCPConnServiceWHTY extends Service {
    /**
     * Set to SystemClock.elapsedRealtime() each time a type 2309 packet is dispatched, so it
     * counts from boot and is unaffected by wall-clock changes; public and static so it can be
     * read without a service reference.
     */
    public static long socketHeartTime;
    /**
     * Run flag for the ServerListener and pantPackageThread loops; clearing it ends both loops at
     * their next check, and a successful connect or a network-up broadcast sets it again.
     */
    private volatile boolean flag;
    /**
     * Number of bytes the next read asks for: 11 while a header is expected, or the body bytes
     * still missing, capped at 1024 per read.
     */
    private int length = 11;
    /**
     * Body bytes already copied into bytes_data for the packet in progress; it is also the offset
     * where the next fragment is copied.
     */
    private int bodyBytesRead = 0;
    /**
     * The 11-byte header of the packet in progress; it fills across reads when the network splits
     * it, at offset 11 - length.
     */
    private byte[] bytes_hread;
    /**
     * Body buffer of package_length - 3 bytes, allocated once a valid header has arrived.
     */
    private byte[] bytes_data;
    /**
     * Channel shared by every thread here; each connect attempt replaces it with a newly opened
     * one, and the reader and writers use whichever instance is current.
     */
    private SocketChannel client = null;
    private InetSocketAddress isa = null;
    /**
     * Packet length read from the header; 0 means no header has been completed yet, so the
     * listener is still reading header bytes.
     */
    private int package_length = 0;
    int i = 0;
    private LocalBroadcastManager localBroadcastManager;
    private MsgReceiver msgReceiver = new MsgReceiver();
    private NetWorkReceiver mReceiver;
    /**
     * Stays null until the first connectivity broadcast; NetWorkReceiver uses that null to tell
     * the first broadcast from later ones.
     */
    private ConnectivityManager connectivityManager;
    private NetworkInfo info;
    private boolean flag_conn = true;
    /**
     * True once ConnectServerThread has connected; it ends that thread's retry loop and lets
     * ConnectToServer start a new attempt.
     */
    boolean flags = false;
    /**
     * Set in onDestroy so a connect loop still running stops retrying and closes any channel it
     * connects after that point.
     */
    private volatile boolean destroyed = false;
    private String bodrcast_action;
    private int index = 0;
    private int fedu_index = 0;
    /**
     * Counts HttpThread runs since the last reset; updateData starts no download once it reaches
     * 5. Successful downloads and packets of type 258 or 2309 reset it to 0.
     */
    private int i_size = 0;
    private boolean danDianFlag = true;
    /**
     * mTimer is the 60-second download retry check; mLockTimer runs the app-lock query every 10
     * minutes.
     */
    private Timer mTimer, mLockTimer;

    @Override
    public IBinder onBind(Intent intent) {
        Logx.i("行情>>>>>>service onBind");
        // Returning null means binding gives callers no interface; the service is driven only by
        // local broadcasts.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //激励service提高进程等级
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("braredex_background_service", "service", NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "braredex_background_service");
            Notification notification = builder.build();
            startForeground(Integer.MAX_VALUE, notification);
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(this.getApplicationContext());
        // Starts IpThread without waiting for it; that thread posts its own EventBus event when it
        // finishes.
        getWaiIpData();
        systemTimeString = BasicUtils.getSystemData();
        // A blank stored biaoshi value means no completed download has been recorded, so the
        // initial stock data is fetched at once.
        if (!"".equals(BasicUtils.getBiaoshi(this).trim())) {
        } else {
            updateData();
        }
        if (client == null) {
            // Connecting runs on ConnectServerThread after a one-second pause, so onCreate returns
            // before any network work starts.
            ConnectToServer();
        }
        flag = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConstUtils.BORDCAST_SERVICE_ACTION);
        // Receives the command broadcasts handled by MsgReceiver; it is unregistered in onDestroy,
        // which has to match this call.
        localBroadcastManager.registerReceiver(msgReceiver, filter);//注册广播
        mReceiver = new NetWorkReceiver();
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // System connectivity changes go to NetWorkReceiver, which records network_fla and opens
        // or drops the link.
        registerReceiver(mReceiver, netFilter);//注册广播
        Logx.i("行情>>>>>>service onCreate");
    }

    /**
     * Fire-and-forget: the public IP and related flag are fetched and stored on IpThread, off the
     * main thread.
     */
    public void getWaiIpData() {
        IpThread ipThread = new IpThread(getApplicationContext(), false);
        ipThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timers are cancelled first so no retry or lock query fires into a service that is being
        // torn down.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mLockTimer != null) {
            mLockTimer.cancel();
            mLockTimer = null;
        }
        // destroyed is set before the channel closes so a connect loop cannot keep a newly opened
        // channel after this point.
        destroyed = true;
        DisConnectToServer();
        // Clearing flag stops the listener and heartbeat loops; they exit at their next check, not
        // immediately.
        flag = false;
        localBroadcastManager.unregisterReceiver(msgReceiver);
        unregisterReceiver(mReceiver);
        // Pending download retries (what 9) and lock responses (what 21) are dropped so the
        // handler does not act for a dead service.
        handler.removeMessages(9);
        handler.removeMessages(21);
        Logx.i("行情>>>>>>service onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logx.i("行情>>>>>>service onStartCommand");
        // Returns the base class's start mode unchanged; the service does nothing per start
        // request.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    public class LocalBinder extends Binder {

    }

    /**
     * Most recent connect thread; ConnectToServer checks it to avoid running two connect loops at
     * once.
     */
    private ConnectServerThread connectThread;

    /**
     * Synchronized because the listener, the heartbeat thread and the connectivity receiver can
     * all call it at the same time; the check and the start below must not interleave.
     */
    public synchronized void ConnectToServer() {
        // A connect loop that is alive and not yet connected is already retrying, so a second one
        // is not started.
        if (connectThread != null && connectThread.isAlive() && !flags) {
            return;
        }
        ConnectServerThread coneThread = new ConnectServerThread();
        // Reset before the new thread starts so its while condition sees "not connected".
        flags = false;
        connectThread = coneThread;
        coneThread.start();
    }

    /**
     * Nulling packageThread makes the running heartbeat thread exit, because it loops only while
     * it is still the current packageThread. Closing the channel makes pending and later reads and
     * writes on it fail.
     */
    public void DisConnectToServer() {
        packageThread = null;
        try {
            if (client != null)
                client.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Retries until connected or destroyed, one second apart. On success it hands reading to a
     * ServerListener through the handler and sends the login packet.
     */
    public class ConnectServerThread extends Thread {
        @Override
        public void run() {
            String host;
            try {
                // Initial one-second pause before the first attempt.
                sleep(1000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            // Exits on a successful connect (flags true) or when the service has been destroyed.
            while (!flags && !destroyed) {
                // The host is asked for again on every attempt and also stored in ConstUtils.ISA,
                // so a changed market address is picked up on the next retry.
                host = ConstUtils.ISA = UrlProxy.getInstance().getMarkSocketUrl();
                try {
                    // A fresh channel for each attempt; the failed one from the previous round is
                    // not reused.
                    client = SocketChannel.open();
                    isa = new InetSocketAddress(host, 8881);
                    try {
                        // The new channel is still in blocking mode, so connect returns true on
                        // success or throws. Any exception leaves flags false and leads to the
                        // one-second retry.
                        flags = client.connect(isa);
                    } catch (AssertionError a) {
                        Log.i("test", "tcp con JVM Error");
                    } catch (Exception e3) {
                    }
                    // The service may have been destroyed while connect was blocking; the new
                    // channel is closed instead of used.
                    if (flags && destroyed) {
                        client.close();
                    } else if (flags) {
                        flag = true;
                        // Non-blocking mode lets ServerListener poll with read returning 0 when no
                        // data waits, instead of blocking its loop.
                        client.configureBlocking(false);
                        // Message 32769 makes the handler call StartServerListener, so a new
                        // reader starts for this channel.
                        handler.sendEmptyMessage(32769);
                        Tcp_Conn_Controller.savaSocketUrl(getApplicationContext(), host);
                        // The login packet goes out on its own thread; the server's type 258
                        // reply, once dispatched, starts the heartbeat.
                        SendMessageToServer Login = new SendMessageToServer(Tcp_Conn_Controller.tcpLogin());
                        Login.start();
                    } else {
                        // Connect returned false without throwing; wait a second before the next
                        // attempt.
                        sleep(1000);
                    }
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    try {
                        sleep(1000);
                        flags = false;
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        sleep(1000);
                        flags = false;
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * Called on the handler thread after each successful connect; each call starts a separate
     * reader thread.
     */
    public void StartServerListener() {
        ServerListener sl = new ServerListener();
        sl.start();
    }

    /**
     * Commands arrive as int "type" extras; the "action" extra is stored in bodrcast_action before
     * the switch.
     */
    public class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "type" extra yields -1, which the switch treats as the stop command.
            int msgType = intent.getIntExtra("type", -1);
            bodrcast_action = intent.getStringExtra("action");
            switch (msgType) {
                // Stop command: the channel is closed first, then stopSelf leads to onDestroy,
                // which does the rest of the cleanup.
                case -1:
                    if (client != null)
                        try {
                            client.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    Logx.i("行情>>>>>>service 销毁服务");
                    MarketTCPConnServiceWHTY.this.stopSelf();
                    break;
                // Sends the "bytes_package" extra as is on a new thread; a null or empty array is
                // ignored there.
                case 1:
                    byte[] b = intent.getByteArrayExtra("bytes_package");
                    SendMessageToServer sendMessageToServer = new SendMessageToServer(b);
                    sendMessageToServer.start();
                    break;
                // Nothing is done when no top activity exists or it is destroyed; otherwise
                // ConstUtils.SSO is broadcast locally, but only when the top activity is
                // MainActivity.
                case 5:

                    Log.i("Test", "===========-=-=-=-=============-=-111111111");
                    if (AppManager.getInstance().getTopActivity() == null || AppManager.getInstance().getTopActivity().isDestroyed()) {
                        break;
                    }
                    Message msg = new Message();
                    msg.what = 7;
                    handler.sendMessage(msg);
                    if (AppManager.getInstance().getTopActivity().getClass().equals(MainActivity.class)) {
                        Intent it = new Intent(ConstUtils.SSO);
                        localBroadcastManager.sendBroadcast(it);
                    }
                    break;
                case 6:
                    // Forces a refresh of the initial stock data, subject to the i_size limit in
                    // updateData.
                    updateData();/////行情更新数据
                    break;
                case 7:
                    Log.i("Test", "===========-=-=-=-=============-=-2222");
                    Log.i("Test", "200==0:查询密码锁请求接收到了");
                    // appLockFlag lets only one lock timer run at a time; repeated type 7 commands
                    // are ignored until a type 8 command resets it.
                    if (appLockFlag) {
                        Log.i("Test", "200==0:启动查询密码锁测试");
                        appLockFlag = false;
                        new CheckAPPLock().start();
                    }
                    break;
                case 8:
                    // A cancelled Timer cannot be scheduled again, so the flag is reset to let the
                    // next type 7 command build a new one; with no timer the flag is left as it
                    // is.
                    if (mLockTimer != null) {
                        mLockTimer.cancel();
                        appLockFlag = true;
                    }

                    break;

            }
        }
    }

    /**
     * True while no lock timer has been started, or after one was cancelled by a type 8 command.
     */
    private boolean appLockFlag = true;
    private String sssString;
    private String systemTimeString;

    /**
     * Writes one byte array to the current channel from its own thread so callers on the main
     * thread never block on the network.
     */
    public class SendMessageToServer extends Thread {
        private byte[] b;

        public SendMessageToServer(byte[] b) {
            super();
            this.b = b;
        }

        @Override
        public void run() {
            ByteBuffer sendBuffer;
            try {
                sendBuffer = ByteBuffer.allocate(2 * 1024);
                // Null or empty payloads are dropped without a write.
                if (b == null || b.length <= 0) {
                    return;
                }
                sendBuffer = ByteBuffer.wrap(b);
                // Writes to whatever channel client holds at that moment; a closed, unconnected or
                // null channel throws, and the catch below only prints the exception.
                client.write(sendBuffer);
                sendBuffer.flip();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Reads and reassembles packets from the non-blocking channel until flag is cleared or the
     * server closes the stream.
     */
    public class ServerListener extends Thread {

        public ServerListener() {
        }


        @Override
        public void run() {
            // Polls instead of blocking: each pass does one read, then sleeps 50 ms at the end.
            while (flag) {
                try {
                    // The buffer is sized to exactly the bytes still wanted, so a single read
                    // never spans two packets or a header and its body.
                    ByteBuffer buffer = ByteBuffer.allocate(length);
                    int count = 0;
                    // With no channel yet, count stays 0 and the pass does nothing but sleep.
                    if (client != null)
                        count = client.read(buffer);
                    buffer.flip();
                    if (count > 0) {
                        myindex = 0;
                        // Time of the last received data; the heartbeat thread forces a reconnect
                        // when it is more than 10 seconds old.
                        recviver_data_time = new Date().getTime();
                        int start_length = package_length;
                        if (package_length == 0 && count < length) {
                            // part of the 11-byte header, cut by the network: kept, the rest read next
                            if (length == 11) bytes_hread = new byte[11];
                            System.arraycopy(buffer.array(), 0, bytes_hread, 11 - length, count);
                            length -= count;
                        } else if (package_length == 0) {
                            if (length < 11)
                                System.arraycopy(buffer.array(), 0, bytes_hread, 11 - length, count);
                            else
                                bytes_hread = buffer.array();
                            // The header gives the packet length; the body is that value minus 3
                            // bytes.
                            package_length = DataByteUtil.getPackageLength(bytes_hread);
                            // Only headers that read "ZJHR" with a length between 1 and 49999 are
                            // accepted; anything else means the stream is out of step.
                            if ("ZJHR".equals(DataByteUtil.getPackageHread(bytes_hread))
                                    && package_length < 50000 && package_length > 0) {
                                // For a length of 3 there is no body, so no body array is made.
                                if (package_length > 3)
                                    bytes_data = new byte[package_length - 3];
                                // Bodies over 1024 bytes are read in chunks of at most 1024.
                                // Example: length 2003 gives a 2000-byte body, read as 1024 and
                                // then 976.
                                if (package_length > 1024)
                                    length = 1024;
                                else if (package_length == 3) // 空包体，无需读取
                                    initDate();
                                else
                                    length = package_length - 3;
                            } else {
                                // A bad header cannot be resynced inside the stream, so the link
                                // is dropped, framing state cleared and a new connection started;
                                // clearing flag also ends this loop.
                                flag = false;
                                DisConnectToServer();
                                initDate();
                                ConnectToServer();
                            }
                        } else if (package_length - 3 == bodyBytesRead + count) {
                            // Copying length bytes is right here because, when this branch is
                            // reached, the final read filled the whole requested buffer.
                            System.arraycopy(buffer.array(), 0, bytes_data, bodyBytesRead, length);

                            // The packet type from the header picks the decoder; types with no
                            // case are consumed and ignored.
                            switch (DataByteUtil.getPackageM_nType(bytes_hread)) {
                                case -32767: {
                                    // compressed packet: header and body are inflated together
                                    byte[] bytes = new byte[bytes_data.length + bytes_hread.length];
                                    System.arraycopy(bytes_hread, 0, bytes, 0, bytes_hread.length);
                                    System.arraycopy(bytes_data, 0, bytes, bytes_hread.length, bytes_data.length);
                                    // The inflated data uses the layout of header bytes 8–10
                                    // followed by the body, so each field sits 3 bytes further on
                                    // than in the uncompressed cases below.
                                    byte[] zlib = TCPResultUtils.zlibDaTa(bytes);
                                    // The first two inflated bytes give the inner packet type,
                                    // which picks one of the same decoders as the uncompressed
                                    // switch.
                                    short http_type = DataByteUtil.byteToShort(new byte[]{zlib[0], zlib[1]});
                                    switch (http_type) {
                                        // The 3 leading bytes are stripped so getRelData sees the
                                        // same bytes as the uncompressed 513 body.
                                        case 513: {
                                            byte[] guzhi = new byte[zlib.length - 3];
                                            System.arraycopy(zlib, 3, guzhi, 0, guzhi.length);
                                            Map<String, Object> map = TCPResultUtils.getRelData(guzhi);
                                            EventBus.getDefault().post(new MessageEvent((short) 513, map));
                                            break;
                                        }
                                        // A record count at bytes 16–17 is followed, from byte 20,
                                        // by 144-byte records; for example 3 records need at least
                                        // 452 bytes. A shorter array posts nothing.
                                        case 515: {
                                            short stock_five_code_size = DataByteUtil.byteToShort(new byte[]{zlib[16], zlib[17]});
                                            if (stock_five_code_size >= 0 && zlib.length >= stock_five_code_size * 144 + 20) {
                                                List<Object> pareList = new ArrayList<>();
                                                for (int i = 0; i < stock_five_code_size; i++) {
                                                    byte[] stock_byte = new byte[144];
                                                    System.arraycopy(zlib, i * 144 + 20, stock_byte, 0, stock_byte.length);
                                                    pareList.add(TCPResultUtils.pareStockEntity(stock_byte));
                                                }
                                                EventBus.getDefault().post(pareList);
                                            }
                                            break;
                                        }
                                        // Code at bytes 8–9, a 6-byte name at 10–15 and a point
                                        // count at 16–17; the 8-byte points start at byte 156.
                                        case 769: {
                                            byte[] fenshi_code_byte = new byte[2];
                                            byte[] stock_name_byte_fen = new byte[6];
                                            byte[] list_fenshi_byte = new byte[2];
                                            System.arraycopy(zlib, 8, fenshi_code_byte, 0, 2);
                                            System.arraycopy(zlib, 10, stock_name_byte_fen, 0, 6);
                                            System.arraycopy(zlib, 16, list_fenshi_byte, 0, 2);
                                            short fenshi_code = DataByteUtil.byteToShort(fenshi_code_byte);
                                            String fenshi_name = new String(DataByteUtil.byteArrayAssign(stock_name_byte_fen, new byte[6]), "utf-8");
                                            fenshi_name = fenshi_name.trim();
                                            short list_fenshi_size = DataByteUtil.byteToShort(list_fenshi_byte);
                                            byte[] data_fenshi = new byte[8 * list_fenshi_size];
                                            // Example: 240 points need 1920 data bytes, so at
                                            // least 2076 inflated bytes; anything shorter is
                                            // dropped without a post.
                                            if (zlib.length >= data_fenshi.length + 18 + 138) {
                                                System.arraycopy(zlib, 18 + 138, data_fenshi, 0, data_fenshi.length);
                                                EventBus.getDefault().post(new MessageFenshi((short) 769, data_fenshi, list_fenshi_size, fenshi_name, fenshi_code));
                                            }
                                            break;
                                        }
                                        // Code at 8, name at 10, volume at 16, amount at 20 and
                                        // record count at 136; the 20-byte records start at byte
                                        // 140.
                                        case 772: {
                                            byte[] wuri_code_byte = new byte[2];
                                            byte[] stock_name_byte = new byte[6];
                                            byte[] volume_byte = new byte[4];
                                            byte[] list_wuri_byte = new byte[2];
                                            byte[] amount_byte = new byte[4];
                                            System.arraycopy(zlib, 8, wuri_code_byte, 0, 2);
                                            System.arraycopy(zlib, 10, stock_name_byte, 0, 6);
                                            System.arraycopy(zlib, 16, volume_byte, 0, 4);
                                            System.arraycopy(zlib, 20, amount_byte, 0, 4);
                                            System.arraycopy(zlib, 136, list_wuri_byte, 0, 2);
                                            short wuri_code = DataByteUtil.byteToShort(wuri_code_byte);
                                            String stock_name = new String(DataByteUtil.byteArrayAssign(stock_name_byte, new byte[6]), "utf-8");
                                            stock_name = stock_name.trim();
                                            short list_wuri_size = DataByteUtil.byteToShort(list_wuri_byte);
                                            int volume = DataByteUtil.byteToInt(volume_byte);
                                            int amount = DataByteUtil.byteToInt(amount_byte);
                                            byte[] data_wuri = new byte[20 * list_wuri_size];
                                            // Example: 5 records need 100 data bytes and so at
                                            // least 240 bytes in all; anything shorter is dropped
                                            // without a post.
                                            if (zlib.length >= data_wuri.length + 6 + 134) {
                                                System.arraycopy(zlib, 6 + 134, data_wuri, 0, data_wuri.length);
                                                EventBus.getDefault().post(new MessageWuri((short) 772, wuri_code, list_wuri_size, volume, data_wuri, amount, stock_name));
                                            }
                                            break;
                                        }
                                        case 1026: {
                                            byte[] histroy_code_byte = new byte[2];
                                            byte[] stock_name_byte_histroy = new byte[6];
                                            System.arraycopy(zlib, 8, histroy_code_byte, 0, 2);
                                            System.arraycopy(zlib, 10, stock_name_byte_histroy, 0, 6);
                                            short histroy_code = DataByteUtil.byteToShort(histroy_code_byte);
                                            String histroy_name = new String(DataByteUtil.byteArrayAssign(stock_name_byte_histroy, new byte[6]), "utf-8");
                                            histroy_name = histroy_name.trim();
                                            // The cycle is the single byte at index 2 of the
                                            // inflated data, decoded with the platform charset.
                                            byte[] cycle_byte = new byte[]{zlib[2]};
                                            // inflated data prefixed with 8 zero bytes
                                            byte[] histroy_bytes = new byte[zlib.length + 8];
                                            System.arraycopy(new byte[8], 0, histroy_bytes, 0, 8);
                                            System.arraycopy(zlib, 0, histroy_bytes, 8, zlib.length);
                                            // With the 8-byte prefix the cycle byte lands at index
                                            // 10 and the code at index 16, the same places they
                                            // hold in header+body for the uncompressed 1026 case,
                                            // so subscribers parse one layout.
                                            EventBus.getDefault().post(new MessageHistroy((short) 1026, histroy_bytes, new String(cycle_byte), histroy_name, histroy_code));
                                            break;
                                        }
                                        case 1537: {
                                            byte[] kline_code_byte = new byte[2];
                                            byte[] stock_name_byte_kline = new byte[6];
                                            System.arraycopy(zlib, 8, kline_code_byte, 0, 2);
                                            System.arraycopy(zlib, 10, stock_name_byte_kline, 0, 6);
                                            short kline_code = DataByteUtil.byteToShort(kline_code_byte);
                                            String kline_name = new String(DataByteUtil.byteArrayAssign(stock_name_byte_kline, new byte[6]), "utf-8");
                                            kline_name = kline_name.trim();
                                            // The whole inflated array is posted with a zero
                                            // count; the uncompressed 1537 case rebuilds this same
                                            // layout.
                                            EventBus.getDefault().post(new MessageFenshi((short) 1537, zlib, (short) 0, kline_name, kline_code));
                                            break;
                                        }
                                        case 2561: {
                                            // The 3 leading bytes are stripped to match the
                                            // uncompressed 2561 body.
                                            byte[] search_guzhi = new byte[zlib.length - 3];
                                            System.arraycopy(zlib, 3, search_guzhi, 0, search_guzhi.length);
                                            Map<String, Object> map1 = TCPResultUtils.getRelData(search_guzhi);
                                            EventBus.getDefault().post(new MessageEvent((short) 2561, map1));
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                    break;
                                }
                                // Sets flag_conn, starts the heartbeat thread, resets the download
                                // attempt counter and posts MessageEvent type 1.
                                case 258: {
                                    MarketTCPConnServiceWHTY.this.flag_conn = true;
                                    // Both branches start a new heartbeat thread; any earlier one
                                    // exits on its next pass because packageThread no longer
                                    // points at it.
                                    if (packageThread == null) {
                                        packageThread = new pantPackageThread();
                                        packageThread.start();
                                    } else {
                                        packageThread = new pantPackageThread();
                                        packageThread.start();
                                    }
                                    i_size = 0;
                                    EventBus.getDefault().post(new MessageEvent((short) 1, "网络来了"));
                                    break;
                                }
                                // Uncompressed packets are decoded straight from bytes_data; the
                                // offsets below are 3 less than in the compressed cases.
                                case 513: {
                                    Map<String, Object> map = TCPResultUtils.getRelData(bytes_data);
                                    EventBus.getDefault().post(new MessageEvent((short) 513, map));
                                    break;
                                }
                                // Same record layout as the compressed 515 case: count at bytes
                                // 16–17, 144-byte records from byte 20.
                                case 515: {
                                    byte[] stock_five_data_01 = new byte[2];
                                    stock_five_data_01[0] = bytes_data[16];
                                    stock_five_data_01[1] = bytes_data[17];
                                    short stock_five_code_size_01 = DataByteUtil.byteToShort(stock_five_data_01);
                                    if (stock_five_code_size_01 >= 0 && bytes_data.length >= stock_five_code_size_01 * 144 + 20) {
                                        List<Object> pareList_01 = new ArrayList<>();
                                        for (int i = 0; i < stock_five_code_size_01; i++) {
                                            byte[] stock_byte = new byte[144];
                                            System.arraycopy(bytes_data, i * 144 + 20, stock_byte, 0, stock_byte.length);
                                            pareList_01.add(TCPResultUtils.pareStockEntity(stock_byte));
                                        }
                                        EventBus.getDefault().post(pareList_01);
                                    }
                                    break;
                                }
                                // Code at 5–6, name at 7–12, point count at 13–14; the 8-byte
                                // points start at byte 153.
                                case 769: {
                                    byte[] guzhi_byte_fenshi = new byte[2];
                                    byte[] stock_name_byte_fenshi = new byte[6];
                                    byte[] list_fenshi_byte = new byte[2];
                                    System.arraycopy(bytes_data, 5, guzhi_byte_fenshi, 0, 2);
                                    System.arraycopy(bytes_data, 7, stock_name_byte_fenshi, 0, 6);
                                    System.arraycopy(bytes_data, 13, list_fenshi_byte, 0, 2);
                                    short guzhi_fenshi = DataByteUtil.byteToShort(guzhi_byte_fenshi);
                                    String stock_name_fenshi = new String(DataByteUtil.byteArrayAssign(stock_name_byte_fenshi, new byte[6]), "utf-8");
                                    stock_name_fenshi = stock_name_fenshi.trim();
                                    short list_fenshi_size = DataByteUtil.byteToShort(list_fenshi_byte);
                                    byte[] data_fenshi = new byte[8 * list_fenshi_size];
                                    // Example: 240 points need 1920 bytes and so a body of at
                                    // least 2073 bytes; shorter bodies post nothing.
                                    if (bytes_data.length >= data_fenshi.length + 9 + 144) {
                                        System.arraycopy(bytes_data, 9 + 144, data_fenshi, 0, data_fenshi.length);
                                        EventBus.getDefault().post(new MessageFenshi((short) 769, data_fenshi, list_fenshi_size, stock_name_fenshi, guzhi_fenshi));
                                    }
                                    break;
                                }
                                // Code at 5, name at 7, volume at 13, amount at 17, record count
                                // at 133; the 20-byte records start at byte 137.
                                case 772: {
                                    byte[] guzhi_byte = new byte[2];
                                    byte[] stock_name_byte = new byte[6];
                                    byte[] list_size_two_byte = new byte[2];
                                    byte[] volume_byte = new byte[4];
                                    byte[] amount_byte = new byte[4];
                                    System.arraycopy(bytes_data, 5, guzhi_byte, 0, 2);
                                    System.arraycopy(bytes_data, 7, stock_name_byte, 0, 6);
                                    System.arraycopy(bytes_data, 13, volume_byte, 0, 4);
                                    System.arraycopy(bytes_data, 17, amount_byte, 0, 4);
                                    System.arraycopy(bytes_data, 133, list_size_two_byte, 0, 2);
                                    short guzhi = DataByteUtil.byteToShort(guzhi_byte);
                                    String stock_name = new String(DataByteUtil.byteArrayAssign(stock_name_byte, new byte[6]), "utf-8");
                                    stock_name = stock_name.trim();
                                    short list_wuri_size = DataByteUtil.byteToShort(list_size_two_byte);
                                    int volume = DataByteUtil.byteToInt(volume_byte);
                                    int amount = DataByteUtil.byteToInt(amount_byte);
                                    byte[] data_wuri = new byte[20 * list_wuri_size];
                                    if (bytes_data.length >= data_wuri.length + 6 + 131) {
                                        System.arraycopy(bytes_data, 6 + 131, data_wuri, 0, data_wuri.length);
                                        EventBus.getDefault().post(new MessageWuri((short) 772, guzhi, list_wuri_size, volume, data_wuri, amount, stock_name));
                                    }
                                    break;
                                }
                                // Decodes the code and name from the body; the whole header is
                                // then kept in front of the body for subscribers.
                                case 1026: {
                                    byte[] guzhi_byte_histroy = new byte[2];
                                    byte[] stock_name_byte_histroy = new byte[6];
                                    System.arraycopy(bytes_data, 5, guzhi_byte_histroy, 0, 2);
                                    System.arraycopy(bytes_data, 7, stock_name_byte_histroy, 0, 6);
                                    short guzhi_histroy = DataByteUtil.byteToShort(guzhi_byte_histroy);
                                    String stock_name_histroy = new String(DataByteUtil.byteArrayAssign(stock_name_byte_histroy, new byte[6]), "utf-8");
                                    stock_name_histroy = stock_name_histroy.trim();
                                    // Here the cycle is the last header byte (index 10), the byte
                                    // the compressed case reads from index 2 of its inflated data.
                                    byte[] cycle_byte = new byte[]{bytes_hread[bytes_hread.length - 1]};
                                    String cycle = new String(cycle_byte);
                                    // Header+body puts the body at offset 11, matching the
                                    // 8-byte-prefixed inflated layout of the compressed case.
                                    byte[] histroy_bytes = new byte[bytes_data.length + bytes_hread.length];
                                    if (histroy_bytes.length >= bytes_hread.length)
                                        System.arraycopy(bytes_hread, 0, histroy_bytes, 0, bytes_hread.length);
                                    else
                                        System.arraycopy(bytes_hread, 0, histroy_bytes, 0, histroy_bytes.length);
                                    System.arraycopy(bytes_data, 0, histroy_bytes, bytes_hread.length, bytes_data.length);
                                    EventBus.getDefault().post(new MessageHistroy((short) 1026, histroy_bytes, cycle, stock_name_histroy, guzhi_histroy));
                                    break;
                                }
                                case 1537: {
                                    byte[] code_byte_kline = new byte[2];
                                    byte[] stock_name_byte_kline = new byte[6];
                                    System.arraycopy(bytes_data, 5, code_byte_kline, 0, 2);
                                    System.arraycopy(bytes_data, 7, stock_name_byte_kline, 0, 6);
                                    short kline_code = DataByteUtil.byteToShort(code_byte_kline);
                                    String kline_name = new String(DataByteUtil.byteArrayAssign(stock_name_byte_kline, new byte[6]), "utf-8");
                                    kline_name = kline_name.trim();
                                    // Header bytes 8–10 followed by the body give the same layout
                                    // the compressed 1537 case posts, so both paths feed
                                    // subscribers alike.
                                    byte[] bytes_kline = new byte[bytes_data.length + 3];
                                    System.arraycopy(bytes_hread, 8, bytes_kline, 0, 3);
                                    System.arraycopy(bytes_data, 0, bytes_kline, 3, bytes_data.length);
                                    EventBus.getDefault().post(new MessageFenshi((short) 1537, bytes_kline, (short) 0, kline_name, kline_code));
                                    break;
                                }
                                // Besides stamping socketHeartTime, this packet checks whether the
                                // initial stock data should be downloaded again.
                                case 2309: {
                                    socketHeartTime = SystemClock.elapsedRealtime();
                                    MarketTCPConnServiceWHTY.this.flag_conn = true;
                                    i_size = 0;
                                    // This local flag shadows the run-flag field, so assigning it
                                    // does not affect the reader loops. It is true when the stored
                                    // biaoshi equals "wancheng", which gates the time-window check
                                    // below.
                                    boolean flag = "wancheng".equals(BasicUtils.getBiaoshi(MarketTCPConnServiceWHTY.this.getApplicationContext()).trim());
                                    // srz is the stamp stored by updateData; thisminture and
                                    // thisfenminute come from it, while hous and minture come from
                                    // the current time.
                                    String srz = BasicUtils.getDataChuoString(MarketTCPConnServiceWHTY.this.getApplicationContext());
                                    int thisminture = BasicUtils.getTimeShi(srz);
                                    int thisfenminute = BasicUtils.getTimefen(srz);
                                    String time = BasicUtils.saveDate();
                                    int hous = BasicUtils.getTimeShi(time);
                                    int minture = BasicUtils.getTimefen(time);
                                    String dateString = BasicUtils.getDataString(MarketTCPConnServiceWHTY.this.getApplicationContext());
                                    String systemDate = BasicUtils.getSystemData();
                                    // The stored date is not today: today's date is stored, the
                                    // stamp is reset to "00:00:00", data is refreshed and five
                                    // LitePal tables are emptied. A null or empty stored date
                                    // skips this branch.
                                    if (dateString != null && !dateString.equals("") && !dateString.equals(systemDate)) {
                                        BasicUtils.setDataString(MarketTCPConnServiceWHTY.this.getApplicationContext(), BasicUtils.getSystemData());
                                        BasicUtils.setDataChuoString(MarketTCPConnServiceWHTY.this.getApplicationContext(), "00:00:00");
                                        updateData();
                                        LitePal.deleteAll(Tourists.class);
                                        LitePal.deleteAll(OrdinaryTrader.class);
                                        LitePal.deleteAll(GeneralTrader.class);
                                        LitePal.deleteAll(GeneralAgent.class);
                                        LitePal.deleteAll(VipAgent.class);
                                    } else {
                                        if (flag) {/*个股行情类型问题*/
                                            // Each branch matches the current getTimeShi value to
                                            // a window and refreshes when the stamp comes from
                                            // before that window's start. Example: hous 12 with
                                            // thisminture 10 is in the 11 window and 10 < 11, so
                                            // updateData runs.
                                            if (hous == 6) {
                                                if (thisminture < 6)
                                                    updateData();
                                            } else if (hous == 7) {
                                                if (thisminture < 7)
                                                    updateData();
                                            } else if (hous == 8) {
                                                if (thisminture < 8)
                                                    updateData();
                                            } else if ((hous == 9 && minture <= 28)) {
                                                if (thisminture < 9)
                                                    updateData();
                                            } else if ((hous > 9 && hous < 11) || (hous == 9 && minture >= 29)) {
                                                if (!(thisminture >= 9 && (thisminture != 9 || thisfenminute > 28)))
                                                    updateData();
                                            } else if (hous >= 11 && hous < 15) {
                                                if (thisminture < 11)
                                                    updateData();
                                            } else if (hous >= 15 && hous < 20) {
                                                if (thisminture < 15)
                                                    updateData();
                                            } else if (hous >= 20 && hous < 22) {
                                                // The last branch covers 22:00 on and the hours
                                                // before 6: it refreshes only from 22:30 on, and
                                                // only when the stamp is earlier than 22:30; before
                                                // 6 nothing is refreshed.
                                                if (thisminture < 20)
                                                    updateData();
                                            } else if (!((hous <= 22 && (hous != 22 || minture < 30)) || (thisminture >= 22 && (thisminture != 22 || thisfenminute > 29))))
                                                updateData();
                                        }
                                    }
                                    break;
                                }
                                case 2561: {
                                    Map<String, Object> map2 = TCPResultUtils.getRelData(bytes_data);
                                    EventBus.getDefault().post(new MessageEvent((short) 2561, map2));
                                    break;
                                }
                                default:
                                    break;
                            }
                            // Framing state goes back to "expect a header"; bytes_hread and
                            // bytes_data are replaced when the next packet arrives.
                            length = 11;
                            package_length = 0;
                            bodyBytesRead = 0;
                        } else if (bytes_data != null) {
                            // When bytes_data is smaller than the requested length, only
                            // bytes_data.length bytes are copied instead of count.
                            if (bytes_data.length >= length)
                                System.arraycopy(buffer.array(), 0, bytes_data, bodyBytesRead, count);
                            else
                                System.arraycopy(buffer.array(), 0, bytes_data, bodyBytesRead, bytes_data.length);
                            // The running total decides both where the next fragment goes and when
                            // the body is complete.
                            bodyBytesRead = count + bodyBytesRead;
                            // The next request is the remaining body, capped at 1024. Example:
                            // body 2000 with 1024 read leaves 976, so length becomes 976.
                            if (package_length - bodyBytesRead - 3 >= 1024)
                                length = 1024;
                            else
                                length = package_length - 3 - bodyBytesRead;
                        } else {
                            // A header was parsed but no body array exists, so the state is reset
                            // to read a new header.
                            length = 11;
                            package_length = 0;
                            bodyBytesRead = 0;
                        }

                        // The buffer is discarded after this pass; each pass allocates a new one.
                        buffer.clear();
                    }
                    // -1 means the server closed the stream: the link is reset and reopened, and
                    // this thread ends, since each successful connect starts its own listener.
                    if (count == -1) {
                        flag = false;
                        DisConnectToServer();
                        initDate();
                        ConnectToServer();
                        try {
                            sleep(2000);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                        return;
                    }
                } catch (ClosedChannelException e) {
                    e.printStackTrace();
                    try {
                        sleep(200);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    // Reconnects only while the network is recorded as up; otherwise the loop
                    // keeps polling until NetWorkReceiver clears flag.
                    if (network_fla) {
                        flag = false;
                        DisConnectToServer();
                        initDate();
                        ConnectToServer();
                    }
                } catch (NotYetConnectedException e) {
                    e.printStackTrace();
                    try {
                        sleep(200);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    if (network_fla) {
                        flag = false;
                        DisConnectToServer();
                        initDate();
                        ConnectToServer();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        sleep(200);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    if (network_fla) {
                        flag = false;
                        DisConnectToServer();
                        initDate();
                        ConnectToServer();
                    }
                } catch (Exception e) {
                    // Any other failure, such as an index or allocation error while decoding,
                    // drops the partial packet and goes back to reading a header, without touching
                    // the connection.
                    length = 11;
                    package_length = 0;
                    bodyBytesRead = 0;
                    e.printStackTrace();
                }
                try {
                    // Polling interval between reads of the non-blocking channel.
                    sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Resets framing to "expect an 11-byte header" and drops both buffers; called on every
     * disconnect so a new connection never resumes a half-read packet.
     */
    private void initDate() {
        length = 11;
        bodyBytesRead = 0;
        package_length = 0;
        bytes_hread = null;
        bytes_data = null;
    }

    /**
     * 0 until the first byte arrives; the heartbeat starts only after a type 258 packet has been
     * received, so by then it already holds a real time.
     */
    private long recviver_data_time;
    /**
     * Identifies the one heartbeat thread allowed to run; replacing or nulling it makes the
     * current thread exit on its next pass.
     */
    private volatile pantPackageThread packageThread;
    private int myindex;

    /**
     * Every 5 seconds it writes a heartbeat packet and checks how long it has been since data last
     * arrived.
     */
    public class pantPackageThread extends Thread {
        @Override
        public void run() {
            ByteBuffer buffer;
            // Exits when flag is cleared or when a newer heartbeat thread has been set, or
            // DisConnectToServer nulled the field.
            while (flag && packageThread == this) {
                try {
                    // More than 10 seconds with no incoming data triggers a full reset and
                    // reconnect; the DisConnectToServer call also nulls packageThread, ending this
                    // thread.
                    if (new Date().getTime() - recviver_data_time > 10 * 1000) {
                        flag = false;
                        MarketTCPConnServiceWHTY.this.DisConnectToServer();
                        initDate();
                        ConnectToServer();
                    }
                    buffer = ByteBuffer.allocate(2 * 1024);
                    // Tcp_Conn_Controller.pantPackage builds the heartbeat bytes; write errors,
                    // for example on a closed channel, are only printed.
                    byte[] heard = Tcp_Conn_Controller.pantPackage();
                    buffer = ByteBuffer.wrap(heard);
                    client.write(buffer);
                    buffer.flip();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    sleep(5 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Downloads and stores the initial data for each code in code_type over HTTP. On failure it
     * clears clent_flag so the 60-second timer retries through updateData.
     */
    class HttpThread extends Thread {

        Context context;
        List<String> code_type;
        private HttpGet get;
        private boolean falg;
        private int index = 0;
        private int myShu = 0;

        public HttpThread(Context context, List<String> code_type) {
            super();
            this.context = context;
            this.code_type = code_type;
        }

        @Override
        public void run() {
            // Incremented on every run, successful or not; updateData stops starting new runs once
            // it reaches 5.
            i_size++;
            SharedPreferencesUtils.putValue(getApplicationContext(), "GuZhiCount", "GuZhiCount", 0);
            // The base address is rebuilt each run from the current market host, with port 8010,
            // so it follows host changes.
            ConstUtils.INIT_CODETYPE＿URL = "http://" + UrlProxy.getInstance().getMarkSocketUrl() + ":8010/initinfo/stock/";
            // Codes are handled in order; a code whose second fetch also fails aborts the rest of
            // the list.
            for (int j = 0; j < code_type.size(); j++) {
                String url = ConstUtils.INIT_CODETYPE＿URL + code_type.get(j) + ".txt";
                String chushishuju = BasicUtils.getString(url);
                // An empty or null reply is retried once at the same address before the run gives
                // up.
                if (chushishuju == null || "".equals(chushishuju)) {
                    String url1 = ConstUtils.INIT_CODETYPE＿URL + code_type.get(j) + ".txt";
                    String c = BasicUtils.getString(url1);
                    if (c == null || "".equals(c)) {
                        // Signals failure to the timer from setTickListener, which after 60
                        // seconds makes the handler call updateData again.
                        clent_flag = false;
                        return;
                    } else {
                        // isStockBasic picks the store; both branches then parse the text with
                        // MyStockBasic, passing myShu as the running position.
                        if (!isStockBasic(code_type.get(j))) {
                            M_codeTypeUtils.saveM_codeTypeInfo(context, code_type.get(j), c);
                            falg = MyStockBasic.getChushihuaData(c, myShu, code_type);
                            myShu++;
                        } else {
                            StockBasic.saveM_codeTypeInfo(context, code_type.get(j), c);
                            falg = MyStockBasic.getChushihuaData(c, myShu, code_type);
                            myShu++;
                        }
                        index++;
                    }
                } else {
                    if (!isStockBasic(code_type.get(j))) {
                        M_codeTypeUtils.saveM_codeTypeInfo(context, code_type.get(j), chushishuju);
                        falg = MyStockBasic.getChushihuaData(chushishuju, myShu, code_type);
                        myShu++;
                    } else {
                        StockBasic.saveM_codeTypeInfo(context, code_type.get(j), chushishuju);
                        falg = MyStockBasic.getChushihuaData(chushishuju, myShu, code_type);
                        myShu++;
                    }
                    index++;
                }
                // All codes are done: today's date and "wancheng" are stored so later 2309 packets
                // can judge freshness, MessageDownload 17 is posted and the attempt counter is
                // reset.
                if (index >= code_type.size()) {
                    Log.i("Test", "========34567===----下载完成。。。。");
                    BasicUtils.setDataString(getApplicationContext(), BasicUtils.getSystemData());
                    BasicUtils.setBiaoshi(getApplicationContext(), "wancheng");
                    String surrentTime = MarketUtils.saveDate();
                    int hour = MarketUtils.getTimeShi(surrentTime);
                    int minute = MarketUtils.getTimefen(surrentTime);
                    Log.i("test", "321==:更新了初始化数据完成");
                    EventBus.getDefault().post(new MessageDownload((short) 17, ConstUtils.DOWNLOAD_SUCCESSFUL_STOCK));
                    i_size = 0;
                }
            }
        }

    }

    /**
     * Replaced in each updateData call with a new list holding "8100" alone.
     */
    private List<String> code_type = new ArrayList<>();
    /**
     * Set true before each download and false by HttpThread when a fetch fails twice; read by the
     * retry timer.
     */
    private boolean clent_flag = true;
    private boolean isFristRequest = true;
    private String loginKey = "0";
    private int usertype;

    /**
     * Returns true for the listed 51xx, 110x and 120x codes and false for every other code,
     * including the five listed first.
     */
    public boolean isStockBasic(String code) {
        boolean flag = false;
        switch (code) {
            case "8200":
            case "8100":
            case "5210":
            case "5700":
            case "5900":
                break;
            case "5170":
            case "51a0":
            case "5140":
            case "5160":
            case "5110":
            case "5120":
            case "5130":
            case "5190":
                flag = true;
                break;
            case "1101":
            case "1100":
            case "1102":
            case "1103":
            case "1104":
            case "1109":
            case "110c":
                flag = true;
                break;
            case "1200":
            case "1202":
            case "1203":
            case "1204":
            case "120b":
            case "1206":
            case "120c":
            case "1201":
            case "120a":
                flag = true;
                break;
            default:
                break;
        }
        return flag;
    }

    /**
     * One-shot check 60 seconds after a download starts: if that download failed, handler message
     * 9 starts another.
     */
    private void setTickListener() {
        mTimer = new Timer();
        TimerTask tickTask = new TimerTask() {
            @Override
            public void run() {
                if (!clent_flag) {
                    Message message = new Message();
                    message.what = 9;
                    handler.sendMessage(message);
                }
            }
        };
        // Runs once, not repeatedly; each updateData call creates a new Timer for its own check.
        mTimer.schedule(tickTask, (long) (60 * 1000));
    }

    /**
     * Keeps network_fla in step with the device's connectivity and, after the first broadcast,
     * also requires a ping to the market host to succeed.
     */
    public class NetWorkReceiver extends BroadcastReceiver {

        /**
         * Exit code of the last ping; 0 means a reply came back. On IOException or interruption it
         * keeps its previous value, and it starts at 0.
         */
        private int status;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // The first broadcast only records network_fla from the active network, without
                // pinging or touching the connection.
                if (connectivityManager == null) {
                    connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    info = connectivityManager.getActiveNetworkInfo();
                    if (info != null && info.isAvailable() && status == 0) {
                        network_fla = true;
                    } else {
                        network_fla = false;
                    }
                } else {
                    Process process = null;
                    try {
                        // Sends one ping to the current market host and waits for it to finish;
                        // the process is destroyed in finally whatever the outcome.
                        process = Runtime.getRuntime().exec("/system/bin/ping -c 1 " + UrlProxy.getInstance().getMarkSocketUrl());
                        status = process.waitFor();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        if (process != null) {
                            process.destroy();
                        }
                    }
                    connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    info = connectivityManager.getActiveNetworkInfo();
                    // Network available and ping answered: reconnect only if the link was recorded
                    // as down, so repeated broadcasts do not start extra connects.
                    if (info != null && info.isAvailable() && status == 0) {
                        if (!network_fla)
                            ConnectToServer();
                        flag = true;
                        network_fla = true;
                    } else {
                        // Network lost or ping failed: tear down only on the up-to-down
                        // transition, clearing flag so the reader and heartbeat loops end.
                        if (network_fla) {
                            flag = false;
                            DisConnectToServer();
                            initDate();
                        }
                        network_fla = false;
                    }
                }
            }
        }
    }

    /**
     * Last known network state; false until the first connectivity broadcast. It gates
     * reconnection in ServerListener's error paths and reconnection in NetWorkReceiver.
     */
    private boolean network_fla;

    /**
     * Creates a new Timer that checks the app lock at once and then every 10 minutes, on the
     * Timer's own thread.
     */
    private void startCheckLockTimer() {

        mLockTimer = new Timer();
        TimerTask tickTask = new TimerTask() {
            @Override
            public void run() {
                Log.i("Test", "---------密码===");
                checkAPPLock();
            }
        };
        mLockTimer.schedule(tickTask, 0, (long) (10 * 60 * 1000));

    }

    //查询锁状态
    private void checkAPPLock() {
        try {
            // GetAppLock is given the handler and code 21; handlerMethod21 handles what 21 and
            // reads the reply text from msg.obj. Any exception is dropped, and the next tick tries
            // again.
            AboutController.GetAppLock(handler, 21);
        } catch (Exception e) {

        }
    }

    //开启线程查询锁的状态
    class CheckAPPLock extends Thread {
        public CheckAPPLock() {
        }

        @Override
        public void run() {
            // The lock timer is created from this thread, started when a type 7 command arrives.
            startCheckLockTimer();
        }
    }

    /**
     * Constructed with the service, so it runs on the main looper: listener starts, download
     * retries and lock replies are all handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 21:
                    handlerMethod21(msg);
                    break;

                case 32769:
                    // Sent by ConnectServerThread after each successful connect.
                    StartServerListener();
                    break;
                case 9:
                    // The retry timer has fired; it is cancelled and a new download is started,
                    // which schedules a fresh timer.
                    if (mTimer != null)
                        mTimer.cancel();
                    updateData();
                    break;

            }
        }

        // Acts only when the reply has success "true", the lock state is "true", and its lock
        // password is non-null and differs from the one AboutController holds.
        private void handlerMethod21(Message msg) {
            String jsonStr = msg.obj.toString();
            if (jsonStr == null) {
                return;
            }
            String success = JsonUtil.getSuccess(jsonStr);
            if (success != null && success.equals("true")) {
                String applockstate = JsonUtil.getAppLockState(jsonStr);
                // 判断是否有锁
                if (applockstate != null && applockstate.equals("true")) {
                    // local_pwd comes from the server reply and remote_pwd from AboutController; a
                    // null local_pwd leads to no action.
                    String local_pwd = JsonUtil.getAppLockPwd(jsonStr);
                    String remote_pwd = AboutController.getAppLockPwd();
                    // 传过来的和本地的不相同
                    if (local_pwd != null && !local_pwd.equals(remote_pwd)) {// 服务器上加了锁且锁密码和本地密码不相同，
                        // MainActivity is started from the current top activity with my_index set
                        // to "kill", and only when that activity exists and is not finishing.
                        if (AppManager.getInstance().getTopActivity() != null && !AppManager.getInstance().getTopActivity().isFinishing()) {
                            Intent i = new Intent();
                            i.putExtra("my_index", "kill");
                            i.setClass(AppManager.getInstance().getTopActivity(), MainActivity.class);
                            AppManager.getInstance().getTopActivity().startActivity(i);
                        }
                    }
                }
            }
        }
    };

    /**
     * 刷新行情下来的列表和数据.
     */
    private void updateData() {
        Log.i("yyzz", "==-=33456-=-=-=-我走了更新下载操作   ---------    ");
        // The download list holds "8100" alone, so isStockBasic picks the M_codeTypeUtils store in
        // HttpThread.
        code_type = new ArrayList<>();
        code_type.add("8100");
        // clent_flag is cleared to true before the timer starts, so it fires a retry only when
        // this download fails.
        clent_flag = true;
        setTickListener();
        try {
            // The stamp is written before the download runs, so the next type 2309 packet finds it
            // inside the current window and does not ask for another refresh.
            BasicUtils.setDataChuoString(getApplicationContext(), BasicUtils.saveDate());
        } catch (IllegalArgumentException e) {
            // the stamp's date pattern is a hidden string; without it the stamp is not stored
            e.printStackTrace();
        }
        // After 5 runs without a reset, no download is started, though the retry timer is still
        // scheduled.
        if (i_size < 5) {
            HttpThread httpThread = new HttpThread(MarketTCPConnServiceWHTY.this.getApplicationContext(), code_type);
            httpThread.start();
        }
    }

    /**
     * Static, so it holds no reference to the service; it gets the public IP and a display flag
     * and stores both with the application context.
     */
    public static class IpThread extends Thread {
        Context context;
        boolean falg;

        public IpThread(Context context, boolean falg) {
            this.context = context;
            this.falg = falg;
        }

        @Override
        public void run() {
            // Blocking network call; it runs on this thread so the service's onCreate is not held
            // up.
            String netIp = BasicUtils.getNetIp();
            BasicUtils.SetIp(MyApplication.getContext(), netIp);
            Log.i("Test", "========-=-fff=-=-" + netIp);
            // MessageEvent 26248 with an empty payload is posted after the IP has been stored.
            EventBus.getDefault().post(new MessageEvent((short) 26248, ""));
            // The IsShowGoogle result is stored with the application context after the IP event
            // has been posted.
            boolean showGoogle = BasicUtils.IsShowGoogle();
            BasicUtils.SetGoogle(MyApplication.getContext(), showGoogle);
        }
    }

}
