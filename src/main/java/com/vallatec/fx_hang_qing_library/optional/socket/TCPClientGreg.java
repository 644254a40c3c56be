/*
 * Keeps one non-blocking TCP connection. The constructor connects, registers the channel with a
 * selector for reads, sets mConnected and starts a thread running run(). That thread waits on the
 * selector and reads bytes into a shared buffer. It decodes them with a decoder that carries state
 * between reads and hands each decoded chunk to ResponseController, together with the trader code
 * and callback stored by the last three-argument send. The volatile mConnected flag links the
 * threads: run stops when it is false, closeSocket clears it, and main reconnects the static
 * client whenever it is false.
 */
package com.vallatec.fx_hang_qing_library.optional.socket;

import com.vallatec.fx_hang_qing_library.optional.controller.RequestController;
import com.vallatec.fx_hang_qing_library.optional.controller.ResponseController;
import com.vallatec.fx_hang_qing_library.optional.util.Logx;

import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

import protect.strings.StringDecoder;

public class TCPClientGreg implements Runnable {

    private static final String  CLASS             = "TCPClientGreg ";

    /**
     * The single instance shared by main and closeSocket. closeSocket acts only on this field, not
     * on any other instance.
     */
    public static        TCPClientGreg client      = null;

    public               Selector  selector;

    public               SocketChannel socketChannel;

    /**
     * Used only by the reader thread. After compact it keeps any undecoded trailing bytes, and the
     * next read appends after them.
     */
    private final        ByteBuffer    buffer       = ByteBuffer.allocate(2048);

    private final        Charset       mCharset     = Charset.forName(StringDecoder.decode("IiMxWk8"));

    private CharsetDecoder mCharsetDecoder;

    /**
     * Written by the reader thread and read from other threads in main and closeSocket, so
     * volatile makes each change visible across threads.
     */
    public volatile boolean mConnected = false;

    private final String         hostIp;
    private final int            hostPort;

    /**
     * Set by the three-argument send and reused for every later chunk, until another such send
     * replaces it.
     */
    private SpreadCallback callback;

    private String            traderCode;

    public interface SpreadCallback {
        void callback(Map<String, String> result);
    }

    /**
     * Connects synchronously and throws if the connection fails. The reader thread is already
     * running when the constructor returns.
     */
    public TCPClientGreg(String hostIp, int hostPort) throws Throwable {
        this.hostIp   = hostIp;
        this.hostPort = hostPort;
        initialize();
    }

