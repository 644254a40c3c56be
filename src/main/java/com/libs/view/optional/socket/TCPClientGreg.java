/*
 * Keeps a line-based TCP session. The constructor connects, makes the channel non-blocking and
 * starts a thread that runs run() on a private selector. run splits incoming bytes on CRLF and
 * passes each line to ResponseController. main reads tokens from standard input and passes them to
 * RequestController until input ends or the token exit arrives. The reader thread clears the
 * volatile mConnected flag when the session ends, and main checks it before each request.
 */
package com.libs.view.optional.socket;

import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.libs.view.optional.controller.RequestController;
import com.libs.view.optional.controller.ResponseController;
import com.libs.view.optional.util.Logx;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Scanner;

/**
 * Connects in the constructor and reads replies on its own thread, passing each received line to
 * ResponseController. main keeps one static client and builds a new one whenever it is missing or
 * no longer connected.
 */
public class TCPClientGreg implements Runnable{
    private final static String CLASS = "TCPClientGreg ";

    /**
     * Opened and registered in initialize, and closed both by closeSocket and by the reader
     * thread's finally block.
     */
    public SocketChannel socketChannel;
    public Selector selector;

    /**
     * Reused for every read, so one read takes at most 2048 bytes; longer lines build up in
     * pending across several reads.
     */
    private final ByteBuffer buffer = ByteBuffer.allocate(2048);
    private final Charset mCharset = Charset.forName("UTF-8");
    /** Bytes of a line whose CRLF has not arrived yet. */
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();


    public static TCPClientGreg client;
    /**
     * Volatile because the reader thread clears it while main reads it from another thread.
     */
    public volatile boolean mConnected = false;
    private final String hostIp;
    private final int hostPort;

    public TCPClientGreg(String host, int port) throws Throwable {
        hostIp = host;
        hostPort = port;
        this.initialize();
    }


    /**
     * Acts only on the static client. The flag is cleared first so the reader loop stops once
     * closing the selector wakes its select. Each close failure is printed so the next close still
     * runs.
     */
    public static void closeSocket(){
        if(null != client){
            client.mConnected = false;
        }
        if(null != client && null != client.selector){
            try{
                client.selector.close();
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }
        if(null != client && null != client.socketChannel){
            try{
                client.socketChannel.close();
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }
    public static void main(String[] args) {
        Scanner scanner = new Scanner(System.in);
        Logx.d(CLASS + "client main run");
        while(true){
            try {

                // Checked before each request so a dropped session is reopened first; if the
                // constructor throws, client keeps its old value and the next pass retries.
                if(null == client || !client.mConnected){
                    closeSocket();
                    try {
                        client = new TCPClientGreg(UrlProxy.getInstance().getDealerSocketUrl(), 48900);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }


                if(!scanner.hasNext()){
                    break;
                }
                // Scanner.next returns whitespace-separated tokens, so a typed line with spaces
                // becomes several requests.
                final String input = scanner.next();
                if("exit".equals(input)){
                    break;
                }


                RequestController.getInstance().handle(input);

            }
            catch (Throwable e) {
                e.printStackTrace();
            }

        }
        scanner.close();

        closeSocket();

        Logx.e(CLASS + "client main finish");
    }




    @Override
    public void run(){
        try {
            Logx.d(CLASS + "client run I am " + "\n");

            // Stops once the selector reports no ready channels
            while (mConnected && selector.select() > 0) {
                Iterator iterator = selector.selectedKeys().iterator();
                while (iterator.hasNext()) {
                    SelectionKey selectionKey = (SelectionKey) iterator.next();
                    if(selectionKey.isReadable()){
                        SocketChannel channel = (SocketChannel) selectionKey.channel();


                        buffer.clear();
                        int len = channel.read(buffer);
                        // A count of -1 means the peer closed; clearing the flag ends the outer
                        // loop at its next check.
                        if (len == -1) {
                            Logx.e(CLASS + "handleRead socket close " + channel + " " + channel.isOpen() + " " + selectionKey.isValid());
                            channel.close();
                            selectionKey.cancel();
                            mConnected = false;
                            continue;
                        }
                        // The server writes CRLF-terminated lines: a read may hold several of
                        // them or end inside one, so bytes are kept until their line is complete
                        // and each whole line is handed on by itself.
                        buffer.flip();
                        // After flip the limit equals the bytes just read, and the buffer came
                        // from allocate, so its array starts at offset 0.
                        pending.write(buffer.array(), 0, buffer.limit());
                        byte[] bytes = pending.toByteArray();
                        int start = 0;
                        // The scan stops one byte early so i+1 stays in range. For pending bytes A
                        // CR LF B CR, the pair at index 1 yields line A and start becomes 3; B CR
                        // is kept until its LF arrives.
                        for (int i = 0; i + 1 < bytes.length; i++) {
                            if (bytes[i] == '\r' && bytes[i + 1] == '\n') {
                                // Decoding only whole lines keeps a multi-byte UTF-8 character
                                // that is split across two reads intact.
                                String response = new String(bytes, start, i - start, mCharset);
                                start = i + 2;
                                i++;
                                // Handler errors are caught here so one bad line does not end
                                // the read loop.
                                try{
                                    ResponseController.getInstance().handle(response);
                                }
                                catch(Exception ex){
                                    ex.printStackTrace();
                                }
                            }
                        }
                        // Only the bytes after the last CRLF stay pending.
                        pending.reset();
                        pending.write(bytes, start, bytes.length - start);
                        selectionKey.interestOps(SelectionKey.OP_READ);
                    }
                }
                iterator.remove();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Whatever ends the loop, the flag goes false and both resources close, so main
                // builds a new client on its next pass.
                mConnected = false;
                if(null != selector){
                    try{
                        selector.close();
                    }
                    catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
                if(null != socketChannel){
                    try{
                            socketChannel.close();
                    }
                    catch(Exception ex){
                        ex.printStackTrace();
                    }

                }
            }


        Logx.e(CLASS + "client run finish");
    }


    /**
     * Connect blocks until done. The channel must be non-blocking before register, or the selector
     * rejects it. The flag is set before the thread starts so run's first loop check passes.
     */
    private void initialize() throws Throwable {
        socketChannel = SocketChannel.open(new InetSocketAddress(hostIp,hostPort));
        socketChannel.configureBlocking(false);
        selector = Selector.open();
        socketChannel.register(selector, SelectionKey.OP_READ);

        mConnected = true;
        Thread thread = new Thread(this);
        thread.start();
    }

    /**
     * A non-blocking write may take only part of the buffer, so it repeats until every byte is
     * sent; it uses the same CRLF ending that run splits on.
     */
    public void send(String msg) throws Exception {
        ByteBuffer buffer = ByteBuffer.wrap((msg+"\r\n").getBytes("UTF-8"));
        while(buffer.hasRemaining()){
            socketChannel.write(buffer);
        }
    }

}
