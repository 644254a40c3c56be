/*
 * Builds the byte packets sent to a quote server over TCP, and keeps the stored socket host in
 * SharedPreferences. Each builder fills the byte-array fields of a packet entity through
 * DataByteUtil and serializes it with JavaStruct.pack. The common fields are a 4-byte head from
 * ConstUtils.PACKAGE_HERAD, a length, a type code, options and the instrument code and code type.
 * realPackage and CompAskDataPackage first pack a header into a larger buffer, then append packed
 * MCodeByte entries or History2TrendPackage bodies after it. Every method is static and no mutable
 * state is shared, so calls need no particular order.
 */
package com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils;

import android.content.Context;
import android.util.Log;

import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.CompAskDataByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.History2TrendPack;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.HistoryTrendPack;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.LoginPack;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.MCodeByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.RealPack;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.ResortPackByte;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.SrvDataPackage;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.TeachPack;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.TrendPack;

import java.nio.ShortBuffer;
import java.util.List;

import protect.strings.StringDecoder;

import struct.JavaStruct;
import struct.StructException;

/**
 * tcp请求包工具类
 */
public class Tcp_Conn_Controller {


    /**
     * 登陆
     */
    public static byte[] tcpLogin() {
        LoginPack pack = new LoginPack();
        pack.head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
        // The length 148 is written as a constant rather than taken from the packed struct, so it
        // must be kept in step with LoginPack's layout by hand.
        pack.length = DataByteUtil.intToByte(148);
        pack.m_nType = DataByteUtil.shortToByte((short) 0x0102);
        pack.m_lKey = DataByteUtil.intToByte(3);
        // User and password go into fixed 64-byte fields through byteArrayAssign, the same way the
        // 4-byte head is built.
        pack.m_szUser = DataByteUtil.byteArrayAssign(ConstUtils.LOGIN_NAME.getBytes(), new byte[64]);
        pack.m_szPWD = DataByteUtil.byteArrayAssign(ConstUtils.LOGIN_PWD.getBytes(), new byte[64]);
        // If packing throws, the trace is printed and the caller gets null instead of a packet.
        try {
            return JavaStruct.pack(pack);
        } catch (StructException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 06.历史闪电图快照(新)--查询历史某一天闪电图快照  0x0304  m_nOption:0x80
     */
    public static byte[] HistoryTrendPackage(short m_cCodeType, String m_cCode, int m_lDate) {
        HistoryTrendPack htpp = new HistoryTrendPack();
        htpp.m_head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
        // The length 32 is fixed by hand, like the other single-struct builders, and must change
        // if HistoryTrendPack gains or loses fields.
        htpp.m_length = DataByteUtil.intToByte(32);
        htpp.m_nType = DataByteUtil.shortToByte((short) 0x0304);
        htpp.m_nSize = DataByteUtil.shortToByte((short) 0x0000);
        htpp.m_nOption = DataByteUtil.shortToByte((short) 0x0080);
        htpp.m_cCode = DataByteUtil.byteArrayAssign(m_cCode.getBytes(), new byte[6]);
        htpp.m_cCodeType = DataByteUtil.shortToByte(m_cCodeType);
        // The second code and code-type fields point at the same arrays as the first, so the
        // packed output carries the instrument twice.
        htpp.m_cCode2 = htpp.m_cCode;
        htpp.m_cCodeType2 = htpp.m_cCodeType;
        htpp.m_lDate = DataByteUtil.intToByte(m_lDate);

        try {
            return JavaStruct.pack(htpp);
        } catch (StructException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 9、热点包  0x0905
     */
    public static byte[] pantPackage() {
        SrvDataPackage sdp = new SrvDataPackage();
        sdp.head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
        sdp.length = DataByteUtil.intToByte(4);
        sdp.m_nType = DataByteUtil.shortToByte((short) 0x0905);
        try {
            return JavaStruct.pack(sdp);
        } catch (StructException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * @param list 代码列表
     * @param type 包类型
     */
    public static byte[] realPackage(List<MCodeByte> list, short type) {
        // A null or empty list yields null, so callers must handle a missing packet.
        if (list != null && list.size() > 0) {
            // Each MCodeByte is counted as 8 bytes; three codes give a 24-byte list area.
            int listSize = list.size() * 8;
            byte[] listByte = new byte[listSize];
            for (int i = 0; i < list.size(); i++) {
                try {
                    byte[] bytes = JavaStruct.pack(list.get(i));
                    // Entry i lands at i times its packed size, which matches listSize only while
                    // every MCodeByte packs to exactly 8 bytes.
                    System.arraycopy(bytes, 0, listByte, i * bytes.length, bytes.length);
                } catch (StructException e) {
                    // A failed entry is skipped and its 8-byte slot stays zero, because new Java
                    // arrays start zero-filled.
                    e.printStackTrace();
                }
            }
            // 28 bytes are reserved for the packed RealPack header; with three codes the buffer is
            // 28 + 24 = 52 bytes.
            byte[] socketByte = new byte[28 + listSize];
            RealPack realPack = new RealPack();
            realPack.m_head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
            // The length excludes the first 8 bytes (head and length field): 52 - 8 = 44 for three
            // codes.
            realPack.m_length = DataByteUtil.intToByte(socketByte.length - 8);
            realPack.m_nType = DataByteUtil.shortToByte(type);
            // The entry count is narrowed to a short for the size field.
            realPack.m_nSize = DataByteUtil.shortToByte((short) list.size());
            realPack.m_nOption = DataByteUtil.shortToByte((short) 0x0080);
            try {
                byte[] realPackByte = JavaStruct.pack(realPack);
                System.arraycopy(realPackByte, 0, socketByte, 0, realPackByte.length);
                // The list is appended right after the header, so RealPack must pack to the 28
                // bytes reserved above.
                System.arraycopy(listByte, 0, socketByte, realPackByte.length, listByte.length);
            } catch (StructException e) {
                e.printStackTrace();
            }
            // The buffer is returned even when header packing failed; in that case its first 28
            // bytes stay zero.
            return socketByte;
        }
        return null;
    }


    /**
     * 13、	通用数据请求包  0x8FFE
     * 获取热点数据时间资源（多 只）
     *
     * @param m_nAsk     要求的数据包大小（指定返回包的数目）
     */
    public static byte[] CompAskDataPackage(int m_nAsk, short m_cCodeType, String m_cCode) {
        // A zero or negative count is logged as an error and gives null, before any buffer is
        // sized from it.
        if (m_nAsk <= 0) {
            Log.e(StringDecoder.decode("IxQHKDQYGRkoNBgZAwUYGxsSBQ"),
                    StringDecoder.decode("NBgaBzYEHDMWAxYnFhQcFhASkeHOkcTik8_6ktntk8vXkvLSksf4k835kNr-k835R5Dt85Hix5L3yw"));
            return null;
        }

        // One short of 0x0020 (32) per requested entry, matching the 32 bytes counted per body in
        // askDataLen.
        ShortBuffer buffer = ShortBuffer.allocate(m_nAsk);
        for (int i = 0; i < m_nAsk; i++) {
            buffer.put((short) 0x0020);
        }

        short[] shorts = buffer.array();
        // intLength is the byte size of that short array, 2 bytes per entry.
        int intLength = 2 * shorts.length;
        byte[] askByte;
        /* 请求包长度+每个历史包的长度*/
        int askDataLen = 12 + 14 + 32 * shorts.length + intLength;
        askByte = new byte[askDataLen];

        CompAskDataByte compAskDataByte = new CompAskDataByte();
        compAskDataByte.m_head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
        // As in realPackage, the length leaves out the 8 bytes of head and length field: 120 for
        // three entries.
        compAskDataByte.m_length = DataByteUtil.intToByte(askByte.length - 8);
        compAskDataByte.m_nType = DataByteUtil.shortToByte((short) 0x8FFE);
        compAskDataByte.m_cCodeType = DataByteUtil.shortToByte(m_cCodeType);
        compAskDataByte.m_cCode = DataByteUtil.byteArrayAssign(m_cCode.getBytes(), new byte[6]);
        compAskDataByte.m_nAsk = DataByteUtil.shortToByte((short) shorts.length);
        // The per-entry lengths are serialized as bytes and form the header's variable tail.
        compAskDataByte.m_nLength = DataByteUtil.toByteArray(shorts);

        // Starting from an empty array means a failed pack leaves the header area zero and the
        // bodies are then copied from offset 0.
        byte[] bytes = new byte[0];
        try {
            bytes = JavaStruct.pack(compAskDataByte);
        } catch (StructException e) {
            e.printStackTrace();
        }
        System.arraycopy(bytes, 0, askByte, 0, bytes.length);
        Log.i(StringDecoder.decode("AxIEAw"), StringDecoder.decode("RURBSkpN") + bytes.length);
        int len = 0;
        // The loop counts m_nAsk down, so for 3 the dates passed are -3, -2, then -1, and the
        // bodies are appended in that order.
        while (m_nAsk > 0) {
            byte[] bytes1 = History2TrendPackage(m_cCodeType, m_cCode, -m_nAsk);
            // Each body goes right after the header plus the bodies already written; this fits
            // only while every body is 32 bytes.
            System.arraycopy(bytes1, 0, askByte, bytes.length + len, bytes1.length);
            len += bytes1.length;
            m_nAsk--;
        }
        return askByte;
    }


    /**
     * 专部看盘点消息   0x0402
     * 获取拖动历史时间轴
     */
    public static byte[] TeachPackage(short m_cCodeType, String m_cCode, short m_cPeriod, short m_nDay, short m_nPeriodNum, String m_nIndex) {

        // Delegates with a begin position of 0.
        return TeachPackage(m_cCodeType, m_cCode, m_cPeriod, m_nDay, m_nPeriodNum, m_nIndex, 0);
    }

    public static byte[] TeachPackage(short m_cCodeType, String m_cCode, short m_cPeriod, short m_nDay, short m_nPeriodNum, String m_nIndex, int m_lBeginPosition) {
        TeachPack ackByte = new TeachPack();
        ackByte.m_head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
        // The length 40 is fixed and assumes the TeachPack layout.
        ackByte.m_length = DataByteUtil.intToByte(40);
        ackByte.m_nType = DataByteUtil.shortToByte((short) 0x0402);
        ackByte.m_nSize = DataByteUtil.shortToByte((short) 0x0001);
        ackByte.m_nOption = DataByteUtil.shortToByte((short) 0x0080);
        ackByte.m_cCode = DataByteUtil.byteArrayAssign(m_cCode.getBytes(), new byte[6]);
        ackByte.m_cCodeType = DataByteUtil.shortToByte(m_cCodeType);
        ackByte.m_cPeriod = DataByteUtil.shortToByte(m_cPeriod);
        ackByte.m_lBeginPosition = DataByteUtil.intToByte(m_lBeginPosition);
        // Only the first byte of the string's default-charset encoding is sent, so an empty
        // m_nIndex throws ArrayIndexOutOfBoundsException.
        ackByte.m_nIndex = m_nIndex.getBytes()[0];
        ackByte.m_nDay = DataByteUtil.shortToByte(m_nDay);
        ackByte.m_nPeriodNum = DataByteUtil.shortToByte(m_nPeriodNum);
        ackByte.m_nSize2 = DataByteUtil.shortToByte((short) 0x0000);
        // Unlike the trend builders, the second code field gets its own array rather than sharing
        // m_cCode's.
        ackByte.m_cCode2 = DataByteUtil.byteArrayAssign(m_cCode.getBytes(), new byte[6]);
        ackByte.m_cCodeType2 = DataByteUtil.shortToByte(m_cCodeType);

        try {
            return JavaStruct.pack(ackByte);
        } catch (StructException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 07.历史闪电图快照--查询历史某一天闪电图快照（不含包头）
     */
    public static byte[] History2TrendPackage(short m_cCodeType, String m_cCode, int m_lDate) {
        // Builds the same fields as HistoryTrendPackage from the type onward, but without head and
        // length, so CompAskDataPackage can append it as a body.
        History2TrendPack htpp = new History2TrendPack();
        htpp.m_nType = DataByteUtil.shortToByte((short) 0x0304);
        htpp.m_nSize = DataByteUtil.shortToByte((short) 0x0000);
        htpp.m_nOption = DataByteUtil.shortToByte((short) 0x0080);
        htpp.m_cCode = DataByteUtil.byteArrayAssign(m_cCode.getBytes(), new byte[6]);
        htpp.m_cCodeType = DataByteUtil.shortToByte(m_cCodeType);
        htpp.m_cCode2 = htpp.m_cCode;
        htpp.m_cCodeType2 = htpp.m_cCodeType;
        htpp.m_lDate = DataByteUtil.intToByte(m_lDate);

        try {
            return JavaStruct.pack(htpp);
        } catch (StructException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 08.历史闪电图快照(最优)--通用数据请求包  0x8FFE
     */
    public static byte[] HistoryTrendPackage(short m_cCodeType, String m_cCode) {
        // Single-entry form of the 0x8FFE request: m_nAsk is 1 and the one length is 0x0028 (40).
        // The total length is fixed at 60 and no body is appended here.
        CompAskDataByte compAskDataByte = new CompAskDataByte();
        compAskDataByte.m_head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
        compAskDataByte.m_length = DataByteUtil.intToByte(60);
        compAskDataByte.m_nType = DataByteUtil.shortToByte((short) 0x8FFE);
        // m_lKey is set from a 2-byte short here; CompAskDataPackage leaves it unset.
        compAskDataByte.m_lKey = DataByteUtil.shortToByte((short) 0x0000);
        compAskDataByte.m_cCode = DataByteUtil.byteArrayAssign(m_cCode.getBytes(), new byte[6]);
        compAskDataByte.m_cCodeType = DataByteUtil.shortToByte(m_cCodeType);
        compAskDataByte.m_nAsk = DataByteUtil.shortToByte((short) 0x0001);
        compAskDataByte.m_nLength = DataByteUtil.shortToByte((short) 0x0028);

        try {
            return JavaStruct.pack(compAskDataByte);
        } catch (StructException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 闪电图快照  0x0301  m_nOption:0x80
     */
    public static byte[] TrendPackage(short m_cCodeType, String m_cCode) {
        // The TrendPack layout is the history snapshot without the date, hence the fixed length
        // 28.
        TrendPack htpp = new TrendPack();
        htpp.m_head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
        htpp.m_length = DataByteUtil.intToByte(28);
        htpp.m_nType = DataByteUtil.shortToByte((short) 0x0301);
        htpp.m_nSize = DataByteUtil.shortToByte((short) 0x0000);
        htpp.m_nOption = DataByteUtil.shortToByte((short) 0x0080);
        htpp.m_cCode = DataByteUtil.byteArrayAssign(m_cCode.getBytes(), new byte[6]);
        htpp.m_cCodeType = DataByteUtil.shortToByte(m_cCodeType);
        htpp.m_cCode2 = htpp.m_cCode;
        htpp.m_cCodeType2 = htpp.m_cCodeType;

        try {
            return JavaStruct.pack(htpp);
        } catch (StructException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 里跳包---今分时---0x0601
     */
    public static byte[] StockTickPackage(short m_cCodeType, String m_cCode) {
        // Reuses the TrendPack layout under type 0x0601; the only other change is a size field of
        // 0x000a (10) instead of 0.
        TrendPack htpp = new TrendPack();
        htpp.m_head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
        htpp.m_length = DataByteUtil.intToByte(28);
        htpp.m_nType = DataByteUtil.shortToByte((short) 0x0601);
        htpp.m_cCodeType = DataByteUtil.shortToByte(m_cCodeType);
        htpp.m_cCode = DataByteUtil.byteArrayAssign(m_cCode.getBytes(), new byte[6]);
        htpp.m_nSize = DataByteUtil.shortToByte((short) 0x000a);
        htpp.m_nOption = DataByteUtil.shortToByte((short) 0x0080);
        htpp.m_cCodeType2 = htpp.m_cCodeType;
        htpp.m_cCode2 = htpp.m_cCode;

        try {
            return JavaStruct.pack(htpp);
        } catch (StructException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Writes one log line per byte as a signed int, then one line with all bytes in hex joined by
     * a separator.
     */
    public static void dayinliu(byte[] bytes1) {
        String s = "";

        for (int i = 0; i < bytes1.length; i++) {
            Log.i(StringDecoder.decode("IxIEAw"), StringDecoder.decode("RURBSkpN") + (int) bytes1[i]);
            // Integer.toHexString widens the signed byte, so -1 prints as ffffffff, unlike the
            // masked output of bytesToHexString.
            s += Integer.toHexString(bytes1[i]);
            s += StringDecoder.decode("Vw");
        }

        Log.i(StringDecoder.decode("IxIEAw"), StringDecoder.decode("RURBSkpN") + s);
    }

    /**
     * 根据类型和周期判断指标
     */
    public static byte getM_nIndex(short mCodeType_type, short m_cPeriod) {
        // The one-element default means any unmatched code type or period returns byte 0; type
        // 0x0010 with period 0x0002 is one such case.
        byte[] bytes = new byte[1];

        // Looks up first by code type, then by period within that type; each hit takes the first
        // byte of a decoded string.
        switch (mCodeType_type) {
            case 0x0010:
                switch (m_cPeriod) {
                    case 0x0001:
                        bytes = StringDecoder.decode("FQ").getBytes();
                        break;
                    case 0x0007:
                        bytes = StringDecoder.decode("FA").getBytes();
                        break;
                    case 0x001E:
                        bytes = StringDecoder.decode("Ew").getBytes();
                        break;
                }
                break;

            case 0x0030:
                switch (m_cPeriod) {
                    case 0x0001:
                        bytes = StringDecoder.decode("Fg").getBytes();
                        break;
                    case 0x0003:
                        bytes = StringDecoder.decode("EQ").getBytes();
                        break;
                    case 0x0006:
                        bytes = StringDecoder.decode("EA").getBytes();
                        break;
                    case 0x0005:
                        bytes = StringDecoder.decode("Eg").getBytes();
                        break;
                    case 0x000C:
                        bytes = StringDecoder.decode("Hw").getBytes();
                        break;
                }
                break;
            // The cast keeps the case label a short constant like the other labels.
            case (short) 0x00C0:
                switch (m_cPeriod) {
                    case 0x00F0:
                        bytes = StringDecoder.decode("HA").getBytes();
                        break;
                    case 0x00B4:
                        bytes = StringDecoder.decode("HQ").getBytes();
                        break;
                    case 0x0078:
                        bytes = StringDecoder.decode("Hg").getBytes();
                        break;
                }
                break;
        }

        return bytes[0];
    }

    public static String getSocketUrl(Context ctx) {
        // Reads the host from a private preferences file, falling back to ConstUtils.ISA when
        // nothing has been saved.
        return ctx.getSharedPreferences(StringDecoder.decode("JDg0PDIjKCIlOw"), Context.MODE_PRIVATE).getString(StringDecoder.decode("BBgUHBIDKAIFGw"), ConstUtils.ISA);
    }

    public static void savaSocketUrl(Context ctx, String host) {
        // commit() writes synchronously on the calling thread, and its success result is ignored.
        ctx.getSharedPreferences(StringDecoder.decode("JDg0PDIjKCIlOw"), Context.MODE_PRIVATE).edit().putString(StringDecoder.decode("BBgUHBIDKAIFGw"), host).commit();
    }

    public static String getStockSocketUrl(Context ctx) {
        // Uses a different file and key from getSocketUrl, so the stock host is stored separately
        // but has the same default.
        return ctx.getSharedPreferences(StringDecoder.decode("JCM4NDwoJDg0PDIjKCIlOw"),
                Context.MODE_PRIVATE).getString(StringDecoder.decode("BAMYFBwkGBQcEgMoAgUb"),
                ConstUtils.ISA);
    }

    public static void savaStockSocketUrl(Context ctx, String host) {
        // Writes the value read by getStockSocketUrl, synchronously through commit().
        ctx.getSharedPreferences(StringDecoder.decode("JCM4NDwoJDg0PDIjKCIlOw"),
                Context.MODE_PRIVATE).edit().putString(StringDecoder.decode("BAMYFBwkGBQcEgMoAgUb"), host).commit();
    }


    public static String getSocketUrl2(Context ctx) {
        // Same file, key and default as getSocketUrl, so both return the same stored value.
        return ctx.getSharedPreferences(StringDecoder.decode("JDg0PDIjKCIlOw"), Context.MODE_PRIVATE).getString(StringDecoder.decode("BBgUHBIDKAIFGw"), ConstUtils.ISA);
    }

    public static void savaSocketUrl2(Context ctx, String pl) {
        // Writes the same entry as savaSocketUrl, so a value saved here replaces one saved there.
        ctx.getSharedPreferences(StringDecoder.decode("JDg0PDIjKCIlOw"), Context.MODE_PRIVATE).edit().putString(StringDecoder.decode("BBgUHBIDKAIFGw"), pl).commit();
    }


    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        // Null or empty input gives null rather than an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF turns a signed byte into 0..255, so -1 becomes ff.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Single hex digits get a leading zero, so {0x0A, -1} gives "0aff".
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 创建排序请求包 0x0203
     */
    public static byte[] stockSortPackage(short m_nType, short m_nBegin, byte[] m_bAscending, int m_nColID, int m_nCount) {
        // A negative start index is clamped to 0 before it is written.
        if (m_nBegin < 0) {  //防止出现负数 闪退
            m_nBegin = 0;
        }
        ResortPackByte bytePack = new ResortPackByte();
        bytePack.m_head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
        // The length 44 is fixed for the ResortPackByte layout.
        bytePack.m_length = DataByteUtil.intToByte(44);
        bytePack.m_nType = DataByteUtil.shortToByte((short) 0x0203);
        // The m_nType argument fills the m_cCodeType3 field; the packet type itself is always
        // 0x0203.
        bytePack.m_cCodeType3 = DataByteUtil.shortToByte(m_nType);
        bytePack.m_nBegin = DataByteUtil.shortToByte(m_nBegin);
        // The count is narrowed to a short, so values above 32767 wrap around.
        bytePack.m_nCount = DataByteUtil.shortToByte((short) m_nCount);
        // The caller's array is stored as given, not copied, so it is packed as it stands at pack
        // time.
        bytePack.m_bAscending = m_bAscending;
        bytePack.m_nColID =  DataByteUtil.intToByte(m_nColID);

        try {
            return JavaStruct.pack(bytePack);
        } catch (StructException e) {
            e.printStackTrace();
        }
        return null;
    }
}
