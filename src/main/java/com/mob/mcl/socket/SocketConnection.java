/*
 * Wraps a connected socket for framed Packet traffic. The constructor marks it connected, tells
 * the listener and starts a daemon ReadThread. That thread runs readLoop, which buffers incoming
 * bytes, cuts them into packets and hands them to dispatch. send writes a packet and returns a
 * ResponseFuture stored under its sequence. dispatch completes that future when a reply with the
 * same sequence arrives, and passes types 9001 and up to the listener instead. close runs once and
 * clears the pending map.
 */
package com.mob.mcl.socket;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import protect.strings.StringDecoder;

public class SocketConnection {
    public SocketAddress remoteAddress;
    public final AtomicBoolean connected = new AtomicBoolean(false);

    final Socket socket;
    /**
     * Keys are weak, so a future the caller has dropped can leave the map without being removed;
     * send and dispatch lock on the map itself.
     */
    final Map<ResponseFuture, Long> pendingRequests = new WeakHashMap<ResponseFuture, Long>();

    public final ApcStub listener;

    public SocketConnection(Socket socket, ApcStub listener) {
        this.socket = socket;
        this.listener = listener;
        connected.getAndSet(true);
        listener.onConnected(this);
        // 持续读数据
        new ReadThread(StringDecoder.decode("GhsHWgAYBRwSBQ")).start();
    }

    /**
     * 发送数据，并返回一个future，可以同步等待此数据返回
     * 参考：Future pending = socket.send(packet);
     * Packet response = pending.get();
     */
    public ResponseFuture send(Packet p) {
        // The future is registered before writing, so a reply that arrives at once still finds it;
        // if the write fails, the listener gets onError and null is returned.
        ResponseFuture future = new ResponseFuture();
        synchronized (pendingRequests) {
            pendingRequests.put(future, p.sequence);
        }

        try {
            OutputStream os = socket.getOutputStream();
            os.write(p.toBytes());
            os.flush();
            return future;
        } catch (Throwable t) {
            listener.onError(this, t);
            return null;
        }
    }

    /**
     * 读取数据
     */
    void readLoop() {
        try {
            InputStream inputStream = socket.getInputStream();
            ByteArrayOutputStream sink = new ByteArrayOutputStream();
            int bufferSize = 8096;
            byte[] cache = new byte[bufferSize];
            int len;
            while (-1 != (len = inputStream.read(cache))) {
                sink.write(cache, 0, len);
                // Bytes are parsed after a read shorter than the buffer, or when no more bytes are
                // available yet; otherwise a full read keeps accumulating.
                if (len < bufferSize || inputStream.available() == 0) {
                    sink.flush();
                    byte[] buff = sink.toByteArray();
                    ByteBuffer packets = ByteBuffer.wrap(buff);
                    int pos = 0;
                    // Skips bytes before the first start byte 1; get() also consumes that byte, so
                    // the position is set back to pos. E.g. bytes 7, 7, 1, ... give pos 2, and
                    // parsing starts at the 1.
                    while (packets.hasRemaining() && packets.get() != 1) {
                        pos++;
                    }
                    ((Buffer) packets).position(pos);
                    List<Packet> list = Packet.parseAll(packets);
                    for (Packet packet : list) {
                        // pos ends just past the last whole packet; e.g. 30 buffered bytes holding
                        // one 22-byte packet at 0 leave pos 22, and the other 8 bytes go back into
                        // sink to join the next read.
                        pos += packet.totalSize();
                    }
                    dispatch(list);
                    sink.reset();
                    if (buff.length - pos > 0) {
                        sink.write(buff, pos, buff.length - pos);
                    }
                }
            }
            // End of stream closes with force false; an exception reports onError, then closes
            // with force true.
            close(false);
        } catch (Throwable t) {
            listener.onError(this, t);
            close(true);
        }
    }

    void dispatch(List<Packet> packets) {
        for (Packet packet : packets) {
            if (listener != null) {
                // Types 9001 and above go to the listener; lower types are replies and complete
                // the first pending future that has an equal sequence.
                if (packet.type >= 9001) {
                    listener.onMessage(this, packet);
                }
            }
            if (packet.type < 9001) {
                //普通的response包
                synchronized (pendingRequests) {
                    for (Map.Entry<ResponseFuture, Long> entry : pendingRequests.entrySet()) {
                        if (entry.getValue().equals(packet.sequence)) {
                            entry.getKey().setResult(packet);
                            break;
                        }
                    }
                }
            }
        }
    }


    public void close(boolean force) {
        // getAndSet lets only the first call close; if socket.close throws, onClosed is skipped,
        // but the flag is still cleared and the pending entries are dropped.
        if (!connected.getAndSet(false)) {
            return;
        }
        try {
            socket.close();
            listener.onClosed(this, force);
        } catch (Throwable t) {
            // 关闭失败时忽略
        }
        connected.getAndSet(false);
        pendingRequests.clear();
    }

    class ReadThread extends Thread {
        public ReadThread(String name) {
            super(name);
            // A daemon thread, so the reader does not keep the process alive.
            setDaemon(true);
        }

        @Override
        public void run() {
            readLoop();
        }
    }

}
