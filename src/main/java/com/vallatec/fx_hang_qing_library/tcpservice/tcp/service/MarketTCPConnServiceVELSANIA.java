/*
 * Keeps one TCP connection to a market-data server alive inside an Android service, splits the
 * incoming byte stream into packets and republishes each decoded packet on EventBus.
 * ConnectServerThread connects, asks the main-thread handler to start ServerListener and writes a
 * login packet. The type 258 reply starts pantPackageThread, which sends heartbeats and forces a
 * reconnect after 10 seconds without data. ServerListener, the heartbeat thread and
 * NetWorkReceiver share client, flag, length, package_length and length1 without locks, and all
 * rebuild the link through DisConnectToServer, initDate, ConnectToServer. updateData reschedules
 * itself every minute and starts HttpThread, which downloads basic stock lists over HTTP.
 */
package com.vallatec.fx_hang_qing_library.tcpservice.tcp.service;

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
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.GeneralAgent;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.GeneralTrader;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.OrdinaryTrader;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.Tourists;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.VipAgent;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageDownload;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageEvent;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageFenshi;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageHistroy;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageWuri;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.ConstUtils;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.DataByteUtil;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.M_codeTypeUtils;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.TCPResultUtils;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.Tcp_Conn_Controller;
import com.vallatec.fx_hang_qing_library.util_tool.AppManager;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.vallatec.fx_hang_qing_library.util_tool.MarketUtils;
import com.vallatec.fx_hang_qing_library.util_tool.MyStockBasic;
import com.vallatec.fx_hang_qing_library.util_tool.SharedPreferencesUtils;
import com.vallatec.fx_hang_qing_library.util_tool.StockBasic;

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

import org.apache.http.client.methods.HttpGet;
import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import protect.strings.StringDecoder;

/**
 * Runs as a foreground service on Android O and later. onCreate opens the connection and registers
 * both receivers. onDestroy sets destroyed before closing the channel, so the connect loop stops.
 */
public class MarketTCPConnServiceVELSANIA extends Service {
    private int usertype; //用户类型
    /**
     * Number of bytes the next read asks for. It is 11 while a packet header is awaited, or
     * whatever part of the header is still missing, and otherwise the remaining body size capped
     * at 1024.
     */
    private int length = 11;
    /**
     * Opened by ConnectServerThread and non-blocking after connecting, so reads in ServerListener
     * return 0 when nothing has arrived. Closing it is how the other threads force a reconnect.
     * The field itself is never set back to null.
     */
    private SocketChannel client = null;
    private InetSocketAddress isa = null;
    /**
     * Body of the packet being assembled, sized package_length - 3 once the header is parsed. It
     * is null when no body is expected or after initDate.
     */
    private byte[] bytes_data;
    /**
     * The 11 header bytes of the current packet. Several packet types copy parts of it into the
     * event they post, so it is still read during dispatch.
     */
    private byte[] bytes_hread;
    int i = 0;
    /**
     * Run flag for ServerListener and pantPackageThread. It is set true on a successful connect or
     * when the network comes back, and set false before every reconnect so the running threads
     * leave their loops.
     */
    private boolean flag; //线程运行标识符
    private String systemTimeString; //系统日期
    private String sssString;
    private LocalBroadcastManager localBroadcastManager;
    private MsgReceiver msgReceiver = new MsgReceiver();
    /**
     * Set false by HttpThread when a code type still returns nothing after a retry.
     * setTickListener queues the next update after 60 seconds either way.
     */
    private boolean clent_flag = true;
    private String bodrcast_action; //广播action
    private int myindex;
    private NetWorkReceiver mReceiver;

    private NetworkInfo info;
    private ConnectivityManager connectivityManager;
    /**
     * Last network state seen by NetWorkReceiver. Channel errors in the listener trigger a
     * reconnect only while it is true, and the receiver reconnects only when it changes from false
     * to true.
     */
    private boolean network_fla; //网络状态标志位
    /**
     * Elapsed-realtime stamp of the latest type 2309 reply. It is public and static, so it can be
     * read without a service instance.
     */
    public static long socketHeartTime;
    private int index = 0;
    private int fedu_index = 0;
    /**
     * Number of HttpThread runs since the last reset; updateData stops starting downloads once it
     * reaches 5. It is reset to 0 by the 258 reply, by every 2309 reply and after a complete
     * download.
     */
    private int i_size = 0;
    /**
     * Wall-clock time of the last HttpThread start. updateData starts another only after more than
     * 5 minutes (300000 ms) have passed.
     */
    private long lastRunTime_HttpThread = 0l;
    private boolean danDianFlag = true;

