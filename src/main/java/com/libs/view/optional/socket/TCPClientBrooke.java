/*
 * Runs a TCP client that connects to a host and port, reads length-prefixed packets on its own
 * thread through an NIO selector, and turns each packet into EventBus events chosen by a command
 * code in its header. The constructor connects, registers the channel for reads and starts run,
 * which calls read whenever data arrives. read keeps a partly received header or body in fields
 * between calls, so packets split across reads are put back together. Each packet has an 11-byte
 * header that must carry the text ZJHR and a length; once the body is complete the command is
 * dispatched, compressed packets are unpacked and dispatched by an inner code, and the state is
 * reset. The static client field is shared by main and closeSocket, which stop the loop by
 * clearing mConnected and closing the selector and channel.
 */
package com.libs.view.optional.socket;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.entity.my.VipAgent;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.GeneralAgent;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.GeneralTrader;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.OrdinaryTrader;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.Tourists;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageFenshi;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageHistroy;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageWuri;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.DataByteUtil;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.TCPResultUtils;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.libs.view.optional.controller.SocketBrookeController;
import com.libs.view.optional.controller.SocketGregController;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Logx;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * One instance owns one connection; its fields hold both the channel and the reassembly state that
 * read carries from one readiness event to the next, so read relies on being called from one
 * thread at a time, as run does.
 */
public class TCPClientBrooke implements Runnable {
    private static final String CLASS = "TCPClientBrooke ";
    /**
     * Shared instance used by main and closeSocket; main replaces it with a new connection
     * whenever it is null or no longer connected.
     */
    public static TCPClientBrooke client;
    private final String hostIp;
    private final int hostPort;
    private final ByteBuffer buffer = ByteBuffer.allocate(1024);
    private final Charset mCharset = Charset.forName("UTF-8");
    public SocketChannel socketChannel;
    public Selector selector;
    private CharsetDecoder mCharsetDecoder;
    /**
     * Cleared by closeSocket and by run's finally block; volatile so the selector thread sees a
     * stop requested from another thread, and main sees a dropped connection.
     */
    public volatile boolean mConnected = false;
    /**
     * When true, read logs each completed header and the body progress of every chunk.
     */
    boolean DEBUG = false;
    /**
     * Number of bytes to request on the next socket read: the missing part of the 11-byte header
     * while a header is pending, then the remaining body length capped at 1024.
     */
    private int length = 11;
    /**
     * Bytes collected so far in the current phase; it counts header bytes first and, after being
     * reset to 0, body bytes.
     */
    private int package_get_length = 0;
    /**
     * Total length taken from the header, of which the body is 3 less; 0 means read is still
     * gathering a header.
     */
    private int package_length = 0;
    /**
     * The 11-byte header of the packet being received; kept after the body completes because
     * dispatch reads the command, the type byte and bytes 8 to 10 from it.
     */
    private byte[] bytes_hread;
    /**
     * Body buffer; at dispatch its length equals the body length, since it starts at min(body,
     * 1024) and each growth stays between the bytes needed and the body length.
     */
    private byte[] bytes_data;

    /**
     * Throws if the connection can't be opened; on success the reader thread is already running
     * when the constructor returns.
     */
    public TCPClientBrooke(String ip, int port) throws Throwable {
        this.hostIp = ip;
        this.hostPort = port;
        this.initialize();
    }

