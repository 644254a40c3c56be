/*
 * Keeps one non-blocking TCP connection to a server, reassembles the length-prefixed packets it
 * receives, and turns each complete packet into EventBus posts. The constructor connects and
 * starts a background thread. That thread's run loop waits on a Selector and calls read whenever
 * the channel is readable. read is a state machine whose progress lives in instance fields, so a
 * packet split across several wakeups resumes where it stopped. Each packet is an 11-byte header
 * plus a body, which may be zlib-compressed, and is dispatched on a type taken from the header;
 * the static client field, closeSocket and the console main create, replace or shut down the
 * current connection.
 */
package com.vallatec.fx_hang_qing_library.optional.socket;

import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.optional.controller.SocketBrookeController;
import com.vallatec.fx_hang_qing_library.optional.controller.SocketGregController;
import com.vallatec.fx_hang_qing_library.optional.controller.StockInitController;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.GeneralAgent;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.GeneralTrader;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.OrdinaryTrader;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.Tourists;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.VipAgent;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageEvent;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageFenshi;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageHistroy;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity.MessageWuri;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.DataByteUtil;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.TCPResultUtils;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;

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
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import protect.strings.StringDecoder;

public class TCPClientBrooke implements Runnable {

    private static final String CLASS = "TCPClientBrooke ";
    private final ByteBuffer buffer = ByteBuffer.allocate(1024);
    private final Charset mCharset = Charset.forName(StringDecoder.decode("IiMxWk8"));
    private final String hostIp;
    private final int hostPort;
    private CharsetDecoder mCharsetDecoder;
    /**
     * Header bytes are gathered in bytes_hread and body bytes in bytes_data; initDate sets both
     * back to null after each packet, so each packet gets fresh arrays.
     */
    private byte[] bytes_hread;
    private byte[] bytes_data;
    public SocketChannel socketChannel;
    public Selector selector;
    /**
     * Written by closeSocket and by run's finally block, and read by the run loop condition and by
     * main; volatile makes a write on one thread visible to the others.
     */
    public volatile boolean mConnected = false;
    /**
     * The single connection that main and closeSocket act on; main replaces it whenever it is null
     * or no longer connected.
     */
    public static TCPClientBrooke client = null;
    /**
     * When true, read logs every parsed header and every body chunk through Logx.e.
     */
    boolean DEBUG = false;