    /**
     * Created while the service is constructed, so it runs on the main thread. Message 32769
     * starts the listener and message 9 is the one-minute update tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 32769:
                    // The listener is launched from here, through the main thread, after each
                    // successful connect by ConnectServerThread.
                    StartServerListener(); //开始监听数据
                    break;
                case 9:
                    // Clears ticks queued by extra updateData calls. Since updateData queues
                    // exactly one new tick, exactly one tick is pending after each tick runs.
                    handler.removeMessages(9);
                    updateData(); //更新基础数据
                    break;
                default:
                    break;
            }
        }
    };

    /***
     * 连接服务器线程
     */
    public class ConnectServerThread extends Thread {
        @Override
        public void run() {
            try {
                // Every connect cycle, including reconnects after errors, begins one second after
                // the thread starts.
                Thread.sleep(1000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            // Loops until a connect succeeds (flags true) or the service is destroyed.
            // ConnectToServer cleared flags just before starting this thread.
            while (!flags && !destroyed) {
                String SOCKET_CONN_URL = ConstUtils.ISA;
                try {
                    client = SocketChannel.open(); //开启客户端
                    // The host comes from ConstUtils.ISA and the port is fixed at 8881. The host
                    // is saved through Tcp_Conn_Controller only after a successful connect.
                    isa = new InetSocketAddress(SOCKET_CONN_URL, 8881);
                    try {
                        // The channel is still blocking here, so connect either returns true once
                        // connected or throws. Errors are swallowed (an AssertionError is logged)
                        // and leave flags false, which leads to the one-second retry below.
                        flags = client.connect(isa);
                    } catch (AssertionError error) {
                        Log.i(StringDecoder.decode("AxIEAw"), StringDecoder.decode("AxQHVxQYGVc9ITpXMgUFGAU"));
                    } catch (Exception e) {
                    }
                    // onDestroy may have run while connect was blocked. In that case the new
                    // channel is closed instead of being used.
                    if (flags && destroyed) {
                        client.close();
                    } else if (flags) {
                        // flag must be true before the listener starts, because ServerListener
                        // loops only while it is set. The login packet is written only after the
                        // switch to non-blocking mode.
                        flag = true;
                        //非阻塞模式
                        client.configureBlocking(false);
                        handler.sendEmptyMessage(32769);
                        Tcp_Conn_Controller.savaSocketUrl(getApplicationContext(), SOCKET_CONN_URL);
                        // The login request goes out on its own thread. The server's type 258
                        // reply is what starts the heartbeat.
                        new SendMessageToServer(Tcp_Conn_Controller.tcpLogin()).start();
                    } else {
                        // No exception but no connection either: wait one second and try again.
                        Thread.sleep(1000);
                    }
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                    try {
                        Thread.sleep(1000);
                        // Errors from opening or configuring the channel wait a second and clear
                        // flags, so the loop makes another attempt.
                        flags = false;
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        Thread.sleep(1000);
                        flags = false;
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    /***
     * 控制心跳包线程
     */
    private boolean flag_conn = true;

    /**
     * Heartbeat sender. Several instances may exist for a moment, but each keeps running only
     * while it is the one stored in packageThread.
     */
    public class pantPackageThread extends Thread {
        @Override
        public void run() {
            // A newer heartbeat thread or DisConnectToServer (which sets packageThread to null)
            // replaces the reference, and this loop then ends after its current pass.
            while (flag && packageThread == this) {
                try {
                    // Watchdog: recviver_data_time is refreshed on every non-empty read, so more
                    // than 10000 ms of silence closes and reopens the connection. Example: with
                    // last data at t=0, a check at t=10005 ms reconnects, while a check at t=9800
                    // waits for the next pass.
                    if ((new Date().getTime() - recviver_data_time) > 10000) {
                        flag = false;
                        DisConnectToServer();
                        initDate();
                        ConnectToServer();
                    }
                    ByteBuffer buf = ByteBuffer.allocate(1024 * 2);
                    ByteBuffer byBuffer = ByteBuffer.wrap(Tcp_Conn_Controller.pantPackage());

                    // Writes the heartbeat packet built by Tcp_Conn_Controller. A write on a
                    // closed channel throws and is only logged, and the thread then sleeps as
                    // usual.
                    client.write(byBuffer);
                    byBuffer.flip();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // With a 5-second pause, about two heartbeats are sent within one 10-second
                    // watchdog window.
                    Thread.sleep(1000 * 5);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /***
     * 接收数据线程
     */
    private int package_length = 0;
    /**
     * package_length holds the total length from the header, with 0 meaning a header is still
     * awaited. length1 counts the body bytes already copied into bytes_data. The body is
     * package_length - 3 bytes long.
     */
    private int length1 = 0;

    /**
     * Polls the non-blocking channel and rebuilds packets in three phases: partial header,
     * completed header and body chunks. One instance is started per successful connect, and it
     * exits when flag turns false.
     */
    public class ServerListener extends Thread {
        @Override
        public void run() {
            while (flag) {
                try {
                    // A fresh buffer of exactly length bytes each pass, so one read never takes
                    // bytes beyond the header part or body chunk being read.
                    ByteBuffer buf = ByteBuffer.allocate(length);
                    int count = 0;
                    if (client != null) {
                        // Returns 0 when nothing has arrived and -1 when the server has closed the
                        // stream.
                        count = client.read(buf);
                    }
                    //重置标识符为读模式
                    buf.flip();
                    if (count > 0) {
                        myindex = 0;
                        // Any received bytes count as liveness for the heartbeat watchdog.
                        recviver_data_time = new Date().getTime();
                        int index = package_length;
                        // The header is arriving in pieces. Example: a first read returns 4 of 11
                        // bytes, a new 11-byte header is made, the bytes go to offset 0 and length
                        // becomes 7. If the next read returns 3, they go to offset 4 and length
                        // becomes 4.
                        if (package_length == 0 && count < length) {
                            // 包头未读完整，保留已读部分，继续读取剩余部分
                            if (length == 11) bytes_hread = new byte[11];
                            System.arraycopy(buf.array(), 0, bytes_hread, 11 - length, count);
                            length -= count;
                        } else if (package_length == 0) {
                            if (length < 11)
                                System.arraycopy(buf.array(), 0, bytes_hread, 11 - length, count);
                            else
                                bytes_hread = buf.array();
                            package_length = DataByteUtil.getPackageLength(bytes_hread);
                            String tcpHread = DataByteUtil.getPackageHread(bytes_hread);
                            // The header marker must match the expected constant and the length
                            // must lie between 1 and 49999. Otherwise the stream is treated as out
                            // of step and the connection is rebuilt.
                            if (!StringDecoder.decode("LT0_JQ").equals(tcpHread) || package_length >= 50000 || package_length <= 0) {
                                flag = false;
                                DisConnectToServer();
                                initDate();
                                ConnectToServer();
                            } else {
                                // Example: package_length 2503 gives a 2500-byte body read in
                                // 1024-byte requests. package_length 100 gives a 97-byte body
                                // asked for in one request.
                                if (package_length > 3) {
                                    bytes_data = new byte[package_length - 3];
                                }
                                if (package_length > 1024) {
                                    length = 1024;
                                } else if (package_length == 3) { // 空包体，无需读取
                                    initDate();
                                } else {
                                    length = package_length - 3;
                                }
                            }
                        } else {
                            // The body is not finished after this chunk. Continuing the 2500-byte
                            // example: reads of 1024 and 1024 bring length1 to 2048 and shrink the
                            // next request to 452. A read of 452 then gives 2048 + 452 = 2500 and
                            // takes the completion branch.
                            if ((package_length - 3) != (length1 + count)) {
                                if (bytes_data != null) {
                                    if (bytes_data.length >= length) {
                                        System.arraycopy(buf.array(), 0, bytes_data, length1, count);
                                    } else {
                                        System.arraycopy(buf.array(), 0, bytes_data, length1, bytes_data.length);
                                    }
                                    length1 += count;
                                    // The remaining body is package_length - 3 - length1, and each
                                    // request is capped at 1024 bytes.
                                    if (((package_length - length1) - 3) < 1024) {
                                        length = package_length - 3 - length1;
                                    } else {
                                        length = 1024;
                                    }
                                } else {
                                    // No body buffer was allocated for this package, so framing
                                    // restarts at a header.
                                    length = 11;
                                    package_length = 0;
                                    length1 = 0;
                                }
                            } else {
                                // This chunk completes the body, and the header type then selects
                                // the decoder.
                                System.arraycopy(buf.array(), 0, bytes_data, length1, length);
                                // Read from the header bytes. Each known type is turned into an
                                // EventBus post, some only after a length check.
                                short m_nType = DataByteUtil.getPackageM_nType(bytes_hread);
                                // Character set used to turn the 6-byte code fields into strings,
                                // which are then trimmed.
                                String charsetName = StringDecoder.decode("AgMRWk8");
                                switch (m_nType) {
                                    // Starts a heartbeat thread. Any previous one stops, because
                                    // packageThread no longer refers to it.
                                    case 258:
                                        flag_conn = true;
                                        if (packageThread == null) {
                                            packageThread = new pantPackageThread();
                                            packageThread.start();
                                        } else {
                                            packageThread = new pantPackageThread();
                                            packageThread.start();
                                        }
                                        i_size = 0;
                                        // Posts a type 1 MessageEvent so subscribers learn that a
                                        // 258 reply arrived. The download counter is reset just
                                        // before.
                                        EventBus.getDefault().post(new MessageEvent((short) 1, StringDecoder.decode("kMrmkMzrkerSk83x")));
                                        break;
                                    // Records the reply time and decides whether basic data must
                                    // be reloaded, by comparing the stored date and the last
                                    // update timestamp with the current clock.
                                    case 2309:
                                        socketHeartTime = SystemClock.elapsedRealtime();
                                        flag_conn = true;
                                        i_size = 0;
                                        String biaoshi = BasicUtils.getBiaoshi(getApplicationContext()).trim();
                                        // True when the marker stored through
                                        // BasicUtils.setBiaoshi equals the value HttpThread writes
                                        // after a full download. The time-window checks therefore
                                        // apply only once a full download has finished.
                                        boolean falg = StringDecoder.decode("ABYZFB8SGRA").equals(biaoshi);
                                        // ts is the timestamp written by updateData and curts is
                                        // the current time. Their hours and minutes are compared
                                        // below.
                                        String ts = BasicUtils.getDataChuoString(getApplicationContext());
                                        int timeShi = BasicUtils.getTimeShi(ts);
                                        int timefen = BasicUtils.getTimefen(ts);
                                        String curts = BasicUtils.saveDate();
                                        //获取当前时间小时数
                                        int timeShi1 = BasicUtils.getTimeShi(curts);
                                        int timefen1 = BasicUtils.getTimefen(curts);

                                        String cst = BasicUtils.getDataString(getApplicationContext()); //获取系统时间存放时间
                                        //获取系统日期
                                        String curs = BasicUtils.getSystemData();
                                        // If a stored date exists and differs from today: store
                                        // today, reset the timestamp, reload basic data and clear
                                        // the five LitePal tables. A null or empty stored date
                                        // skips this branch.
                                        if (cst != null && !cst.equals("") && !cst.equals(curs)) {
                                            //获取系统时间
                                            String sys = BasicUtils.getSystemData();
                                            BasicUtils.setDataString(getApplicationContext(), sys);
                                            BasicUtils.setDataChuoString(getApplicationContext(), StringDecoder.decode("R0dNR0dNR0c")); //重置时间戳
                                            //下载基础数据
                                            updateData();
                                            LitePal.deleteAll(Tourists.class);
                                            LitePal.deleteAll(OrdinaryTrader.class);
                                            LitePal.deleteAll(GeneralTrader.class);
                                            LitePal.deleteAll(GeneralAgent.class);
                                            LitePal.deleteAll(VipAgent.class);
                                        } else if (falg) {
                                            // Each window starts at 6:00, 7:00, 8:00, 9:00, 9:29,
                                            // 11:00, 15:00, 20:00 or 22:30, and data reloads when
                                            // the last update was before the start of the current
                                            // window. Example: last update 10:15, now 11:02,
                                            // timeShi 10 < 11, so updateData runs and stamps
                                            // 11:02; at 11:40 nothing happens.
                                            if (timeShi1 == 6) {
                                                if (timeShi < 6) {
                                                    updateData();
                                                }
                                            } else if (timeShi1 == 7) {
                                                if (timeShi < 7) {
                                                    updateData();
                                                }
                                            } else if (timeShi1 == 8) {
                                                if (timeShi < 8) {
                                                    updateData();
                                                }
                                            } else if (timeShi1 == 9 && timefen1 <= 28) {
                                                if (timeShi < 9) {
                                                    updateData();
                                                }
                                            } else if ((timeShi1 > 9 && timeShi1 < 11) || (timeShi1 == 9 && timefen1 >= 29)) {
                                                if ((timeShi < 9) || (timeShi == 9 && timefen <= 28)) {
                                                    updateData();
                                                }
                                            } else if (timeShi1 >= 11 && timeShi1 < 15) {
                                                if (timeShi < 11) {
                                                    updateData();
                                                }
                                            } else if (timeShi1 >= 15 && timeShi1 < 20) {
                                                if (timeShi < 15) {
                                                    updateData();
                                                }
                                            } else if (timeShi1 >= 20 && timeShi1 < 22) {
                                                if (timeShi < 20) {
                                                    updateData();
                                                }
                                            } else if ((timeShi1 > 22 || (timeShi1 == 22 && timefen1 >= 30))) {
                                                if (timeShi < 22 || (timeShi == 22 && timefen <= 29)) {
                                                    updateData();
                                                }
                                            }
                                        }
                                        break;
                                    // A 2-byte length at body offset 5 and a 6-byte code at offset
                                    // 7 go into the event. The posted bytes are header bytes 8 to
                                    // 10 followed by the whole body, so a 200-byte body gives a
                                    // 203-byte array.
                                    case 1537:
                                        //实时数据
                                        byte[] lengthshishi = new byte[2];
                                        byte[] data = new byte[6];
                                        System.arraycopy(bytes_data, 5, lengthshishi, 0, 2);
                                        System.arraycopy(bytes_data, 7, data, 0, 6);
                                        short rel_length = DataByteUtil.byteToShort(lengthshishi);
                                        byte[] reldata = DataByteUtil.byteArrayAssign(data, new byte[6]);
                                        String relcodetype = new String(reldata, charsetName).trim();

                                        byte[] stockAssets = new byte[3 + bytes_data.length];

                                        System.arraycopy(bytes_hread, 8, stockAssets, 0, 3);
                                        System.arraycopy(bytes_data, 0, stockAssets, 3, bytes_data.length);
                                        EventBus.getDefault().post(new MessageFenshi((short) 1537, stockAssets, (short) 0, relcodetype, rel_length));
                                        break;
                                    // The last header byte is posted as a one-character string.
                                    // The posted array is the 11 header bytes followed by the
                                    // body.
                                    case 1026:
                                        //历史K线数据
                                        byte[] lengthshishi1 = new byte[2];
                                        byte[] data1 = new byte[6];
                                        System.arraycopy(bytes_data, 5, lengthshishi1, 0, 2);
                                        System.arraycopy(bytes_data, 7, data1, 0, 6);
                                        short rel_length1 = DataByteUtil.byteToShort(lengthshishi1);
                                        byte[] reldata1 = DataByteUtil.byteArrayAssign(data1, new byte[6]);
                                        String relcodetype1 = new String(reldata1, charsetName).trim();
                                        byte[] mTime = new byte[1];
                                        mTime[0] = bytes_hread[bytes_hread.length - 1];
                                        String mTimebtype = new String(mTime);
                                        byte[] historyb = new byte[bytes_hread.length + bytes_data.length];

                                        if (historyb.length >= bytes_hread.length) {
                                            System.arraycopy(bytes_hread, 0, historyb, 0, bytes_hread.length);
                                        } else {
                                            System.arraycopy(bytes_hread, 0, historyb, 0, historyb.length);
                                        }
                                        System.arraycopy(bytes_data, 0, historyb, bytes_hread.length, bytes_data.length);
                                        EventBus.getDefault().post(new MessageHistroy((short) 1026, historyb, mTimebtype, relcodetype1, rel_length1));
                                        break;
                                    // Body offsets: 5 length, 7 code, 13 and 17 two 4-byte ints,
                                    // 133 a 2-byte record count, with 20-byte records starting at
                                    // 137. Example: a count of 10 needs 200 bytes, so the event is
                                    // posted only if the body has at least 337 bytes.
                                    case 772:
                                        byte[] lengthwuri = new byte[2];
                                        byte[] codewuri = new byte[6];
                                        byte[] dataCount0 = new byte[2];
                                        byte[] dataCount1 = new byte[4];
                                        byte[] dataCount2 = new byte[4];

                                        System.arraycopy(bytes_data, 5, lengthwuri, 0, 2);
                                        System.arraycopy(bytes_data, 7, codewuri, 0, 6);
                                        System.arraycopy(bytes_data, 13, dataCount1, 0, 4);
                                        System.arraycopy(bytes_data, 17, dataCount2, 0, 4);
                                        System.arraycopy(bytes_data, 133, dataCount0, 0, 2);
                                        short length_packlenth2 = DataByteUtil.byteToShort(lengthwuri);
                                        byte[] codeBody2 = DataByteUtil.byteArrayAssign(codewuri, new byte[6]);
                                        String code2 = new String(codeBody2, charsetName).trim();
                                        short rel_length2 = DataByteUtil.byteToShort(dataCount0);
                                        int nClose2 = DataByteUtil.byteToInt(dataCount1);  //昨收价
                                        int nltvldvol2 = DataByteUtil.byteToInt(dataCount2);
                                        byte[] data_fenshi2 = new byte[rel_length2 * 20];

                                        if ((bytes_data.length) >= (133 + 4 + data_fenshi2.length)) {
                                            System.arraycopy(bytes_data, 137, data_fenshi2, 0, data_fenshi2.length);
                                            EventBus.getDefault().post(new MessageWuri((short) 772, length_packlenth2, rel_length2, nClose2, data_fenshi2, nltvldvol2, code2));
                                        }
                                        break;
                                    // Body offsets: 5 length, 7 code, 13 a 2-byte record count,
                                    // with 8-byte records starting at 153. Example: a count of 240
                                    // needs 1920 bytes, so the body must hold at least 2073 bytes
                                    // or nothing is posted.
                                    case 769:
                                        byte[] lengthFenshi = new byte[2];
                                        byte[] dataFenshi = new byte[6];
                                        byte[] dataCount = new byte[2];

                                        System.arraycopy(bytes_data, 5, lengthFenshi, 0, 2);
                                        System.arraycopy(bytes_data, 7, dataFenshi, 0, 6);
                                        System.arraycopy(bytes_data, 13, dataCount, 0, 2);

                                        short length_packlenth = DataByteUtil.byteToShort(lengthFenshi);
                                        byte[] codeBody = DataByteUtil.byteArrayAssign(dataFenshi, new byte[6]);
                                        String code = new String(codeBody, charsetName).trim();
                                        short rel_count = DataByteUtil.byteToShort(dataCount);
                                        byte[] data_fenshi = new byte[rel_count * 8];
                                        if (bytes_data.length >= (153 + data_fenshi.length)) {
                                            System.arraycopy(bytes_data, 153, data_fenshi, 0, data_fenshi.length);
                                            EventBus.getDefault().post(new MessageFenshi((short) 769, data_fenshi, rel_count, code, length_packlenth));
                                        }
                                        break;
                                    // The record count is the 2-byte value at body offset 16.
                                    // Fixed 144-byte records follow from offset 20, and each is
                                    // parsed by TCPResultUtils.pareStockEntity before the list is
                                    // posted. Example: a count of 3 reads bytes 20 to 451.
                                    case 515:
                                        //证券列表

                                        byte[] object = new byte[2];
                                        System.arraycopy(bytes_data, 16, object, 0, object.length);
                                        short length_object = DataByteUtil.byteToShort(object);
                                        List stockEntities = new ArrayList<>();
                                        for (int i = 0; i < length_object; i++) {
                                            byte[] stock_nlist = new byte[144];
                                            System.arraycopy(bytes_data, 20 + i * 144, stock_nlist, 0, stock_nlist.length);
                                            stockEntities.add(TCPResultUtils.pareStockEntity(stock_nlist));
                                        }
                                        EventBus.getDefault().post(stockEntities);
                                        break;
                                    // The whole body is parsed into a map and posted as a type 513
                                    // MessageEvent.
                                    case 513:
                                        byte[] data_outime = bytes_data;
                                        Map<String, Object> outlogin = TCPResultUtils.getRelData(bytes_data);
                                        EventBus.getDefault().post(new MessageEvent((short) 513, outlogin));
                                        break;
                                    // Parsed into a map the same way as 513 and posted as type
                                    // 2561.
                                    case 2561:
                                        Map<String, Object> relData = TCPResultUtils.getRelData(bytes_data);
                                        EventBus.getDefault().post(new MessageEvent((short) 2561, relData));
                                        break;
                                    // Header and body are joined and passed to
                                    // TCPResultUtils.zlibDaTa. The returned array carries its own
                                    // 2-byte type first, and for most inner types its fields sit
                                    // three bytes later than in a plain body (8 instead of 5, 136
                                    // instead of 133, 156 instead of 153).
                                    case -32767:
                                        //TCP返回的带头部的一包数据
                                        byte[] crc32byte = new byte[bytes_data.length + bytes_hread.length];
                                        System.arraycopy(bytes_hread, 0, crc32byte, 0, bytes_hread.length);
                                        System.arraycopy(bytes_data, 0, crc32byte, bytes_hread.length, bytes_data.length);
                                        byte[] m_n = TCPResultUtils.zlibDaTa(crc32byte);
                                        byte[] mn = new byte[2];
                                        // The inner type comes from the first two returned bytes,
                                        // and the inner cases follow the outer ones.
                                        System.arraycopy(m_n, 0, mn, 0, 2);
                                        short m_na = DataByteUtil.byteToShort(mn);
                                        switch (m_na) {
                                            case 513:
                                                byte[] outtime = null;
                                                // Skips the first three returned bytes and parses
                                                // the rest as the map. An array shorter than 3 bytes
                                                // throws here, and the general catch below then
                                                // resets framing.
                                                int length_out = m_n.length - 3;
                                                outtime = new byte[length_out];
                                                System.arraycopy(m_n, 3, outtime, 0, length_out);
                                                Map<String, Object> datas_out = TCPResultUtils.getRelData(outtime);
                                                EventBus.getDefault().post(new MessageEvent((short) 513, datas_out));
                                                break;
                                            case 1537:
                                                byte[] lengthshishi3 = new byte[2];
                                                byte[] data3 = new byte[6];
                                                System.arraycopy(m_n, 8, lengthshishi3, 0, 2);
                                                System.arraycopy(m_n, 10, data3, 0, 6);
                                                short rel_length3 = DataByteUtil.byteToShort(lengthshishi3);
                                                byte[] reldata3 = DataByteUtil.byteArrayAssign(data3, new byte[6]);
                                                String relcodetype3 = new String(reldata3, charsetName).trim();
                                                byte[] byteb = new byte[m_n.length];
                                                System.arraycopy(m_n, 0, byteb, 0, m_n.length);
                                                // Unlike the outer 1537 case, the whole returned
                                                // array is posted with no header bytes in front.
                                                EventBus.getDefault().post(new MessageFenshi((short) 1537, byteb, (short) 0, relcodetype3, rel_length3));
                                                break;
                                            case 1026:
                                                byte[] lengthshishi2 = new byte[2];
                                                byte[] data2 = new byte[6];
                                                System.arraycopy(m_n, 8, lengthshishi2, 0, 2);
                                                System.arraycopy(m_n, 10, data2, 0, 6);
                                                short rel_length4 = DataByteUtil.byteToShort(lengthshishi2);
                                                byte[] reldata2 = DataByteUtil.byteArrayAssign(data2, new byte[6]);
                                                String relcodetype2 = new String(reldata2, charsetName).trim();

                                                byte[] mType1 = new byte[1];
                                                // The one-character string comes from byte 2 of the
                                                // returned array. The posted array is 8 zero bytes
                                                // followed by the returned array, so 500 returned
                                                // bytes give 508.
                                                mType1[0] = m_n[2];
                                                String mbtype = new String(mType1);
                                                byte[] byteHistory = new byte[m_n.length + 8];
                                                byte[] historyAssets = new byte[8];
                                                System.arraycopy(historyAssets, 0, byteHistory, 0, historyAssets.length);
                                                System.arraycopy(m_n, 0, byteHistory, 8, m_n.length);

                                                EventBus.getDefault().post(new MessageHistroy((short) 1026, byteHistory, mbtype, relcodetype2, rel_length4));
                                                break;
                                            case 772:
                                                byte[] lengthwuri2 = new byte[2];
                                                byte[] codewuri2 = new byte[6];
                                                byte[] dataCount2n = new byte[2];
                                                byte[] dataCount2n1 = new byte[4];
                                                byte[] dataCount2n2 = new byte[4];

                                                System.arraycopy(m_n, 8, lengthwuri2, 0, 2);
                                                System.arraycopy(m_n, 10, codewuri2, 0, 6);
                                                System.arraycopy(m_n, 16, dataCount2n1, 0, 4);
                                                System.arraycopy(m_n, 20, dataCount2n2, 0, 4);
                                                System.arraycopy(m_n, 136, dataCount2n, 0, 2);
                                                short length_packlenth2n = DataByteUtil.byteToShort(lengthwuri2);
                                                byte[] codeBody2n = DataByteUtil.byteArrayAssign(codewuri2, new byte[6]);
                                                String code2nn = new String(codeBody2n, charsetName).trim();
                                                short rel_length2n = DataByteUtil.byteToShort(dataCount2n);
                                                int nClose2n = DataByteUtil.byteToInt(dataCount2n1);  //昨收价
                                                int nltvldvol2n = DataByteUtil.byteToInt(dataCount2n2);
                                                byte[] data_fenshi2n = new byte[rel_length2n * 20];

                                                // 20-byte records start at 140. The event is posted
                                                // only if the array is at least 140 + count * 20
                                                // bytes long.
                                                if ((m_n.length) >= (140 + data_fenshi2n.length)) {
                                                    System.arraycopy(m_n, 140, data_fenshi2n, 0, data_fenshi2n.length);
                                                    EventBus.getDefault().post(new MessageWuri((short) 772, length_packlenth2n, rel_length2n, nClose2n, data_fenshi2n, nltvldvol2n, code2nn));
                                                }
                                                break;
                                            case 769:
                                                byte[] lengthFenshi1 = new byte[2];
                                                byte[] dataFenshi1 = new byte[6];
                                                byte[] dataCount1n = new byte[2];

                                                System.arraycopy(m_n, 8, lengthFenshi1, 0, 2);
                                                System.arraycopy(m_n, 10, dataFenshi1, 0, 6);
                                                System.arraycopy(m_n, 16, dataCount1n, 0, 2);

                                                short length_packlenth1 = DataByteUtil.byteToShort(lengthFenshi1);
                                                byte[] codeBody1n = DataByteUtil.byteArrayAssign(dataFenshi1, new byte[6]);
                                                String code1n = new String(codeBody1n, charsetName).trim();
                                                short rel_length1n = DataByteUtil.byteToShort(dataCount1n);

                                                byte[] data_fenshi1n = new byte[rel_length1n * 8];

                                                // 8-byte records start at 156. The event is skipped
                                                // when the array is shorter than 156 + count * 8.
                                                if (m_n.length >= (156 + data_fenshi1n.length)) {
                                                    System.arraycopy(m_n, 156, data_fenshi1n, 0, data_fenshi1n.length);
                                                    EventBus.getDefault().post(new MessageFenshi((short) 769, data_fenshi1n, rel_length1n, code1n, length_packlenth1));
                                                }
                                                break;
                                            case 515:
                                                byte[] object_h = new byte[2];
                                                // Uses the same offsets 16 and 20 as the outer 515
                                                // case, applied to the returned array.
                                                System.arraycopy(m_n, 16, object_h, 0, object_h.length);
                                                short length_object_h = DataByteUtil.byteToShort(object_h);
                                                List stockEntities1 = new ArrayList<>();
                                                for (int i = 0; i < length_object_h; i++) {
                                                    byte[] stock_nlist = new byte[144];
                                                    System.arraycopy(m_n, 20 + i * 144, stock_nlist, 0, stock_nlist.length);
                                                    stockEntities1.add(TCPResultUtils.pareStockEntity(stock_nlist));
                                                }
                                                EventBus.getDefault().post(stockEntities1);
                                                break;
                                            case 2561:
                                                // Drops the three leading bytes before parsing the
                                                // map, as inner case 513 does.
                                                int relLength = m_n.length - 3;
                                                byte[] relBytes = new byte[relLength];
                                                System.arraycopy(m_n, 3, relBytes, 0, relLength);
                                                Map<String, Object> relData1 = TCPResultUtils.getRelData(relBytes);
                                                EventBus.getDefault().post(new MessageEvent((short) 2561, relData1));
                                                break;
                                            default:
                                                break;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                // Framing resets after every completed body, whether or not the
                                // type was known, so the next read asks for 11 header bytes.
                                length = 11;
                                package_length = 0;
                                length1 = 0;
                            }
                        }
                        buf.clear();
                    } else if (count == -1) {
                        flag = false;
                        DisConnectToServer();
                        initDate();
                        ConnectToServer();
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (ClosedChannelException e) {
                    // Channel errors lead to a reconnect only while the network is marked up.
                    // Otherwise nothing is rebuilt here, and the listener goes on until flag is
                    // cleared.
                    e.printStackTrace();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    if (network_fla) {
                        flag = false;
                        DisConnectToServer();
                        initDate();
                        ConnectToServer();
                    }
                } catch (NotYetConnectedException e) {
                    e.printStackTrace();
                    try {
                        Thread.sleep(200);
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
                        Thread.sleep(200);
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
                    // Any other error, such as a body too short for one of the fixed offsets,
                    // drops the packet being assembled and waits for a new header. The connection
                    // stays open.
                    length = 11;
                    package_length = 0;
                    length1 = 0;
                    e.printStackTrace();
                }

                try {
                    // The 50 ms pause keeps the non-blocking poll from spinning while read returns
                    // 0.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Identity of the current heartbeat thread. It is volatile, so the loop check in older threads
     * sees a replacement or null.
     */
    private volatile pantPackageThread packageThread; //心跳包线程数据
    /**
     * Wall-clock millis of the last non-empty read, checked by the heartbeat watchdog. It stays 0
     * until data arrives.
     */
    private long recviver_data_time; //最新一次接收数据时间

    /***
     * 发送数据
     */
    public class SendMessageToServer extends Thread {
        /**
         * Packet bytes to write; null or empty arrays are skipped.
         */
        private byte[] by;

        public SendMessageToServer(byte[] b) {
            by = b;
        }

        @Override
        public void run() {
            try {
                ByteBuffer buf = ByteBuffer.allocate(1024 * 2);
                if (by != null && by.length > 0) {

                    ByteBuffer byBuffer = ByteBuffer.wrap(by);
                    // A single write call on the shared channel. Exceptions, such as from a closed
                    // channel, are only logged, and the bytes are dropped.
                    client.write(byBuffer);
                    byBuffer.flip();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * True once ConnectServerThread has connected. ConnectToServer checks it together with isAlive
     * so it does not start a second connect loop.
     */
    boolean flags = false;
    private ConnectServerThread connectThread;
    /**
     * Checked by the connect loop, so no new connection is started or kept after onDestroy.
     */
    private volatile boolean destroyed;

    @Override
    public IBinder onBind(Intent intent) {
        Logx.i(StringDecoder.decode("n9b7kfTySUlJSUlJBBIFAR4UElcYGTUeGRM"));
        // Binding yields no binder. Commands arrive through local broadcasts handled by
        // MsgReceiver.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //适配8.0管理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the notification channel is created first. startForeground
            // then keeps the service in the foreground with a notification whose id is
            // Integer.MAX_VALUE.
            NotificationManager manager = (NotificationManager) FXMyApplication.getInstance().getSystemService(StringDecoder.decode("GRgDHhEeFBYDHhgZ"));
            String id = StringDecoder.decode("AB4cHhEPR0dG");
            NotificationChannel channel = new NotificationChannel(id, StringDecoder.decode("AB4cHhEP"), NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), id).build();
            startForeground(Integer.MAX_VALUE, notification);
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        // Fetches the public IP on a background thread without posting an event.
        getWaiIpData();//获取本机外网IP地址
        systemTimeString = BasicUtils.getSystemData();  //获取系统时间
        String biaoshi = BasicUtils.getBiaoshi(this);
        // An empty marker means no full download has finished yet, so basic data are fetched at
        // once and the one-minute tick starts.
        if ("".equals(biaoshi.trim())) {
            updateData(); //第一次更新数据
        }
        // client is null only before the first connect of this instance, so onCreate starts the
        // connect loop.
        if (client == null) {
            ConnectToServer();
        }

        // Set before any listener exists; the connect thread sets it again on success.
        flag = true;
        // 动态注册广播接收者
        IntentFilter intentFilter = new IntentFilter();
        // Commands from elsewhere in the app arrive on this local action and are handled by
        // MsgReceiver.
        intentFilter.addAction(ConstUtils.BORDCAST_SERVICE_ACTION);
        localBroadcastManager.registerReceiver(msgReceiver, intentFilter);
        mReceiver = new NetWorkReceiver();
        IntentFilter filter = new IntentFilter();
        // Registers NetWorkReceiver for the same action string that its onReceive checks.
        filter.addAction(StringDecoder.decode("FhkTBRgeE1kZEgNZFBgZGVk0ODk5MjQjPiE-Iy4oND82OTAy"));
        registerReceiver(mReceiver, filter);
        Logx.i(StringDecoder.decode("n9b7kfTySUlJSUlJBBIFAR4UElcYGTQFEhYDEg"));
    }

    /***
     * 获取外网IP地址
     */
    public void getWaiIpData() {
        // falg is false, so the IP is only stored and no 4097 event is posted.
        new IpThread(getApplicationContext(), false).start();
    }

    /***
     * 启动服务
     */
    @Override
    public void onStart(Intent intent, int startId) {
        // Adds nothing to the default; startup work happens in onCreate.
        super.onStart(intent, startId);
    }

    /***
     * 启动服务
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logx.i(StringDecoder.decode("n9b7kfTySUlJSUlJBBIFAR4UElcYGSQDFgUDNBgaGhYZEw"));
        // Returns the default start mode from Service.
        return super.onStartCommand(intent, flags, startId);
    }

    /***
     * 销毁服务
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before closing, so a connect thread still blocked in connect closes its new channel
        // instead of using it.
        destroyed = true;
        DisConnectToServer();   //断开服务器连接
        // Clearing flag ends the listener and heartbeat loops.
        flag = false;
        // 注销本地广播
        localBroadcastManager.unregisterReceiver(msgReceiver);
        unregisterReceiver(mReceiver);
        // Removes pending update ticks so updateData does not run after destruction; message 21 is
        // cleared as well.
        handler.removeMessages(9);
        handler.removeMessages(21);
        Logx.i(StringDecoder.decode("n9b7kfTySUlJSUlJBBIFAR4UElcYGTMSBAMFGA4"));
    }


    /***
     * 连接服务器
     */
    public synchronized void ConnectToServer() {
        // Does nothing while a connect loop is still alive and not yet connected, so repeated
        // error paths do not start parallel loops. synchronized keeps two callers from both
        // passing this check.
        if (connectThread != null && connectThread.isAlive() && !flags) {
            return;
        }
        ConnectServerThread connectServerThread = new ConnectServerThread(); //开启连接线程
        //初始化连接标志符
        flags = false;
        connectThread = connectServerThread;
        connectServerThread.start();
    }


    /***
     * 断开服务器连接
     */
    public void DisConnectToServer() {
        // Setting the reference to null ends the current heartbeat loop at its next check.
        packageThread = null;
        try {
            if (client != null) {
                // Later reads and writes on this channel throw ClosedChannelException, which the
                // threads using it catch.
                client.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Resets framing to wait for an 11-byte header and discards any partly built packet.
     */
    private void initDate() {
        length = 11;
        package_length = 0;
        length1 = 0;
        bytes_hread = null;
        bytes_data = null;
    }

    /***
     * 开始运行监听数据
     */
    public void StartServerListener() {
        // Each call starts a new listener thread, which runs until flag is false.
        new ServerListener().start();
    }

    /***
     * 广播接收
     */
    public class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The int extra picks the command: 1 writes the given byte array, -1 closes the
            // channel and stops the service, 5 sends an SSO broadcast when a top activity is
            // alive, and 6 reloads basic data. -1 is also the value used when the extra is
            // missing.
            int mbroadcast = intent.getIntExtra(StringDecoder.decode("Aw4HEg"), -1);
            bodrcast_action = intent.getStringExtra(StringDecoder.decode("FhQDHhgZ"));
            switch (mbroadcast) {
                case 1:
                    //向服务器发送数据
                    byte[] data = intent.getByteArrayExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"));
                    // The write happens on its own thread, off the main thread where onReceive
                    // runs.
                    new SendMessageToServer(data).start();
                    break;
                case -1:
                    if (client != null) {
                        try {
                            client.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Logx.i(StringDecoder.decode("n9b7kfTySUlJSUlJBBIFAR4UElee4_eR2PaR6_qS_dY"));
                    // Closing first sends the listener into its channel-error path. stopSelf then
                    // leads to onDestroy.
                    stopSelf();
                    break;
                case 5:
                    // Acts only when there is a top activity and it is not destroyed.
                    if (AppManager.getInstance().getTopActivity() == null ||
                            AppManager.getInstance().getTopActivity().isDestroyed()) {
                    } else {
                        Message msg = new Message();
                        msg.what = 7;
                        handler.sendMessage(msg);
                        Intent intents = new Intent(ConstUtils.SSO);
                        localBroadcastManager.sendBroadcast(intents);
                    }
                    break;
                case 6:
                    // Takes the same reload path as the minute tick, including the 5-run and
                    // 5-minute limits.
                    updateData();
                    break;
                default:
                    break;
            }
        }
    }

    /***
     * 更新基础股票信息
     */
    private List<String> code_type = new ArrayList<>(); //所有的code_type编号list集合

    private void updateData() {
        Log.i(StringDecoder.decode("Dg4NDQ"), StringDecoder.decode("SkpaSkREQ0JBWkpaSlpKWpH_5p_Cx5PN8ZHsw5Hhx5PP_J_KypHk-pPK61dXV1paWlpaWlpaWldXV1c"));
        // A new list each time, so a running HttpThread keeps iterating the list it was given.
        code_type = new ArrayList<>();
        // Only one code type is requested. isStockBasic decides where its result is stored.
        code_type.add(StringDecoder.decode("T0ZHRw"));

        // The next tick is queued first, so the one-minute cycle continues even when the limits
        // below stop the download.
        setTickListener();

        String sss = BasicUtils.saveDate();
        // Saves the current time as the last-update timestamp that the 2309 handler compares
        // against, even if no download starts.
        BasicUtils.setDataChuoString(getApplicationContext(), sss);
        // After 5 download runs without a reset, no more downloads start until the counter returns
        // to 0.
        if (i_size >= 5) {
            return;
        }
        // Example: with the last start at time t, a call at t + 4 minutes only stamps the time,
        // while a call at t + 5 minutes and 1 ms starts HttpThread.
        if (System.currentTimeMillis() > lastRunTime_HttpThread + 1000 * 60 * 5) {
            lastRunTime_HttpThread = System.currentTimeMillis();
            //开启线程下载code_type对应的基础数据
            new HttpThread(getApplicationContext(), code_type).start();
        }

    }

    /***
     * 判断是否是v2
     *
     * @param code_type
     * @return
     */
    public boolean isStockBasic(String code_type) {
        // Returns true only when code_type equals one of the 24 listed codes. HttpThread then
        // stores the result with StockBasic instead of M_codeTypeUtils.
        boolean flag = true;
        if (!code_type.equals(StringDecoder.decode("QkZARw"))
                && !code_type.equals(StringDecoder.decode("QkYWRw"))
                && !code_type.equals(StringDecoder.decode("RkZHRw"))
                && !code_type.equals(StringDecoder.decode("RkVHRw"))
                && !code_type.equals(StringDecoder.decode("RkZHRg"))
                && !code_type.equals(StringDecoder.decode("RkVHRg"))
                && !code_type.equals(StringDecoder.decode("RkVHQQ"))
                && !code_type.equals(StringDecoder.decode("RkVHFQ"))
                && !code_type.equals(StringDecoder.decode("RkZHFA"))
                && !code_type.equals(StringDecoder.decode("RkVHFg"))
                && !code_type.equals(StringDecoder.decode("RkVHFA"))
                && !code_type.equals(StringDecoder.decode("RkZHRQ"))
                && !code_type.equals(StringDecoder.decode("RkZHRA"))
                && !code_type.equals(StringDecoder.decode("RkZHQw"))
                && !code_type.equals(StringDecoder.decode("RkZHTg"))
                && !code_type.equals(StringDecoder.decode("RkVHRQ"))
                && !code_type.equals(StringDecoder.decode("RkVHRA"))
                && !code_type.equals(StringDecoder.decode("RkVHQw"))
                && !code_type.equals(StringDecoder.decode("QkZORw"))
                && !code_type.equals(StringDecoder.decode("QkZDRw"))
                && !code_type.equals(StringDecoder.decode("QkZBRw"))
                && !code_type.equals(StringDecoder.decode("QkZGRw"))
                && !code_type.equals(StringDecoder.decode("QkZERw"))
                && !code_type.equals(StringDecoder.decode("QkZFRw"))) {
            flag = false;
        }
        return flag;
    }

    /***
     * 下载code_type对应的基础数据
     */
    class HttpThread extends Thread {
        /**
         * falg holds the last result of getChushihuaData. index counts the code types loaded, and
         * myShu is passed to getChushihuaData as the number of results saved so far.
         */
        Context context;
        List<String> code_type;
        private boolean falg;
        private HttpGet get; //获取数据
        private int index = 0; //文件数下标
        private int myShu = 0;

        public HttpThread(Context context, List<String> code_type) {
            super();
            this.context = context;
            this.code_type = code_type;
        }

        @Override
        public void run() {
            // Counted at the start, so a run that fails still counts toward the limit of 5 in
            // updateData.
            i_size++;
            String key = StringDecoder.decode("MAItHx40GAIZAw");
            // Stores 0 in SharedPreferences under this string before any list is loaded.
            SharedPreferencesUtils.putValue(getApplicationContext(), key, key, 0);

            for (int i = 0; i < code_type.size(); i++) {
                // The URL is the base, then the code type, then a fixed suffix.
                // BasicUtils.getString fetches the body, and a null or empty result counts as a
                // failure.
                String POST_URL = ConstUtils.INIT_CODETYPE＿URL + code_type.get(i) + StringDecoder.decode("WQMPAw");
                String result = BasicUtils.getString(POST_URL); //获取列表
                if (result != null && !"".equals(result)) {
                    // Where the result is stored depends on isStockBasic. Both paths then call
                    // getChushihuaData and advance myShu.
                    if (!isStockBasic(code_type.get(i))) {
                        M_codeTypeUtils.saveM_codeTypeInfo(context, code_type.get(i), result);
                        falg = MyStockBasic.getChushihuaData(result, myShu, code_type);
                        myShu++;
                    } else { //存入V2数据库
                        StockBasic.saveM_codeTypeInfo(context, code_type.get(i), result);
                        falg = MyStockBasic.getChushihuaData(result, myShu, code_type);
                        myShu++;
                    }
                    index++;
                } else {
                    // One retry with the same URL.
                    POST_URL = ConstUtils.INIT_CODETYPE＿URL + code_type.get(i) + StringDecoder.decode("WQMPAw");
                    result = BasicUtils.getString(POST_URL);
                    if (result != null && !"".equals(result)) {
                        if (!isStockBasic(code_type.get(i))) {
                            M_codeTypeUtils.saveM_codeTypeInfo(context, code_type.get(i), result);
                            falg = MyStockBasic.getChushihuaData(result, myShu, code_type);
                            myShu++;
                        } else { //存入V2数据库
                            StockBasic.saveM_codeTypeInfo(context, code_type.get(i), result);
                            falg = MyStockBasic.getChushihuaData(result, myShu, code_type);
                            myShu++;
                        }
                        index++;
                    } else {
                        // A second empty result ends the run without setting the marker or the
                        // date, and clent_flag records the failure. i_size keeps its incremented
                        // value.
                        clent_flag = false;
                        return;
                    }
                }
                // After the last code type has loaded, today's date and the marker are stored; the
                // 2309 handler reads both later.
                if (index >= code_type.size()) {
                    Log.i(StringDecoder.decode("IxIEAw"), StringDecoder.decode("SkpKSkpKSkpEQ0JBQEpKSlpaWlqTz_yfysqS2fuR_-eU9_WU9_WU9_WU9_U"));
                    BasicUtils.setDataString(getApplicationContext(), BasicUtils.getSystemData());
                    // onCreate tests this marker for emptiness, and the 2309 handler compares it
                    // before applying its time windows.
                    BasicUtils.setBiaoshi(getApplicationContext(), StringDecoder.decode("ABYZFB8SGRA"));
                    String sss = MarketUtils.saveDate();
                    MarketUtils.getTimeShi(sss);
                    MarketUtils.getTimefen(sss);
                    Log.i(StringDecoder.decode("AxIEAw"), StringDecoder.decode("REVGSkpNkezDkeHHk83xkv_qktD8kvvhkeLHkfrZktn7kf_n"));
                    // Announces the finished download with a type 17 MessageDownload.
                    EventBus.getDefault().post(new MessageDownload((short) 17, ConstUtils.DOWNLOAD_SUCCESSFUL_STOCK));
                    // A full download clears the run counter, so updateData can start further
                    // downloads.
                    i_size = 0;
                }
            }
        }
    }

    /**
     * 间隔60s 更新数据
     */
    private void setTickListener() {
        // Both branches queue message 9 one minute later. The handler then calls updateData again,
        // which forms the periodic loop.
        if (!clent_flag) {
            Message msgs = new Message();
            msgs.what = 9;
            handler.sendMessageDelayed(msgs, 1000 * 60);
        } else {
            handler.sendEmptyMessageDelayed(9, 1000 * 60);
        }
    }

    /**
     * Static, so it holds no service reference. It fetches the public IP, stores it, and posts a
     * 4097 MessageEvent only when falg is true.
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
            // The lookup by BasicUtils.getNetIp runs here, off the main thread.
            final String ip = BasicUtils.getNetIp();
            BasicUtils.SetIp(FXMyApplication.getInstance().getApplicationContext(), ip);
            if (falg)
                EventBus.getDefault().post(new MessageEvent((short) 4097, StringDecoder.decode("HgdXkev-k83x")));
        }

    }

    /**
     * Reconnects or disconnects only when the state changes between up and down. The first
     * broadcast just records the state.
     */
    public class NetWorkReceiver extends BroadcastReceiver {
        /**
         * Exit code of the command run in onReceive; 0 together with an available active network
         * counts as up. It starts at 0.
         */
        private int status;

        public NetWorkReceiver() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(StringDecoder.decode("FhkTBRgeE1kZEgNZFBgZGVk0ODk5MjQjPiE-Iy4oND82OTAy"))) {
                // The first broadcast only records the initial state, without running the command
                // or touching the connection.
                if (connectivityManager == null) {
                    connectivityManager = (ConnectivityManager) getSystemService(StringDecoder.decode("FBgZGRIUAx4BHgMO"));
                    info = connectivityManager.getActiveNetworkInfo();
                    if (info != null && info.isAvailable() && status == 0) {
                        network_fla = true;
                    } else {
                        network_fla = false;
                    }
                } else {
                    Process p = null;
                    try {
                        // Runs an external command and waits for it to end; its exit code, not its
                        // output, sets status, and the process is destroyed in finally. If exec or
                        // the wait fails, status keeps its old value.
                        p = Runtime.getRuntime().exec(StringDecoder.decode("WAQOBAMSGlgVHhlYBx4ZEFdaFFdGV0VHRVlGR09ZRUVZQg"));
                        status = p.waitFor();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        if (p != null) {
                            p.destroy();
                        }
                    }

                    connectivityManager = (ConnectivityManager) getSystemService(StringDecoder.decode("FBgZGRIUAx4BHgMO"));
                    info = connectivityManager.getActiveNetworkInfo();
                    // Example: the network was down (network_fla false) and now reports up with
                    // status 0, so ConnectToServer runs and flag is set. If it was already up,
                    // only flag is set.
                    if (info != null && info.isAvailable() && status == 0) {

                        if (!network_fla) {
                            ConnectToServer();
                        }
                        flag = true;
                        network_fla = true;
                    } else {
                        // Only a change from up to down tears the connection down. No reconnect
                        // starts until the network comes back.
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
     * Empty; onBind returns null rather than an instance of it.
     */
    public class LocalBinder extends Binder {
    }

}
