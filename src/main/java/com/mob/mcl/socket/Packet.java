/*
 * Frames a typed, sequenced text message for the socket. toBytes writes a 17-byte big-endian
 * header (start byte 1, body length, type, sequence) followed by the encoded body. parseAll and
 * decode read frames back and stop at a bad start byte, a type above 9999 or an incomplete body.
 */
package com.mob.mcl.socket;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import protect.strings.StringDecoder;

public class Packet implements Serializable {

    /**
     * 传输数据是二进制流(非json)
     *
     * 传输协议设计如下：
     *      | 开始位 | 数据长度 | type | sequence | body |
     *         1B   4B       4B      8B      NB
     * 开始位是定长的1B，固定值是1。接下来存放data的length，int类型，定长为4B。
     * 再接下来是type字段。定长4B。表示消息的类型。
     * 而后是sequence字段。定长8B。Long类型。
     * 最后是body字段。变长字段。长度由data的length字段确定。
     */

    /**
     * 定长字段的字节数加起来共17B。
     */

    public final int length;

    public final int type;

    /**
     * The public constructors set this to 0; a caller assigns it before sending so
     * SocketConnection can match the reply.
     */
    public long sequence;

    /**
     * 消息体，可以为null。
     */
    public String body;

    public Packet(int type) {
        this(type, null);
    }

    /**
     * length counts encoded bytes, not chars, in the charset from the decoded name, so it can
     * exceed body.length() when characters take several bytes.
     */
    public Packet(int type, String body) {
        // length 为 body 编码后的字节数
        this(body != null ? body.getBytes(Charset.forName(StringDecoder.decode("IiMxWk8"))).length : 0, type, 0, body);
    }

    Packet(int length, int type, long sequence, String body) {
        this.length = length;
        this.type = type;
        this.sequence = sequence;
        this.body = body;
    }

    /**
     * Packet对象转换成二进制数组
     */
    public byte[] toBytes() {
        // The buffer is exactly totalSize, so length must equal the encoded body size or put
        // overflows; e.g. length 5 gives 22 bytes, all filled by a body that encodes to 5 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(totalSize());
        // 开始字节
        buffer.put((byte) 1);
        // 数据长度
        buffer.putInt(length);
        // 类型
        buffer.putInt(type);
        // 序号
        buffer.putLong(sequence);
        // 数据
        if (body != null) {
            buffer.put(body.getBytes(Charset.forName(StringDecoder.decode("IiMxWk8"))));
        }

        return buffer.array();
    }

    public static List<Packet> parseAll(ByteBuffer buffer) {
        // Stops when fewer than 17 bytes remain; a null from decode also ends the loop but leaves
        // the position past the bytes already read, so callers count consumed bytes from the
        // returned packets, not from the position.
        List<Packet> packets = new ArrayList<Packet>();
        // HEAD_LENGTH = 1 + 4 + 4 + 8
        while (buffer.remaining() >= 1 + 4 + 4 + 8) {
            Packet packet = decode(buffer);
            if (packet == null) {
                break;
            }
            packets.add(packet);
        }
        return packets;
    }

    /**
     * 二进制数组转换成Packet对象
     */
    static Packet decode(ByteBuffer buffer) {
        Packet packet = decodeHeader(buffer);
        if (packet == null) {
            return null;
        }
        // A body that is not yet fully buffered yields null even though its 17 header bytes were
        // read; a length of 0 or less gives a packet with a null body.
        if (packet.length > 0) {
            if (packet.length > buffer.remaining()) {
                // 数据不够
                return null;
            }
            byte[] bodyBytes = new byte[packet.length];
            buffer.get(bodyBytes);
            packet.body = new String(bodyBytes, Charset.forName(StringDecoder.decode("IiMxWk8")));
        }
        return packet;
    }

    /**
     * 解析header数据
     */
    static Packet decodeHeader(ByteBuffer buffer) {
        // 检查开始字节
        if (buffer.get() != 1) {
            return null;
        }

        // The start byte is consumed even when rejected, and a type above 9999 is rejected only
        // after length and type were read.
        int length = buffer.getInt();
        int type = buffer.getInt();
        // 如果type非法，则废掉
        if (type > 9999) {
            return null;
        }

        long sequence = buffer.getLong();
        return new Packet(length, type, sequence, null);
    }


    /**
     * 获取Packet对象转byte之后的总字节数
     */
    public int totalSize() {
        // e.g. a packet with an empty body takes 0 + 17 = 17 bytes.
        return length + 1 + 4 + 4 + 8;
    }
}