    /**
     * Clears mConnected first so the run loop's condition fails, then closes the selector, which
     * wakes a thread blocked in select, and then the channel. A failing close is printed and does
     * not stop the next one. It does nothing when client is null and does not null the field, so
     * main sees mConnected false and reconnects.
     */
    public static void closeSocket() {
        if (client != null) {
            client.mConnected = false;
        }
        if (client != null) {
            if (client.selector != null) {
                try {
                    client.selector.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (client != null) {
            if (client.socketChannel != null) {
                try {
                    client.socketChannel.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Console loop: before each token it makes sure a live client exists, then reads one
     * whitespace-separated token and stops on a decoded keyword; any other token is handed to
     * SocketGregController.send. Any Throwable is printed and the loop continues, so a failed
     * connect leaves client as it was and is retried on the next pass.
     */
    public static void main(String[] args) {
        Scanner scanner = new Scanner(System.in);
        Logx.d(StringDecoder.decode("IzQnNBseEhkDNQUYGBwSVxQbHhIZA1caFh4ZVwUCGQ"));
        String next;
        while (true) {
            try {
                if (client == null || !client.mConnected) {
                    // Releases the old selector and channel before they are replaced by a new
                    // instance.
                    closeSocket();
                    try {
                        // The host comes from a decoded constant and the port is 32298; the
                        // constructor blocks until the connection is made or fails.
                        client = new TCPClientBrooke(StringDecoder.decode("RkVAWUdZR1lG"), 32298);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Blocks until the next token is typed; connection state is only rechecked after
                // this returns.
                next = scanner.next();
                if (StringDecoder.decode("Eg8eAw").equals(next)) {
                    break;
                }
                SocketGregController.getInstance().send(next);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        scanner.close();
        closeSocket();
        Logx.e(StringDecoder.decode("IzQnNBseEhkDNQUYGBwSVxQbHhIZA1caFh4ZVxEeGR4EHw"));
    }

    /**
     * Connects synchronously through initialize, which also starts the reader thread; if
     * connecting throws, no thread is started and the exception reaches the caller.
     */
    public TCPClientBrooke(String ip, int port) throws Throwable {
        this.hostIp = ip;
        this.hostPort = port;
        this.initialize();
    }

    @Override
    public void run() {
        try {
            Logx.d(StringDecoder.decode("IzQnNBseEhkDNQUYGBwSVxQbHhIZA1cFAhlXPlcWGld9"));
            // The loop ends once mConnected is cleared, or when select returns 0 because it was
            // woken with nothing ready.
            while (mConnected && selector.select() > 0) {  // 可以通过这个方法，知道是否有通道需要处理了。
                Set<SelectionKey> keys = selector.selectedKeys(); // 获取当前选择器中所有注册的选择键（已就绪的监听事件）
                Iterator<SelectionKey> iterator = keys.iterator();
                while (iterator.hasNext()) {
                    SelectionKey key = iterator.next();
                    // Only read readiness is registered, so only readable keys are acted on.
                    if (key.isReadable()) { // 当前key是否能可读状态
                        SocketChannel sc = (SocketChannel) key.channel();
                        // Each call consumes at most one complete packet and keeps any partial
                        // progress in fields; bytes still waiting on the channel keep it readable,
                        // so the next select returns for them.
                        read(sc, null);
                        // Keeps the key's interest set at read-only after handling.
                        key.interestOps(SelectionKey.OP_READ);
                    }
                }
                iterator.remove(); // 移除当前的SelectionKey
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Every way out of the loop lands here, including the exceptions read throws for a bad
            // header or a closed peer; mConnected false tells main to build a new connection.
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
        Logx.e(StringDecoder.decode("IzQnNBseEhkDNQUYGBwSVxQbHhIZA1cFAhlXER4ZHgQf"));
    }


    /**
     * SocketChannel.open with an address does a blocking connect, so the channel is already
     * connected when it switches to non-blocking and no finishConnect step is needed. register
     * must come after configureBlocking(false), because registering a blocking channel throws.
     * mConnected is set before the thread starts so that run's loop condition holds on its first
     * check.
     */
    private void initialize() throws Throwable {
        socketChannel = SocketChannel.open(new InetSocketAddress(hostIp, hostPort)); //阻塞方式
        socketChannel.configureBlocking(false);  // 非阻塞
        selector = Selector.open();
        socketChannel.register(selector, SelectionKey.OP_READ);  // 注册感兴趣的读事件
        mConnected = true;
        Thread clientThread = new Thread(this);
        clientThread.start();
    }

    /**
     * On a non-blocking channel write may accept only part of the buffer, even zero bytes, so it
     * is retried without waiting until nothing remains; a closed channel makes write throw to the
     * caller.
     */
    public void send(byte[] data) throws Exception {
        ByteBuffer sendBuffer = ByteBuffer.wrap(data);
        while (sendBuffer.hasRemaining()) {
            socketChannel.write(sendBuffer); // 往服务端发送数据
        }

    }

    /**
     * Number of bytes the next channel read asks for: 11 for a new header, the rest of a partly
     * read header, then body chunks of at most 1024.
     */
    private int length = 11; // 包头长度
    /**
     * Bytes collected so far for the current part: it counts header bytes first, is reset to 0
     * once the header is complete, and then serves as the write offset into the body.
     */
    private int package_get_length = 0;
    /**
     * Length field parsed from the header; 0 means no header has been parsed yet, which is how
     * read tells which phase it is in. The body holds package_length - 3 bytes.
     */
    private int package_length = 0;

    /**
     * Returns read to the header phase. Called after a packet is dispatched, after an empty-body
     * packet, and when a body chunk arrives with no body array.
     */
    private void initDate() {
        length = 11; // 包头长度
        package_get_length = 0;
        package_length = 0;
        bytes_hread = null;
        bytes_data = null;
    }

    /**
     * Grows the body array to at least required, otherwise doubling it, but never past the body
     * size package_length - 3. Because required never exceeds the body size, the finished array's
     * length equals the body length exactly, which the dispatch code relies on whenever it uses
     * bytes_data.length.
     */
    private void ensureDataCapacity(int required) {
        if (bytes_data.length < required) {
            int total = package_length - 3;
            // Example with package_length 2500 (body 2497, array 1024): a second 1024-byte chunk
            // needs 2048, so max(2048, min(2497, 2048)) = 2048; the final 449 bytes need 2497, so
            // max(2497, min(2497, 4096)) = 2497.
            int grown = Math.max(required, Math.min(total, bytes_data.length * 2));
            bytes_data = Arrays.copyOf(bytes_data, grown);
        }
    }


    /**
     * Reads in steps of `length` bytes until one of three things happens. A packet completes (the
     * method returns that last chunk's size), the channel has nothing more right now (it returns 0
     * and keeps its state for the next call), or the peer has closed (it closes the channel and
     * throws). A header with the wrong tag or a length of 0 or less also throws, which ends run's
     * loop.
     */
    public int read(SocketChannel sc, SelectionKey key) throws Exception {
        int mRead;
        do {
            // A fresh buffer of exactly `length` bytes means a read cannot run past the current
            // part: a header read never takes body bytes, and a body read never takes bytes of the
            // following packet.
            ByteBuffer bb = ByteBuffer.allocate(length);// 设置较小的长度
            mRead = sc.read(bb);
            bb.flip();  // 读写转换
            // Decoded string placed between the values in the log lines below.
            String bao = StringDecoder.decode("Vw");
            if (mRead > 0) { // 读到字节，返回的是读取到的字节数
                if (this.package_length == 0) { // 解析包头
                    if (bytes_hread == null) {
                        bytes_hread = new byte[11];
                    }
                    // Header bytes are appended at package_get_length, so a header arriving as 4
                    // and then 7 bytes ends up contiguous in bytes_hread.
                    System.arraycopy(bb.array(), 0, bytes_hread, package_get_length, mRead);
                    package_get_length += mRead;
                    if (package_get_length < 11) { // 包头未读完整，继续读取剩余部分
                        // Example: after 4 header bytes the next request is 7; continue jumps to
                        // the do-while test, so reading goes on while the last read returned
                        // bytes.
                        length = 11 - package_get_length;
                        continue;
                    }
                    // Reset here so the same counter now tracks body bytes.
                    package_get_length = 0;
                    package_length = DataByteUtil.getPackageLength(bytes_hread);
                    String packageHread = DataByteUtil.getPackageHread(bytes_hread);
                    if (DEBUG) {
                        Logx.e(StringDecoder.decode("kvvyktPDTVc") + packageHread + bao + package_length + bao + DataByteUtil.getPackageHeadType(bytes_hread) + StringDecoder.decode("Sg") + Integer.toHexString(DataByteUtil.getPackageHeadType(bytes_hread)) + bao + DataByteUtil.getPackageHeadIndex(bytes_hread));
                    }
                    if (!StringDecoder.decode("LT0_JQ").equals(packageHread) || package_length <= 0) { // 错误包或包长度为 0 走异常重连接
                        throw new Exception();
                    }
                    if (package_length > 3) { // 判断是否需要拼装包 > 3
                        // A body array exists only for non-empty bodies and starts at no more than
                        // 1024 bytes; ensureDataCapacity grows it as chunks arrive.
                        bytes_data = new byte[Math.min(package_length - 3, 1024)];
                    }
                    // The first body request is 1024 bytes for long packets, or else the whole
                    // body: package_length 500 asks for 497.
                    if (package_length > 1024) {
                        length = 1024;
                    } else if (package_length == 3) { // 空包体，无需读取
                        initDate();
                    } else {
                        length = package_length - 3;
                    }
                } else {
                    if (this.DEBUG) {
                        Logx.e(StringDecoder.decode("kvvykvHyktnOTVcQEgNK") + (package_get_length + mRead) + StringDecoder.decode("VwcWFBwWEBIoGxIZEAMfSg") + (package_length - 3) + StringDecoder.decode("Vx5K") + mRead);
                    }
                    // The running total includes this chunk. Since `length` never asks for more
                    // than what is left, the total reaches the body size exactly instead of
                    // passing it.
                    if (package_length - 3 == package_get_length + mRead) { // 包体读取完整
                        ensureDataCapacity(package_get_length + mRead);
                        System.arraycopy(bb.array(), 0, bytes_data, package_get_length, mRead);
                        // The type comes from the header; a type with no case posts nothing but
                        // still reaches initDate below.
                        short m_nType = DataByteUtil.getPackageM_nType(bytes_hread);
                        // Decoded charset name used to turn the six-byte codes below into strings.
                        String charsetName = StringDecoder.decode("AgMRWk8");
                        switch (m_nType) {
                            case 0x102:
                                // Type 0x102 answers with sendHeart and then posts a MessageEvent
                                // of type 1 carrying a decoded message.
                                SocketBrookeController.getInstance().sendHeart();
                                EventBus.getDefault().post(new MessageEvent((short) 1, StringDecoder.decode("kMrmkMzrkerSk83x")));
                                break;
                            // 压缩包解析
                            case -32767:
                                byte[] head_long;
                                byte[] mLongData = new byte[bytes_data.length + bytes_hread.length]; //包体完整长度
                                System.arraycopy(bytes_hread, 0, mLongData, 0, bytes_hread.length); // 头文件包
                                System.arraycopy(bytes_data, 0, mLongData, bytes_hread.length, bytes_data.length);
                                // An inner type with no case below posts nothing.
                                byte[] resultByte = TCPResultUtils.zlibDaTaLong(mLongData); // 解压处理得到反馈回来的包体
                                byte[] byte_type = new byte[2];
                                System.arraycopy(resultByte, 0, byte_type, 0, 2);
                                short deal_req = DataByteUtil.byteToShort(byte_type);
                                switch (deal_req) {
                                    case 0x201:
                                        // Dropping the three leading bytes gives getRelData the
                                        // same layout it receives in the plain 0x201 case.
                                        byte[] relByte = new byte[resultByte.length - 3];
                                        System.arraycopy(resultByte, 3, relByte, 0, relByte.length);
                                        Map<String, Object> relData = TCPResultUtils.getRelData(relByte);
                                        EventBus.getDefault().post(new MessageEvent((short) 0x201, relData));
                                        break;
                                    case 0x402:
                                        // Market from bytes 8-9, six-byte code from bytes 10-15,
                                        // and the one-byte type from byte 2 of the decompressed
                                        // result.
                                        head_long = new byte[6];
                                        byte[] mByte_0201 = new byte[2];
                                        byte[] mByte_0201_code = new byte[6];
                                        System.arraycopy(resultByte, 8, mByte_0201, 0, 2);
                                        System.arraycopy(resultByte, 10, mByte_0201_code, 0, 6);
                                        short mMarket_0201 = DataByteUtil.byteToShort(mByte_0201);
                                        byte[] m_name_0201 = DataByteUtil.byteArrayAssign(mByte_0201_code, head_long);
                                        String m_code_0201 = new String(m_name_0201, charsetName).trim();
                                        byte[] m_type_0201 = {resultByte[2]};
                                        // 前面补 8 个空字节后拼接解压后的包体
                                        byte[] m_history_0201 = new byte[resultByte.length + 8];
                                        // The eight zero bytes make the array 11 + body long, with
                                        // the same length and offsets as the header-plus-body
                                        // array the plain 0x402 case posts; only those first eight
                                        // bytes differ.
                                        System.arraycopy(new byte[8], 0, m_history_0201, 0, 8);
                                        System.arraycopy(resultByte, 0, m_history_0201, 8, resultByte.length);
                                        EventBus.getDefault().post(new MessageHistroy((short) deal_req, m_history_0201, new String(m_type_0201), m_code_0201, mMarket_0201));
                                        break;
                                    case 0x601: // 分时
                                        head_long = new byte[6];
                                        byte[] mByte = new byte[2];
                                        byte[] code = new byte[6];
                                        System.arraycopy(resultByte, 8, mByte, 0, 2);
                                        System.arraycopy(resultByte, 10, code, 0, 6);
                                        short mMarket = DataByteUtil.byteToShort(mByte);
                                        byte[] m_name = DataByteUtil.byteArrayAssign(code, head_long);
                                        String m_code = new String(m_name, charsetName).trim();
                                        // The whole decompressed result is posted; it has the same
                                        // three-byte-prefix layout that the plain 0x601 case
                                        // builds by hand.
                                        EventBus.getDefault().post(new MessageFenshi((short) deal_req, resultByte, (short) 0, m_code, mMarket));
                                        break;
                                    case 0x301:
                                        head_long = new byte[6];
                                        mByte = new byte[2];
                                        code = new byte[6];
                                        byte[] mByte_count = new byte[2];
                                        System.arraycopy(resultByte, 8, mByte, 0, 2);
                                        System.arraycopy(resultByte, 10, code, 0, 6);
                                        System.arraycopy(resultByte, 16, mByte_count, 0, 2);
                                        mMarket = DataByteUtil.byteToShort(mByte);
                                        m_name = DataByteUtil.byteArrayAssign(code, head_long);
                                        m_code = new String(m_name, charsetName).trim();
                                        short count = DataByteUtil.byteToShort(mByte_count);
                                        // Count of 8-byte entries that follow a 156-byte fixed
                                        // part; count 10 gives 80 bytes and needs a result of at
                                        // least 236 bytes, and a shorter result posts nothing.
                                        int history_value = count * 8;
                                        byte[] m_history = new byte[history_value];
                                        if (resultByte.length >= history_value + 156) {
                                            System.arraycopy(resultByte, 156, m_history, 0, history_value);
                                            EventBus.getDefault().post(new MessageFenshi((short) deal_req, m_history, count, m_code, mMarket));
                                        }
                                        break;
                                    case 0xA01:
                                        relByte = new byte[resultByte.length - 3];
                                        System.arraycopy(resultByte, 3, relByte, 0, relByte.length);
                                        Map<String, Object> mWS = TCPResultUtils.getRelData(relByte);
                                        EventBus.getDefault().post(new MessageEvent((short) 0xA01, mWS));
                                        break;
                                    case 0x203:
                                        // Records are 144 bytes each, starting at offset 20, and
                                        // their count is in bytes 16-17. Three records need at
                                        // least 20 + 432 = 452 bytes, otherwise nothing is posted.
                                        // The raw List is posted, so subscribers must take a List.
                                        int stock_size = 144;
                                        byte[] type_0xFF = new byte[2];
                                        System.arraycopy(resultByte, 16, type_0xFF, 0, 2);
                                        int mType_0xFF = DataByteUtil.byteToShort(type_0xFF);
                                        List<Object> stockList = new ArrayList<>();
                                        if (mType_0xFF >= 0 && resultByte.length >= 20 + mType_0xFF * stock_size) {
                                            for (int mI_0xFF = 0; mI_0xFF < mType_0xFF; mI_0xFF++) {
                                                byte[] mEntity = new byte[stock_size];
                                                System.arraycopy(resultByte, 20 + (mI_0xFF * stock_size), mEntity, 0, mEntity.length);
                                                Object mStockEntity = TCPResultUtils.pareStockEntity(mEntity); // 解析每一条
                                                stockList.add(mStockEntity);
                                            }
                                            EventBus.getDefault().post(stockList);
                                        }
                                        break;
                                    case 0x304:
                                        head_long = new byte[6];
                                        byte[] mWuRi = new byte[2];
                                        byte[] mWuRi_code = new byte[6];
                                        byte[] mWuRi_max = new byte[4];
                                        byte[] mWuRi_min = new byte[4];
                                        byte[] mWuRi_count = new byte[2];
                                        System.arraycopy(resultByte, 8, mWuRi, 0, 2);
                                        System.arraycopy(resultByte, 10, mWuRi_code, 0, 6);
                                        System.arraycopy(resultByte, 16, mWuRi_max, 0, 4);
                                        System.arraycopy(resultByte, 20, mWuRi_min, 0, 4);
                                        // Entry count from bytes 136-137, followed by that many
                                        // 20-byte entries from offset 140; count 5 gives 100 bytes
                                        // and needs at least 240, otherwise nothing is posted.
                                        System.arraycopy(resultByte, 136, mWuRi_count, 0, 2);
                                        short mWuRi_market = DataByteUtil.byteToShort(mWuRi);
                                        byte[] m_WuRi_name = DataByteUtil.byteArrayAssign(mWuRi_code, head_long);
                                        String m_WuRi_code = new String(m_WuRi_name, charsetName).trim(); // 代码
                                        short mIndex_num = DataByteUtil.byteToShort(mWuRi_count);
                                        int mWuRi_max_price = DataByteUtil.byteToInt(mWuRi_max); // 最高价
                                        int mWuRi_min_price = DataByteUtil.byteToInt(mWuRi_min); // 最低价
                                        int WuriLength = mIndex_num * 20;
                                        byte[] m_WuRi_body = new byte[WuriLength];
                                        if (resultByte.length >= WuriLength + 140) {
                                            System.arraycopy(resultByte, 140, m_WuRi_body, 0, WuriLength);
                                            EventBus.getDefault().post(new MessageWuri(deal_req, mWuRi_market, mIndex_num, mWuRi_max_price, m_WuRi_body, mWuRi_min_price, m_WuRi_code));
                                        }
                                        break;
                                }
                                // Ends the compressed case so it also reaches initDate below.
                                break;
                            case 0x201:
                                // The whole body goes to getRelData, which relies on bytes_data
                                // being exactly body-sized; 513 is 0x201.
                                Map<String, Object> relData = TCPResultUtils.getRelData(this.bytes_data);
                                EventBus.getDefault().post(new MessageEvent((short) 513, relData));
                                break;
                            case 0x203:
                                final byte[] head_mE = new byte[2];
                                // Count from body bytes 16-17 and records from offset 20, the same
                                // offsets the compressed 0x203 case uses on its result.
                                head_mE[0] = bytes_data[16];
                                head_mE[1] = bytes_data[17];
                                short m_E = DataByteUtil.byteToShort(head_mE);
                                List<Object> mStockList = new ArrayList<>();
                                if (m_E >= 0 && bytes_data.length >= 20 + m_E * 144) {
                                    for (int index = 0; index < m_E; index++) {
                                        byte[] mChild = new byte[144];
                                        System.arraycopy(bytes_data, 20 + (index * 144), mChild, 0, 144);
                                        Object mStockChild = TCPResultUtils.pareStockEntity(mChild);
                                        mStockList.add(mStockChild);
                                    }
                                    EventBus.getDefault().post(mStockList);
                                }
                                break;
                            case 0x402: // historyDate
                                head_long = new byte[6];
                                byte[] mByte_0201 = new byte[2];
                                byte[] mByte_0201_code = new byte[6];
                                // Market from body bytes 5-6, code from 7-12, and the one-byte
                                // type from the last header byte.
                                System.arraycopy(bytes_data, 5, mByte_0201, 0, 2);
                                System.arraycopy(bytes_data, 7, mByte_0201_code, 0, 6);
                                short mMarket_0201 = DataByteUtil.byteToShort(mByte_0201);
                                byte[] m_name_0201 = DataByteUtil.byteArrayAssign(mByte_0201_code, head_long);
                                String m_code_0201 = new String(m_name_0201, charsetName).trim();
                                byte[] m_type_0201 = new byte[1];
                                m_type_0201[0] = bytes_hread[bytes_hread.length - 1];
                                // 包头与包体拼接
                                int allLength = bytes_hread.length + bytes_data.length;
                                // Holds the header followed by the body, e.g. 11 + 497 = 508
                                // bytes.
                                byte[] m_history_0201 = new byte[allLength];
                                if (allLength >= bytes_hread.length) {
                                    System.arraycopy(bytes_hread, 0, m_history_0201, 0, bytes_hread.length);
                                } else {
                                    System.arraycopy(bytes_hread, 0, m_history_0201, 0, allLength);
                                }
                                System.arraycopy(bytes_data, 0, m_history_0201, bytes_hread.length, bytes_data.length);
                                EventBus.getDefault().post(new MessageHistroy((short) m_nType, m_history_0201, new String(m_type_0201), m_code_0201, mMarket_0201));
                                break;
                            case 0x601: // 分时
                                head_long = new byte[6];
                                byte[] mByte = new byte[2];
                                byte[] code = new byte[6];
                                System.arraycopy(bytes_data, 5, mByte, 0, 2);
                                System.arraycopy(bytes_data, 7, code, 0, 6);
                                short mMarket = DataByteUtil.byteToShort(mByte);
                                byte[] m_name = DataByteUtil.byteArrayAssign(code, head_long);
                                String m_code = new String(m_name, charsetName).trim();
                                // 包头后 3 字节与包体拼接
                                byte[] m_fenshi = new byte[bytes_data.length + 3];
                                // Putting header bytes 8-10 in front of the body gives the same
                                // layout as the decompressed result that the compressed 0x601 case
                                // posts.
                                System.arraycopy(bytes_hread, 8, m_fenshi, 0, 3);
                                System.arraycopy(bytes_data, 0, m_fenshi, 3, bytes_data.length);
                                EventBus.getDefault().post(new MessageFenshi((short) m_nType, m_fenshi, (short) 0, m_code, mMarket));
                                break;
                            case 0x301:
                                head_long = new byte[6];
                                mByte = new byte[2];
                                code = new byte[6];
                                byte[] mByte_count = new byte[2];
                                System.arraycopy(bytes_data, 5, mByte, 0, 2);
                                System.arraycopy(bytes_data, 7, code, 0, 6);
                                System.arraycopy(bytes_data, 13, mByte_count, 0, 2);
                                mMarket = DataByteUtil.byteToShort(mByte);
                                m_name = DataByteUtil.byteArrayAssign(code, head_long);
                                m_code = new String(m_name, charsetName).trim();
                                short count = DataByteUtil.byteToShort(mByte_count);
                                int history_value = count * 8;
                                byte[] m_history = new byte[history_value];
                                // Count from body bytes 13-14, with 8-byte entries from offset
                                // 153; count 10 needs at least 233 body bytes, otherwise nothing
                                // is posted.
                                if (bytes_data.length >= history_value + 153) {
                                    System.arraycopy(bytes_data, 153, m_history, 0, history_value);
                                    EventBus.getDefault().post(new MessageFenshi((short) m_nType, m_history, count, m_code, mMarket));
                                }
                                break;
                            case 0x304:
                                head_long = new byte[6];
                                byte[] mWuRi = new byte[2];
                                byte[] mWuRi_code = new byte[6];
                                byte[] mWuRi_max = new byte[4];
                                byte[] mWuRi_min = new byte[4];
                                byte[] mWuRi_count = new byte[2];
                                System.arraycopy(bytes_data, 5, mWuRi, 0, 2);
                                System.arraycopy(bytes_data, 7, mWuRi_code, 0, 6);
                                // Highest and lowest price come from body bytes 13-16 and 17-20 as
                                // four-byte ints; the entry count is in bytes 133-134.
                                System.arraycopy(bytes_data, 13, mWuRi_max, 0, 4);
                                System.arraycopy(bytes_data, 17, mWuRi_min, 0, 4);
                                System.arraycopy(bytes_data, 133, mWuRi_count, 0, 2);
                                short mWuRi_market = DataByteUtil.byteToShort(mWuRi);
                                byte[] m_WuRi_name = DataByteUtil.byteArrayAssign(mWuRi_code, head_long);
                                String m_WuRi_code = new String(m_WuRi_name, charsetName).trim(); // 代码
                                short mIndex_num = DataByteUtil.byteToShort(mWuRi_count);
                                int mWuRi_max_price = DataByteUtil.byteToInt(mWuRi_max); // 最高价
                                int mWuRi_min_price = DataByteUtil.byteToInt(mWuRi_min); // 最低价
                                int WuriLength = mIndex_num * 20;
                                byte[] m_WuRi_body = new byte[WuriLength];
                                // Five entries need 100 bytes from offset 137, so at least 237
                                // body bytes; otherwise nothing is posted.
                                if (bytes_data.length >= WuriLength + 137) {
                                    System.arraycopy(bytes_data, 137, m_WuRi_body, 0, WuriLength);
                                    EventBus.getDefault().post(new MessageWuri((short) m_nType, mWuRi_market, mIndex_num, mWuRi_max_price, m_WuRi_body, mWuRi_min_price, m_WuRi_code));
                                }
                                break;
                            case 0xA01:
                                relData = TCPResultUtils.getRelData(this.bytes_data);
                                // 2561 is 0xA01.
                                EventBus.getDefault().post(new MessageEvent((short) 2561, relData));
                                break;
                            // 心跳检测返回
                            case 0x905:
                                // The reply time is stamped on SocketBrookeController.
                                // handleInitData then runs on this reader thread, so its database
                                // deletes and its startInitStock call finish before the next
                                // packet is read.
                                SocketBrookeController.getInstance()
                                        .setmSocketHeartTime(System.currentTimeMillis());
                                // 请求初始化   版本号 和 时间戳对比
                                handleInitData();
                                break;
                        }
                        // Resetting here makes the next read start a new header, and returning
                        // means one call dispatches at most one packet.
                        initDate();
                        return mRead;
                    } else {
                        if (bytes_data != null) {
                            // Grows the array if needed, then appends the chunk at the current
                            // body offset.
                            ensureDataCapacity(package_get_length + mRead);
                            int bytes_data_length = bytes_data.length;
                            if (bytes_data_length >= mRead) {
                                System.arraycopy(bb.array(), 0, bytes_data, package_get_length, mRead);
                            } else {
                                System.arraycopy(bb.array(), 0, bytes_data, package_get_length, mRead);
                            }
                            package_get_length += mRead;
                            // The next request is the remaining body capped at 1024: with a
                            // 2497-byte body, 1473 remain after 1024 bytes (request 1024), and 449
                            // remain after 2048.
                            if (package_length - package_get_length - 3 >= 1024) {
                                length = 1024;
                            } else {
                                length = package_length - package_get_length - 3;
                            }
                        } else {
                            initDate();
                        }
                    }
                }
                bb.clear();
            }
            if (mRead == -1) { // -1 代表连接已关闭
                Logx.e(StringDecoder.decode("IzQnNBseEhkDNQUYGBwSVx8WGRMbEiUSFhNXBBgUHBIDVxQbGAQSVw") + sc + bao + sc.isOpen());
                // Closing and throwing sends control to run's finally block, which clears
                // mConnected so main reconnects.
                sc.close();
                throw new Exception();
            }
        } while (mRead > 0);
        // Reached when a read returns 0: no bytes are waiting now, and partial header or body
        // progress stays in the fields.
        return mRead;
    }


    /**
     * Decides, after a heartbeat reply, whether stock initialisation should be restarted. Any
     * exception is printed and swallowed, so a failure here never ends the reader thread.
     */
    private void handleInitData() {
        try {
            String mType = BasicUtils.getBiaoshi(FXMyApplication.getInstance());
            boolean mSame = StringDecoder.decode("ABYZFB8SGRA").equals(mType.trim());
            String nowDataString = BasicUtils.getDataChuoString(FXMyApplication.getInstance()); // 最新时间码
            int mNowShi = BasicUtils.getTimeShi(nowDataString); // 小时
            int mNowFen = BasicUtils.getTimefen(nowDataString); // 分钟
            String saveDate = BasicUtils.saveDate();
            int mServerNowShi = BasicUtils.getTimeShi(saveDate); // 当前小时
            int mServerNowFen = BasicUtils.getTimefen(saveDate); // 当前分钟
            String versionSXNumber = BasicUtils.getDataString(FXMyApplication.getInstance());
            String systemDate = BasicUtils.getSystemData();
            // When the stored date string is non-empty and differs from getSystemData, it stores
            // the new date and resets the stored time string to a decoded constant. It then calls
            // updateData and deletes every row of the five LitePal tables.
            if (versionSXNumber != null && !versionSXNumber.equals("") && !versionSXNumber.equals(systemDate)) {
                BasicUtils.setDataString(FXMyApplication.getInstance(), BasicUtils.getSystemData());
                BasicUtils.setDataChuoString(FXMyApplication.getInstance(), StringDecoder.decode("R0dNR0dNR0c"));
                updateData();
                LitePal.deleteAll(Tourists.class);
                LitePal.deleteAll(OrdinaryTrader.class);
                LitePal.deleteAll(GeneralTrader.class);
                LitePal.deleteAll(GeneralAgent.class);
                LitePal.deleteAll(VipAgent.class);
            } else {
                // Otherwise a refresh happens only when getBiaoshi matches a decoded constant.
                // Each branch is a window of the current time from saveDate, and it refreshes when
                // the stored time from getDataChuoString is before that window's start. The starts
                // are 6:00, 7:00, 8:00, 9:00, 9:29, 11:00, 15:00, 20:00 and 22:30. Times from 0:00
                // to 5:59 and from 22:00 to 22:29 match no branch.
                if (mSame) {
                    if (mServerNowShi == 6) {
                        if (mNowShi < 6) {
                            updateData();
                        }
                    } else if (mServerNowShi == 7) {
                        if (mNowShi < 7) {
                            updateData();
                        }
                    } else if (mServerNowShi == 8) {
                        if (mNowShi < 8) {
                            updateData();
                        }
                    } else if (mServerNowShi == 9 && mServerNowFen <= 28) {
                        if (mNowShi < 9) {
                            updateData();
                        }
                    } else if ((mServerNowShi > 9 && (mServerNowShi < 11)) || (mServerNowShi == 9 && (mServerNowFen >= 29))) {
                        if (mNowShi < 9 || (mNowShi == 9 && mNowFen <= 28)) {
                            updateData();
                        }
                    } else if (mServerNowShi >= 11 && mServerNowShi < 15) {
                        if (mNowShi < 11) {
                            updateData();
                        }
                    } else if (mServerNowShi >= 15 && mServerNowShi < 20) {
                        if (mNowShi < 15) {
                            updateData();
                        }
                    } else if (mServerNowShi >= 20 && mServerNowShi < 22) {
                        if (mNowShi < 20) {
                            updateData();
                        }
                    } else if ((mServerNowShi > 22 || (mServerNowShi == 22 && (mServerNowFen >= 30)))) {
                        if (mNowShi < 22 || (mNowShi == 22 && (mNowFen <= 29))) {
                            updateData();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single place where StockInitController.startInitStock is called from this class.
     */
    private void updateData() {
        StockInitController.getInstance()
                .startInitStock();
    }
}