    /**
     * Reads tokens from the console and forwards them. Before each token it recreates the client
     * if there is none or it has disconnected. A failed connect is only printed, and the loop goes
     * on to wait for input.
     */
    public static void main(String[] args) {
        Scanner scanner = new Scanner(System.in);
        Logx.d(StringDecoder.decode("IzQnNBseEhkDMAUSEFcUGx4SGQNXGhYeGVcFAhk"));
        while (true) {
            try {
                if (client == null || !client.mConnected) {
                    closeSocket();
                    try {
                        client = new TCPClientGreg(StringDecoder.decode("RUVGWUFZRkFAWUVDQw"), 48900);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                String next = scanner.next();
                // One fixed token ends the loop, and after it the socket is closed.
                if (StringDecoder.decode("Eg8eAw").equals(next)) {
                    break;
                } else {
                    RequestController.getInstance().handle(next);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        scanner.close();
        closeSocket();
        Logx.e(StringDecoder.decode("IzQnNBseEhkDMAUSEFcUGx4SGQNXGhYeGVcRHhkeBB8"));
    }

    /**
     * Clearing the flag first means that once closing the selector wakes the reader out of select,
     * its loop condition fails. Errors during closing are printed and ignored.
     */
    public static void closeSocket() {
        if (client != null) {
            client.mConnected = false;
        }
        if (client != null && client.selector != null) {
            try {
                client.selector.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (client != null && client.socketChannel != null) {
            try {
                client.socketChannel.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        // 处理来自服务端的响应
        String separator = StringDecoder.decode("Vw");
        Iterator<SelectionKey> iterator;
        SelectionKey selectionKey;
        SocketChannel channel;
        try {
            Logx.d(StringDecoder.decode("IzQnNBseEhkDMAUSEFcUGx4SGQNXBQIZVz5XFhpXfQ"));
            // The loop also ends when select returns 0, for example after a wakeup with no ready
            // keys.
            while (mConnected && selector.select() > 0) {
                // 遍历每个有可用IO操作Channel对应的SelectionKey
                for (iterator = selector.selectedKeys().iterator(); iterator.hasNext(); ) {
                    // 如果该SelectionKey对应的Channel中有可读的数据
                    selectionKey = iterator.next();
                    if (selectionKey.isReadable()) {
                        // 使用NIO读取Channel中的数据
                        channel = (SocketChannel) selectionKey.channel();
                        int read = channel.read(buffer);
                        // A value of -1 means the peer closed the stream. The channel is closed,
                        // the key cancelled and the flag cleared, so the outer loop ends after
                        // this pass.
                        if (read == -1) {//未读到是可能连接断了需要手动关闭，清除
                            Logx.e(StringDecoder.decode("IzQnNBseEhkDMAUSEFcfFhkTGxIlEhYTVwQYFBwSA1cUGxgEElc") + channel + separator + channel.isOpen() + separator + selectionKey.isValid());
                            channel.close();
                            selectionKey.cancel();
                            mConnected = false;
                            continue;
                        }
                        ((Buffer) buffer).flip();
                        // Created lazily once and then reused, so partial character state survives
                        // from one read to the next.
                        if (mCharsetDecoder == null) {
                            mCharsetDecoder = mCharset.newDecoder();
                        }
                        // 将字节转化为为UTF-16的字符串
                        CharBuffer chars = CharBuffer.allocate(buffer.remaining());
                        // Passing false for end of input makes an incomplete character at the end
                        // of the buffer stay unconsumed instead of being reported as malformed.
                        CoderResult result = mCharsetDecoder.decode(buffer, chars, false);
                        // Malformed input throws here. The exception is caught by the outer catch,
                        // which ends the reader thread and closes the connection in finally.
                        if (result.isError()) {
                            result.throwException();
                        }
                        // Bytes of a character cut off at the end stay for the next read.
                        buffer.compact();
                        ((Buffer) chars).flip();
                        // No framing happens here. The string is just what this read decoded, so
                        // it can hold part of a server message or several messages.
                        String receivedString = chars.toString();
                        try {
                            // Handler exceptions are caught here so one bad chunk does not stop
                            // the reader.
                            ResponseController.getInstance().handle(receivedString, traderCode, callback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 为下一次读取作准备
                        selectionKey.interestOps(SelectionKey.OP_READ);
                    }
                }
                // 删除正在处理的SelectionKey
                iterator.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // However the loop ends, the flag is cleared and both resources are closed, so the
            // next check in main creates a new client.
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
        Logx.e(StringDecoder.decode("IzQnNBseEhkDMAUSEFcUGx4SGQNXBQIZVxEeGR4EHw"));
    }

    // 初始化
    private void initialize() throws Throwable {
        // The connect blocks until it completes. Only after that is the channel made non-blocking,
        // which register requires.
        socketChannel = SocketChannel.open(new InetSocketAddress(hostIp, hostPort));
        // 设置SocketChannel为非阻塞
        socketChannel.configureBlocking(false);

        // 为该Channel指定Selector。
        selector = Selector.open();
        socketChannel.register(selector, SelectionKey.OP_READ);
        // Set before the thread starts so that the loop condition in run holds on entry.
        mConnected = true;
        /*
         * 启动读取线程
         */
        new Thread(this).start();
    }

    // 向服务端发送信息
    public void send(String msg) throws Exception {
        // Appends a fixed suffix and encodes the text with the same charset name the decoder uses.
        // The loop retries because a non-blocking write may send only part of the bytes, and it
        // spins until everything is written.
        ByteBuffer byteBuffer = ByteBuffer.wrap((msg + StringDecoder.decode("en0"))
                                                   .getBytes(StringDecoder.decode("IiMxWk8")));
        while (byteBuffer.hasRemaining()) {
            socketChannel.write(byteBuffer);
        }
    }

    // 向服务端发送信息
    public void send(String msg, String trader, SpreadCallback callback) throws Exception {
        // Stores the callback and trader code that the reader thread passes along with every later
        // response.
        this.callback = callback;
        traderCode = trader;
        ByteBuffer byteBuffer = ByteBuffer.wrap((msg + StringDecoder.decode("en0"))
                                                   .getBytes(StringDecoder.decode("IiMxWk8")));
        while (byteBuffer.hasRemaining()) {
            socketChannel.write(byteBuffer);
        }
    }
}