    /**
     * Console driver: reconnects to a local port when needed, then sends each whitespace-separated
     * token typed on standard input until input ends or the token exit is read.
     */
    public static void main(String[] args) {
        Scanner scan = new Scanner(System.in);
        String msg = "";
        Logx.d("TCPClientBrooke client main run");


        while (true) {
            try {
                if (client == null || !client.mConnected) {
                    // Releases whatever the previous client still holds before replacing it; a
                    // failed connection leaves client unchanged, so the next pass tries again.
                    closeSocket();
                    try {
                        client = new TCPClientBrooke("127.0.0.1", 32298);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // hasNext blocks until a token arrives or input ends; end of input leaves the
                // loop.
                if (!scan.hasNext()) {
                    break;
                }
                msg = scan.next();
                if ("exit".equals(msg)) {
                    break;
                } else {
                    // Tokens go out through SocketGregController's shared instance, not through
                    // this client's send.
                    SocketGregController.getInstance().send(msg);
                }
            } catch (Throwable throwable) {
                // A failure in one pass is printed and the loop continues with the next token.
                throwable.printStackTrace();
            }
        }

        scan.close();

        // Stops the current client once the console loop has ended.
        closeSocket();

        Logx.e("TCPClientBrooke client main finish");
    }

    /**
     * Stops the shared client: clearing mConnected first makes run's loop stop at its next check,
     * and closing the selector wakes a thread blocked in select. Selector and channel are closed
     * in separate try blocks so a failure closing one still lets the other close; with no client
     * it does nothing.
     */
    public static void closeSocket() {
        if (client != null) {
            client.mConnected = false;
        }

        if (client != null) {
            Selector selector = client.selector;
            if (selector != null) {
                try {
                    selector.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (client != null) {
            SocketChannel socketChannel = client.socketChannel;
            if (socketChannel != null) {
                try {
                    socketChannel.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reader loop on the thread started by initialize. It waits for readiness, lets read consume
     * what it can, and leaves when mConnected is false, when select returns 0, or when read throws
     * on a bad header or a closed peer; the finally block then marks the client disconnected and
     * closes selector and channel so main can reconnect.
     */
    public void run() {
        try {
            Logx.d("TCPClientBrooke client run I am \n");

            while (mConnected && selector.select() > 0) {
                Iterator it = selector.selectedKeys().iterator();
                while (it.hasNext()) {
                    SelectionKey key = (SelectionKey) it.next();

                    if (key.isReadable()) {
                        SocketChannel sc = (SocketChannel) key.channel();
                        // read consumes at most one packet per call; bytes of a following packet
                        // stay in the socket, so the key is reported ready again on the next
                        // select.
                        read(sc, null);
                        key.interestOps(SelectionKey.OP_READ);
                    }
                }
                // Only one channel is registered, so there is at most one selected key; removing
                // it after the inner loop clears the selected set before the next select.
                it.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Set before anything is closed so main sees the disconnect and builds a new client.
            mConnected = false;

            if (selector != null) {
                try {
                    selector.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (socketChannel != null) {
                try {
                    socketChannel.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Logx.e("TCPClientBrooke client run finish");
    }

    /**
     * SocketChannel.open with an address connects in blocking mode; only afterwards is the channel
     * made non-blocking, which the selector registration requires. mConnected must be true before
     * the thread starts, or run's loop would end at once.
     */
    private void initialize() throws Throwable {
        socketChannel = SocketChannel.open(new InetSocketAddress(hostIp, hostPort));
        socketChannel.configureBlocking(false); //设置非阻塞
        selector = Selector.open();
        socketChannel.register(selector, SelectionKey.OP_READ); //设置读
        mConnected = true;

        new Thread(this).start();
    }

    /**
     * On a non-blocking channel write may take fewer bytes than remain, even none, so it is
     * repeated until the buffer is drained; the calling thread keeps looping while the socket
     * cannot accept more.
     */
    public void send(byte[] bytes) throws Exception {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        while (byteBuffer.hasRemaining()) {
            socketChannel.write(byteBuffer);
        }
    }

    /**
     * Grows bytes_data to hold at least required bytes, doubling when it can but never past the
     * body length; it expects bytes_data to be non-null. Example with a 5000-byte body and full
     * 1024-byte reads: required 2048 gives 2048, required 3072 gives max(3072, min(4096, 5000)) =
     * 4096, and the last 904 bytes give required 5000, so max(5000, min(8192, 5000)) = 5000.
     */
    private void ensureDataCapacity(int required) {
        if (bytes_data.length < required) {
            int capacity = Math.max(required, Math.min(bytes_data.length * 2, package_length - 3));
            bytes_data = Arrays.copyOf(bytes_data, capacity);
        }
    }

    /**
     * Returns read to the header phase: the next socket read asks for 11 bytes and the next header
     * is collected into a fresh array.
     */
    private void initDate() {
        length = 11;
        package_get_length = 0;
        package_length = 0;
        bytes_hread = null;
        bytes_data = null;
    }

    /**
     * Reassembles one packet from the channel and dispatches it. Each pass allocates a buffer of
     * exactly length bytes, which bounds what one read can take. It returns 0 once the
     * non-blocking channel has nothing more, keeping partial progress in the fields for the next
     * call, or returns right after one complete packet is dispatched. At end of stream it closes
     * the channel and throws.
     */
    public int read(SocketChannel sc, SelectionKey key) throws Exception {
        ByteBuffer byteBuffer;
        int i = 0, m_nCommand;

        do {
            byteBuffer = ByteBuffer.allocate(length);
            i = sc.read(byteBuffer);  // read().返回的是读出的字节数
            byteBuffer.flip();  // byteBuffer.flip()将缓冲区的状态转变由put数据转变为read状态
            // 0 means nothing more for now and ends the loop; -1 means the peer closed.
            if (i > 0) {
                // Header phase: package_length stays 0 until all 11 header bytes are in.
                if (package_length == 0) {
                    if (bytes_hread == null) {
                        bytes_hread = new byte[11];
                    }
                    // Copies into the header at the count already gathered; because length was set
                    // to the bytes still missing, the copy fits. Example: a first read of 4 bytes
                    // sets length to 7, and the next read completes the 11.
                    System.arraycopy(byteBuffer.array(), 0, bytes_hread, package_get_length, i);
                    package_get_length += i;
                    if (package_get_length < bytes_hread.length) {
                        length = bytes_hread.length - package_get_length;
                        // continue jumps to the loop test, which holds because i > 0, so another
                        // read is tried at once.
                        continue;
                    }
                    package_get_length = 0;
                    // package_get_length is reset so the same counter now counts body bytes.
                    package_length = DataByteUtil.getPackageLength(bytes_hread);
                    String hroadString = DataByteUtil.getPackageHread(bytes_hread);
                    if (DEBUG) {
                        Logx.e("包头: " + hroadString + " " + package_length + " " + DataByteUtil
                                .getPackageHeadType(bytes_hread) + "=" + Integer.toHexString(DataByteUtil
                                .getPackageHeadType(bytes_hread)) + " " + DataByteUtil.getPackageHeadIndex(bytes_hread));
                    }

                    // A header without the ZJHR tag or with a length of 0 or less throws, which
                    // ends run and closes the connection rather than trying to resynchronise.
                    if (!"ZJHR".equals(hroadString) || package_length <= 0) {
                        throw new Exception();
                    }

                    // The body is package_length - 3 bytes; the first buffer holds at most 1024 of
                    // them and grows later. Example: package_length 2051 gives a 1024-byte buffer
                    // for a 2048-byte body.
                    if (package_length <= 3) {
                        bytes_data = new byte[0];
                    } else {
                        bytes_data = new byte[Math.min(package_length - 3, 1024)];
                    }

                    if (package_length > 1024) {
                        length = 1024;
                    } else {
                        length = package_length - 3;
                    }

                    // With package_length 3 the body is empty, so i is set to 0 and the packet
                    // falls through to the completion test and dispatch at once; otherwise the
                    // loop goes back for body bytes.
                    if (package_length != 3) {
                        continue;
                    }
                    i = 0;
                }

                if (DEBUG) {
                    Logx.e("包内容: get=" + (package_get_length + i) + " package_length=" + (package_length - 3)
                            + " i=" + i);
                }

                // Last chunk: the bytes so far plus this read equal the body length, so the buffer
                // is grown to the exact size and the packet is complete. Example: body 2048 after
                // one 1024-byte read; a second read of 1024 gives 1024 + 1024 = 2048.
                if (package_length - 3 == package_get_length + i) {
                    ensureDataCapacity(package_get_length + i);
                    System.arraycopy(byteBuffer.array(), 0, bytes_data, package_get_length, i);
                } else {
                    // Partial chunk: append at the gathered count, advance it and request the
                    // rest, at most 1024. Example: body 2048 and a first read of 600 bytes leaves
                    // 1448, so the next length is 1024.
                    if (bytes_data != null) {
                        ensureDataCapacity(package_get_length + i);
                        if (bytes_data.length >= i) {
                            System.arraycopy(byteBuffer.array(), 0, bytes_data, package_get_length, i);
                        } else {
                            System.arraycopy(byteBuffer.array(), 0, bytes_data, package_get_length, i);
                        }

                        package_get_length += i;
                        if (package_length - package_get_length - 3 >= 1024) {
                            length = 1024;
                        } else {
                            length = package_length - 3 - package_get_length;
                        }
                    } else {
                        // Without a body buffer the partial packet is dropped and reading restarts
                        // at a header.
                        initDate();
                    }

                    continue;
                }

                // The command code from the header picks how bytes_data is parsed; the parsing
                // cases post their results on EventBus, while unknown codes post nothing and still
                // reset the state below.
                m_nCommand = DataByteUtil.getPackageM_nType(bytes_hread);

                switch (m_nCommand) {
                    case 0x0102:  //心跳
                        // Replies through sendHeart and posts a MessageEvent with code 1.
                        SocketBrookeController.getInstance().sendHeart();
                        EventBus.getDefault().post(new MessageEvent((short) 1, "网络来了"));
                        break;

                    case 0x0905:
                        // Records this packet's arrival as the heartbeat time before
                        // handleInitData decides whether to reload data.
                        SocketBrookeController.getInstance().setmSocketHeartTime(System.currentTimeMillis());

                        handleInitData();
                        break;

                    case 0x0201:
                        // The whole body is parsed by getRelData; the event code 513 equals
                        // 0x0201.
                        Map<String, Object> map = TCPResultUtils.getRelData(bytes_data);
                        EventBus.getDefault().post(new MessageEvent((short) 513, map));
                        break;

                    case 0x0a01:
                        Map<String, Object> map1 = TCPResultUtils.getRelData(bytes_data);
                        // The event code 2561 equals 0x0a01.
                        EventBus.getDefault().post(new MessageEvent((short) 2561, map1));
                        break;

                    case 0x0203://分类型股票
                        // The record count sits at body bytes 16 and 17; records are 144 bytes
                        // each starting at offset 20, so record k starts at 20 + 144k, record 2 at
                        // 308. The list itself is posted as the event.
                        byte[] count_length = new byte[2];
                        count_length[0] = bytes_data[16];
                        count_length[1] = bytes_data[17];
                        short count = DataByteUtil.byteToShort(count_length);

                        List<Object> fsPushTimeShareDataList = new ArrayList<>();
                        for (int k = 0; k < count; k++) {
                            int m = k;
                            byte[] day = new byte[144];
                            System.arraycopy(bytes_data, m * 144 + 20, day, 0, day.length);

                            Object resulto = TCPResultUtils.pareStockEntity(day);
                            fsPushTimeShareDataList.add(resulto);
                        }

                        EventBus.getDefault().post(fsPushTimeShareDataList);
                        break;

                    // 0x0301 分时
                    case 0x0301:
                        // Body layout read here: code length at offset 5, a 6-byte code at 7, a
                        // point count at 13, and 8-byte points from 153.
                        byte[] market_code = new byte[6];
                        byte[] market_length = new byte[2];
                        byte[] lastdata = new byte[2];

                        System.arraycopy(bytes_data, 5, market_length, 0, market_length.length);
                        System.arraycopy(bytes_data, 7, market_code, 0, market_code.length);
                        System.arraycopy(bytes_data, 13, lastdata, 0, lastdata.length);

                        short market_length1 = DataByteUtil.byteToShort(market_length);
                        byte[] src_byte1 = new byte[market_code.length];
                        src_byte1 = DataByteUtil.byteArrayAssign(market_code, src_byte1);
                        // The code is decoded as UTF-8, and trim strips spaces and control
                        // characters, including zero bytes, from both ends.
                        String market_code_02 = new String(src_byte1, "utf-8").trim();

                        short lastinta = DataByteUtil.byteToShort(lastdata);
                        // Example: a count of 10 needs 80 bytes, so the event is posted only when
                        // the body has at least 233 bytes; a shorter body posts nothing.
                        byte[] fivedata = new byte[lastinta * 8];
                        if (bytes_data.length >= 153 + fivedata.length) {
                            System.arraycopy(bytes_data, 153, fivedata, 0, fivedata.length);

                            EventBus.getDefault().post(new MessageFenshi((short) 0x0301, fivedata, lastinta,
                                                                         market_code_02, market_length1));
                        }

                        break;

                    case 0x0402:
                        // Same code-length and code offsets as the 0x0301 case.
                        byte[] history_market_code = new byte[6];
                        byte[] history_market_length = new byte[2];
                        System.arraycopy(bytes_data, 5, history_market_length, 0, history_market_length.length);
                        System.arraycopy(bytes_data, 7, history_market_code, 0, history_market_code.length);
                        short history_market_length1 = DataByteUtil.byteToShort(history_market_length);
                        byte[] src_byte3 = new byte[history_market_code.length];
                        src_byte3 = DataByteUtil.byteArrayAssign(history_market_code, src_byte3);
                        String history_market_code_02 = new String(src_byte3, "utf-8").trim();

                        //包头最后一个字节
                        byte[] history_type = new byte[1];
                        // The type is the header's last byte, index 10, passed on as a
                        // one-character string decoded with the platform default charset.
                        history_type[0] = bytes_hread[bytes_hread.length - 1];

                        // The event carries header and body joined, 11 + body length bytes, so
                        // receivers see the header ahead of the body.
                        byte[] history_data = new byte[bytes_hread.length + bytes_data.length];
                        if (history_data.length >= bytes_hread.length) {
                            System.arraycopy(bytes_hread, 0, history_data, 0, bytes_hread.length);
                        } else {
                            System.arraycopy(bytes_hread, 0, history_data, 0, history_data.length);
                        }

                        System.arraycopy(bytes_data, 0, history_data, bytes_hread.length, bytes_data.length);

                        EventBus.getDefault().post(new MessageHistroy((short) 0x0402, history_data,
                                                                      new String(history_type),
                                                                      history_market_code_02,
                                                                      history_market_length1));
                        break;

                    // 0x0601
                    case 0x0601:
                        byte[] dayline_market_code = new byte[6];
                        byte[] dayline_market_length = new byte[2];
                        System.arraycopy(bytes_data, 5, dayline_market_length, 0, dayline_market_length.length);
                        System.arraycopy(bytes_data, 7, dayline_market_code, 0, dayline_market_code.length);
                        short dayline_market_code_length1 = DataByteUtil.byteToShort(dayline_market_length);
                        byte[] src_byte2 = new byte[dayline_market_code.length];
                        src_byte2 = DataByteUtil.byteArrayAssign(dayline_market_code, src_byte2);
                        String dayline_market_code_02 = new String(src_byte2, "utf-8").trim();

                        // The event data is header bytes 8 to 10 followed by the whole body, 3 +
                        // body length bytes.
                        byte[] dayline_market_date = new byte[bytes_data.length + 3];
                        System.arraycopy(bytes_hread, 8, dayline_market_date, 0, 3);

                        System.arraycopy(bytes_data, 0, dayline_market_date, 3, bytes_data.length);

                        EventBus.getDefault().post(new MessageFenshi((short) 0x0601, dayline_market_date, (short) 0, dayline_market_code_02,
                                                                     dayline_market_code_length1));
                        break;

                    case 0x0304://五日
                        // Layout read here: code length at 5, code at 7, a 4-byte value at 13, a
                        // 4-byte length at 17, a record count at 133 and 20-byte records from 137.
                        byte[] data_code = new byte[6];
                        byte[] data_code_length = new byte[2];
                        byte[] data_length = new byte[4];
                        byte[] data_zhongdianjiTwennty = new byte[4];
                        byte[] data_count = new byte[2];

                        System.arraycopy(bytes_data, 5, data_code_length, 0, data_code_length.length);
                        System.arraycopy(bytes_data, 7, data_code, 0, data_code.length);
                        System.arraycopy(bytes_data, 13, data_zhongdianjiTwennty, 0, data_zhongdianjiTwennty.length);
                        System.arraycopy(bytes_data, 17, data_length, 0, data_length.length);
                        System.arraycopy(bytes_data, 133, data_count, 0, data_count.length);

                        int data_length_high = DataByteUtil.byteToInt(data_length);

                        short data_code_length1 = DataByteUtil.byteToShort(data_code_length);
                        byte[] src_byte5 = new byte[data_code.length];
                        src_byte5 = DataByteUtil.byteArrayAssign(data_code, src_byte5);
                        String data_code_02 = new String(src_byte5, "utf-8").trim();

                        short data_count1 = DataByteUtil.byteToShort(data_count);

                        int data_zhongdianjiTwennty_high = DataByteUtil.byteToInt(data_zhongdianjiTwennty);

                        byte[] data_real_data = new byte[data_count1 * 20];
                        // Example: a count of 5 needs 100 bytes, so the body must have at least
                        // 237; otherwise break leaves the switch without posting, and the state is
                        // still reset below.
                        if (bytes_data.length >= 137 + data_real_data.length) {
                            System.arraycopy(bytes_data, 137, data_real_data, 0, data_real_data.length);
                        } else {
                            break;
                        }

                        EventBus.getDefault().post(new MessageWuri((short) 0x0304, data_code_length1, data_count1,
                                                                   data_zhongdianjiTwennty_high, data_real_data,
                                                                   data_length_high, data_code_02));
                        break;

                    // Compressed packet: header and body are joined and passed to zlibDaTaLong,
                    // and the first two bytes of the result give an inner command handled like the
                    // plain cases.
                    case -0x7fff:
                        // This local hides the field length for the rest of the case; the field
                        // itself is reset by initDate after the switch.
                        int length = bytes_data.length;
                        byte[] data = new byte[length + bytes_hread.length];

                        System.arraycopy(bytes_hread, 0, data, 0, bytes_hread.length);
                        System.arraycopy(bytes_data, 0, data, bytes_hread.length, bytes_data.length);
                        //解压缩
                        byte[] platData = TCPResultUtils.zlibDaTaLong(data);

                        // The inner layouts read most fields 3 bytes later than a plain body does,
                        // for example 8 instead of 5, so data from offset 3 onward lines up with a
                        // plain body.
                        byte[] real_source = new byte[2];
                        System.arraycopy(platData, 0, real_source, 0, 2);
                        int result = DataByteUtil.byteToShort(real_source);

                        switch (result) {
                            case 0x0201:
                                // The inner 0x0201 and 0x0a01 cases strip the first 3 bytes and
                                // post with the same codes, 513 and 2561, as the plain cases.
                                byte[] real = new byte[platData.length - 3];
                                System.arraycopy(platData, 3, real, 0, real.length);
                                Map<String, Object> map01 = TCPResultUtils.getRelData(real);
                                EventBus.getDefault().post(new MessageEvent((short) 513, map01));
                                break;

                            case 0x0a01:
                                byte[] real2 = new byte[platData.length - 3];
                                System.arraycopy(platData, 3, real2, 0, real2.length);
                                Map<String, Object> map02 = TCPResultUtils.getRelData(real2);
                                EventBus.getDefault().post(new MessageEvent((short) 2561, map02));
                                break;
                            // Reads the count at 16 and 17 and records from offset 20, the same
                            // offsets as the plain 0x0203 case.
                            case 0x0203://分类型股票
                                byte[] count_length4 = new byte[2];
                                count_length4[0] = platData[16];
                                count_length4[1] = platData[17];
                                short count4 = DataByteUtil.byteToShort(count_length4);

                                List<Object> fsPushTimeShareDataList2 = new ArrayList<>();
                                for (int k = 0; k < count4; k++) {
                                    int m = k;
                                    byte[] day = new byte[144];
                                    System.arraycopy(platData, m * 144 + 20, day, 0, day.length);

                                    Object resulto = TCPResultUtils.pareStockEntity(day);
                                    fsPushTimeShareDataList2.add(resulto);
                                }

                                EventBus.getDefault().post(fsPushTimeShareDataList2);


                                break;

                            case 0x0301://分时
                                byte[] market_code3 = new byte[6];
                                byte[] market_length3 = new byte[2];
                                byte[] lastdata3 = new byte[2];

                                System.arraycopy(platData, 8, market_length3, 0, market_length3.length);
                                System.arraycopy(platData, 10, market_code3, 0, market_code3.length);
                                System.arraycopy(platData, 16, lastdata3, 0, lastdata3.length);

                                short market_length14 = DataByteUtil.byteToShort(market_length3);
                                byte[] src_byte14 = new byte[market_code3.length];
                                src_byte14 = DataByteUtil.byteArrayAssign(market_code3, src_byte14);
                                String market_code_024 = new String(src_byte14, "utf-8").trim();

                                short lastinta3 = DataByteUtil.byteToShort(lastdata3);
                                // Example: a count of 10 needs 80 bytes, so the event is posted
                                // only when platData has at least 236 bytes.
                                byte[] fivedata3 = new byte[lastinta3 * 8];
                                if (platData.length >= 156 + fivedata3.length) {
                                    System.arraycopy(platData,
                                                     156,
                                                     fivedata3,
                                                     0,
                                                     fivedata3.length);
                                    EventBus.getDefault().post(new MessageFenshi((short) 0x0301, fivedata3, lastinta3,
                                                                                 market_code_024, market_length14));
                                }
                                break;
                            case 0x0402:
                                byte[] market_code5 = new byte[6];
                                byte[] market_length5 = new byte[2];
                                System.arraycopy(platData, 8, market_length5, 0, market_length5.length);
                                System.arraycopy(platData, 10, market_code5, 0, market_code5.length);
                                short market_length15 = DataByteUtil.byteToShort(market_length5);
                                byte[] src_byte15 = new byte[market_code5.length];
                                src_byte15 = DataByteUtil.byteArrayAssign(market_code5, src_byte15);
                                String market_code_025 = new String(src_byte15, "utf-8").trim();

                                // platData[2] is taken as the type; after the padding below it
                                // sits at index 10 of the event data, where the plain case has the
                                // header's last byte.
                                byte[] history_type5 = {platData[2]};

                                //前面补 8 个字节
                                byte[] history_data5 = new byte[platData.length + 8];
                                // 8 zero bytes plus the 3 leading bytes of platData fill 11
                                // positions, the header size, so the remaining data starts at
                                // offset 11 as in the plain case.
                                System.arraycopy(new byte[8], 0, history_data5, 0, 8);
                                System.arraycopy(platData, 0, history_data5, 8, platData.length);

                                EventBus.getDefault().post(new MessageHistroy((short) 0x0402, history_data5,
                                                                              new String(history_type5),
                                                                              market_code_025, market_length15));
                                break;
                            case 0x0601:
                                byte[] market_code6 = new byte[6];
                                byte[] market_length6 = new byte[2];
                                System.arraycopy(platData, 8, market_length6, 0, market_length6.length);
                                System.arraycopy(platData, 10, market_code6, 0, market_code6.length);
                                short market_length16 = DataByteUtil.byteToShort(market_length6);
                                byte[] src_byte16 = new byte[market_code6.length];
                                src_byte16 = DataByteUtil.byteArrayAssign(market_code6, src_byte16);
                                String market_code_026 = new String(src_byte16, "utf-8").trim();

                                // The whole decompressed block is posted, leading 3 bytes
                                // included, which matches the plain case's 3 header bytes followed
                                // by the body.
                                EventBus.getDefault().post(new MessageFenshi((short) 0x0601, platData, (short) 0,
                                                                             market_code_026, market_length16));
                                break;
                            case 0x0304:
                                byte[] data_code7 = new byte[6];
                                byte[] data_code_length7 = new byte[2];
                                byte[] data_length7 = new byte[4];
                                byte[] data_zhongdianjiTwennty7 = new byte[4];
                                byte[] data_count7 = new byte[2];

                                System.arraycopy(platData, 8, data_code_length7, 0, data_code_length7.length);
                                System.arraycopy(platData, 10, data_code7, 0, data_code7.length);
                                System.arraycopy(platData, 16, data_zhongdianjiTwennty7, 0,
                                                 data_zhongdianjiTwennty7.length);
                                System.arraycopy(platData, 20, data_length7, 0, data_length7.length);
                                System.arraycopy(platData, 136, data_count7, 0, data_count7.length);

                                short data_code_length17 = DataByteUtil.byteToShort(data_code_length7);
                                byte[] src_byte7 = new byte[data_code7.length];

                                src_byte7 = DataByteUtil.byteArrayAssign(data_code7, src_byte7);
                                String data_code_02_7 = new String(src_byte7, "utf-8").trim();

                                short data_count17 = DataByteUtil.byteToShort(data_count7);

                                int data_zhongdianjiTwennty_high7 = DataByteUtil.byteToInt(data_zhongdianjiTwennty7);

                                int data_length_high7 = DataByteUtil.byteToInt(data_length7);

                                // Same 20-byte records, here from offset 140; for example a count
                                // of 5 needs platData of at least 240 bytes before anything is
                                // posted.
                                byte[] data_real_data7 = new byte[data_count17 * 20];

                                if (platData.length >= 140 + data_real_data7.length) {
                                    System.arraycopy(platData, 140, data_real_data7, 0,
                                                     data_real_data7.length);

                                    EventBus.getDefault().post(new MessageWuri((short) 0x0304, data_code_length17,
                                                                               data_count17,
                                                                               data_zhongdianjiTwennty_high7,
                                                                               data_real_data7, data_length_high7,
                                                                               data_code_02_7));
                                }
                                break;
                        }
                        break;
                    default:
                        break;
                }

                //初始化reader的数据
                initDate();
                // Returns after one packet; i is the size of its last chunk, or 0 for an empty
                // body.
                return i;
            }

            // Reached only when i is 0 or -1, since every path with i > 0 either continues or
            // returns.
            byteBuffer.clear();
        } while (i > 0);

        // -1 is end of stream: the channel is closed and the exception ends run, whose finally
        // block marks the client disconnected.
        if (i == -1) {
            //已经关闭
            Logx.e("TCPClientBrooke handleRead socket close " + sc + " " + sc.isOpen());
            sc.close();
            throw new Exception();
        }

        return i;
    }

    /**
     * Decides from stored values and the clock whether to reload data: a new day clears five
     * LitePal tables and reloads, otherwise a reload happens when the stored time lies before the
     * start of the current time window. It runs on the selector thread for each 0x0905 packet.
     */
    private void handleInitData() {
        try {
        boolean isupdate = false;
        String isupdateStr = BasicUtils.getBiaoshi(MyApplication.getInstance());
        // A null stored flag makes trim throw, which the catch below prints, ending the method
        // with nothing done.
        if ("wancheng".equals(isupdateStr.trim())) {
            isupdate = true;
        }
        // Hour and minute of the stored timestamp are compared below with the current hour and
        // minute.
        String savetimestamp = BasicUtils.getDataChuoString(MyApplication.getInstance());    //读取时间戳
        int savetimehour = BasicUtils.getTimeShi(savetimestamp);
        int savetimemintue = BasicUtils.getTimefen(savetimestamp);

        String currenttimestamp = BasicUtils.saveDate();    //获取当前时间
        int currenttimehour = BasicUtils.getTimeShi(currenttimestamp);
        int currenttimemintue = BasicUtils.getTimefen(currenttimestamp);

        String savetime = BasicUtils.getDataString(MyApplication.getInstance());
        String currenttime = BasicUtils.getSystemData();

        // A stored date that is set and differs from today resets the stored date and time,
        // reloads data and clears the five tables; an empty or null stored date skips this and
        // goes to the time windows.
        if (savetime != null && !savetime.equals("") && (!savetime.equals(currenttime))) {    //保存日期不是今天
            BasicUtils.setDataString(MyApplication.getInstance(), BasicUtils.getSystemData());
            BasicUtils.setDataChuoString(MyApplication.getInstance(), "00:00:00");
            updateData();

            //删除全部数据
            LitePal.deleteAll(Tourists.class);
            LitePal.deleteAll(OrdinaryTrader.class);
            LitePal.deleteAll(GeneralTrader.class);
            LitePal.deleteAll(GeneralAgent.class);
            LitePal.deleteAll(VipAgent.class);
        } else {
            // The time windows are checked only when the stored flag equals wancheng.
            if (isupdate) {
                // Windows start at 6, 7, 8, 9:00, 9:29, 11, 15, 20 and 22:30; each reloads when
                // the stored time is before its start. Example: at 10:15 a stored 9:20 reloads, a
                // stored 9:40 doesn't. Hours 0 to 5 and 22:00 to 22:29 never reload.
                if (currenttimehour == 6) {
                    //如果当前是6点，保存时间小于6点，就更新
                    //校验保存时间
                    if (savetimehour < 6) {
                        //更新数据
                        updateData();
                    }
                } else if (currenttimehour == 7) {
                    //校验保存时间
                    if (savetimehour < 7) {
                        //更新数据
                        updateData();
                    }
                } else if (currenttimehour == 8) {
                    //校验保存时间
                    if (savetimehour < 8) {
                        //更新数据
                        updateData();
                    }
                } else if (currenttimehour == 9 && currenttimemintue <= 28) {
                    //校验保存时间
                    if (savetimehour < 9) {
                        //更新数据
                        updateData();
                    }
                } else if (currenttimehour > 9 && currenttimehour < 11 || currenttimehour == 9 && currenttimemintue >= 29) {
                    //校验保存时间
                    if (savetimehour < 9 || savetimehour == 9 && savetimemintue <= 28) {
                        //更新数据
                        updateData();
                    }
                } else if (currenttimehour >= 11 && currenttimehour < 15) {
                    //校验保存时间
                    if (savetimehour < 11) {
                        //更新数据
                        updateData();
                    }
                } else if (currenttimehour >= 15 && currenttimehour < 20) {
                    //校验保存时间
                    if (savetimehour < 15) {
                        //更新数据
                        updateData();
                    }
                } else if (currenttimehour >= 20 && currenttimehour < 22) {
                    //校验保存时间
                    if (savetimehour < 20) {
                        //更新数据
                        updateData();
                    }
                } else if ((currenttimehour > 22 || currenttimehour == 22 && currenttimemintue >= 30) && (savetimehour < 22 || savetimehour == 22 && savetimemintue <= 29)) {
                    //校验保存时间
                    //更新数据
                    updateData();
                }
            }
        }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so read still resets its state and the
            // connection stays up.
            e.printStackTrace();
        }
    }

    /*
        更新数据
     */
    private void updateData() {
        // Starts the stock data reload through StockInitController's shared instance; both
        // branches of handleInitData go through here.
        StockInitController.getInstance().startInitStock();
    }
}
