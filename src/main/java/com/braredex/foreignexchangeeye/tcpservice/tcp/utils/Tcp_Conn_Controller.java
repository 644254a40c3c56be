/*
 * Builds the binary request packets sent over the TCP connection and keeps server addresses in
 * Android shared preferences. Each packet builder fills a struct entity with byte-array fields
 * made by DataByteUtil, starting with the 4-byte head from ConstUtils.PACKAGE_HERAD, a length and
 * a type code, then hands it to JavaStruct.pack. A StructException is printed and that builder
 * returns null, so callers must check for null. realPackage and CompAskDataPackage size their own
 * buffers and copy a packed header followed by packed sub-records. The remaining helpers map
 * analysis settings to an index byte, dump bytes as hex, and read or store addresses.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.CompAskDataByte;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.History2TrendPack;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.HistoryTrendPack;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.LoginPack;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.MCodeByte;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealPack;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.ResortPackByte;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.SrvDataPackage;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.TeachPack;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.TrendPack;

import java.nio.ShortBuffer;
import java.util.List;

/**
 * 将结构封装进包裹中，
 * 最后将包裹转化成字节数组。
 */
public class Tcp_Conn_Controller {

    /**
     * ·TCP登录数据包
     */
    public static byte[] tcpLogin() {
        // The user name and password go through byteArrayAssign with fresh 64-byte arrays, so they
        // take a fixed width in the packet. The length field is the constant 148, not derived from
        // the packed size.
        LoginPack loginPack = new LoginPack();
        loginPack.head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
        loginPack.length = DataByteUtil.intToByte(148);
        loginPack.m_nType = DataByteUtil.shortToByte((short) 0x0102);
        loginPack.m_lKey = DataByteUtil.intToByte(3);
        loginPack.m_szUser = DataByteUtil.byteArrayAssign(ConstUtils.LOGIN_NAME.getBytes(), new byte[64]);
        loginPack.m_szPWD = DataByteUtil.byteArrayAssign(ConstUtils.LOGIN_PWD.getBytes(), new byte[64]);
        try {
            return struct.JavaStruct.pack(loginPack);
        } catch (struct.StructException e) {
            e.printStackTrace();
        }
        // Reached only when packing throws, so the caller gets null instead of a packet.
        return null;
    }

    /**
     * ·品种MCODE基本信息请求
     */
    public static byte[] HistoryTrendPackage(short codeType, String strMCode, int laDate) {
        // Builds one history trend request for a single code and date, with the fixed length value
        // 32.
        HistoryTrendPack historyTrendPack = new HistoryTrendPack();
        historyTrendPack.m_head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
        historyTrendPack.m_length = DataByteUtil.intToByte(32);
        historyTrendPack.m_nType = DataByteUtil.shortToByte((short) 0x0304);    // 分时数据类型
        historyTrendPack.m_nSize = DataByteUtil.shortToByte((short) 0);
        historyTrendPack.m_nOption = DataByteUtil.shortToByte((short) 128);
        historyTrendPack.m_cCode = DataByteUtil.byteArrayAssign(strMCode.getBytes(), new byte[6]);
        historyTrendPack.m_cCodeType = DataByteUtil.shortToByte(codeType);
        // The second code and code-type fields reuse the same arrays as the first, so both
        // positions carry identical bytes.
        historyTrendPack.m_cCode2 = historyTrendPack.m_cCode;
        historyTrendPack.m_cCodeType2 = historyTrendPack.m_cCodeType;
        historyTrendPack.m_lDate = DataByteUtil.intToByte(laDate);
        try {
            return struct.JavaStruct.pack(historyTrendPack);
        } catch (struct.StructException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ·心跳包
     */
    public static byte[] pantPackage() {
        // Only head, the constant length 4 and the type code are assigned here.
        SrvDataPackage srvDataPackage = new SrvDataPackage();
        srvDataPackage.head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
        srvDataPackage.length = DataByteUtil.intToByte(4);
        srvDataPackage.m_nType = DataByteUtil.shortToByte((short) 0x0905);
        try {
            return struct.JavaStruct.pack(srvDataPackage);
        } catch (struct.StructException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * ·REAL即时行情包，
     */
    public static byte[] realPackage(List<MCodeByte> list, short realType) {
        // A null or empty list yields null rather than a header-only packet.
        if (list != null && list.size() > 0) {
            // Body reserves 8 bytes per MCodeByte. Each packed item is copied at offset i *
            // b.length, which lines up with that sizing when every item packs to 8 bytes.
            byte[] Body = new byte[8 * list.size()];
            for (int i = 0; i < list.size(); i++) {
                try {
                    byte[] b = struct.JavaStruct.pack(list.get(i));
                    System.arraycopy(b, 0, Body, i * b.length, b.length);
                } catch (struct.StructException e) {
                    e.printStackTrace();
                }
            }
            // The header is taken as 28 bytes. With 3 codes the buffer is 28 + 24 = 52 bytes, and
            // the length field becomes 52 - 8 = 44, leaving out head and length.
            byte[] RealPackageByte = new byte[28 + Body.length];
            RealPack realPack = new RealPack();
            realPack.m_head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
            realPack.m_length = DataByteUtil.intToByte(RealPackageByte.length - 8);
            realPack.m_nType = DataByteUtil.shortToByte(realType);
            // m_nSize carries the number of codes, narrowed to short.
            realPack.m_nSize = DataByteUtil.shortToByte((short) list.size());
            realPack.m_nOption = DataByteUtil.shortToByte((short) 128);
            try {
                byte[] RealPackByte = struct.JavaStruct.pack(realPack);
                System.arraycopy(RealPackByte, 0, RealPackageByte, 0, RealPackByte.length);
                System.arraycopy(Body, 0, RealPackageByte, RealPackByte.length, Body.length);
            } catch (struct.StructException e) {
                e.printStackTrace();
            }
            return RealPackageByte;
        } else
            return null;
    }

    /**
     * ·COMP打包，多条
     */
    public static byte[] CompAskDataPackage(int AskLength, short codeType, String CODE) {
        // A non-positive count is logged and returns null.
        if (AskLength <= 0) {
            Log.e("Tcp_Conn_Controller", "CompAskDataPackage方法不定传入小于等于0的数值");
            return null;
        } else {
            // Every per-request length entry is 32, one entry per requested sub-request, matching
            // the 32 bytes reserved for each one in huxin.
            ShortBuffer nLength = ShortBuffer.allocate(AskLength);
            for (int i = 0; i < AskLength; i++) {
                nLength.put((short) 32);
            }
            short[] nLengthArr = nLength.array();
            // For example, with AskLength 3 the buffer is 26 + 6 + 96 = 128 bytes, and the length
            // field below becomes 128 - 8 = 120.
            byte[] huxin = new byte[26 + 2 * nLengthArr.length + 32 * nLengthArr.length];// 头部26Byte + 每条长度2Byte + 每条请求32Byte
            CompAskDataByte compAskDataByte = new CompAskDataByte();
            compAskDataByte.m_head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
            compAskDataByte.m_length = DataByteUtil.intToByte(huxin.length - 8);
            compAskDataByte.m_nType = DataByteUtil.shortToByte((short) 0x8FFE);
            compAskDataByte.m_cCodeType = DataByteUtil.shortToByte(codeType);
            compAskDataByte.m_cCode = DataByteUtil.byteArrayAssign(CODE.getBytes(), new byte[6]);
            compAskDataByte.m_nAsk = DataByteUtil.shortToByte((short) nLengthArr.length);
            compAskDataByte.m_nLength = DataByteUtil.toByteArray(nLengthArr);
            // Starts as an empty array, so if packing fails nothing is copied and the sub-requests
            // are written from offset 0.
            byte[] compAskData = new byte[0];
            try {
                compAskData = struct.JavaStruct.pack(compAskDataByte);
            } catch (struct.StructException e) {
                e.printStackTrace();
            }
            int startPosition;
            byte[] history2Trend;
            System.arraycopy(compAskData, 0, huxin, 0, compAskData.length);
            Log.i("test", "236==:" + compAskData.length);
            startPosition = 0;
            // Counts AskLength down and passes -AskLength as the date. For 3 it appends
            // sub-requests with -3, -2 and -1 in that order, each placed right after the previous
            // one. AskLength is 0 once the loop ends.
            while (AskLength > 0) {
                history2Trend = History2TrendPackage(codeType, CODE, -AskLength);
                System.arraycopy(history2Trend, 0, huxin, compAskData.length + startPosition, history2Trend.length);
                startPosition = startPosition + history2Trend.length;
                AskLength--;
            }
            return huxin;
        }
    }

    /**
     * ·公式K线版行情PACKAGE
     */
    public static byte[] TeachPackage(short codeType, String strMCode, short cPeriod, short nDay, short nPeriodNum, String nIndex) {
        // Delegates with a begin position of 0.
        return TeachPackage(codeType, strMCode, cPeriod, nDay, nPeriodNum, nIndex, 0);
    }

    /**
     * ·公式K线版行情PACKAGE
     */
    public static byte[] TeachPackage(short codeType, String strMCode, short cPeriod, short nDay, short nPeriodNum, String nIndex, int m_lBeginPosition) {
        // The length field is the fixed 40. The code and code type are written twice, the second
        // copy in fresh arrays rather than shared with the first.
        TeachPack teachPack = new TeachPack();
        teachPack.m_head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
        teachPack.m_length = DataByteUtil.intToByte(40);
        teachPack.m_nType = DataByteUtil.shortToByte((short) 0x0402);    // 公式K线数据
        teachPack.m_nSize = DataByteUtil.shortToByte((short) 1);
        teachPack.m_nOption = DataByteUtil.shortToByte((short) 128);
        teachPack.m_cCode = DataByteUtil.byteArrayAssign(strMCode.getBytes(), new byte[6]);
        teachPack.m_cCodeType = DataByteUtil.shortToByte(codeType);
        teachPack.m_cPeriod = DataByteUtil.shortToByte(cPeriod);
        teachPack.m_lBeginPosition = DataByteUtil.intToByte(m_lBeginPosition); // 从哪个位置开始请求
        // Only the first byte of nIndex is used, and an empty string throws
        // ArrayIndexOutOfBoundsException.
        teachPack.m_nIndex = nIndex.getBytes()[0];
        teachPack.m_nDay = DataByteUtil.shortToByte(nDay); // 周期天
        teachPack.m_nPeriodNum = DataByteUtil.shortToByte(nPeriodNum); // 周期数目
        teachPack.m_nSize2 = DataByteUtil.shortToByte((short) 0); // 对比指标个数
        teachPack.m_cCode2 = DataByteUtil.byteArrayAssign(strMCode.getBytes(), new byte[6]);
        teachPack.m_cCodeType2 = DataByteUtil.shortToByte(codeType);
        try {
            return struct.JavaStruct.pack(teachPack);
        } catch (struct.StructException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ·品种MCODE基本信息请求（不带包头）
     */
    public static byte[] History2TrendPackage(short codeType, String strMCode, int laDate) {
        // Carries the same trend fields as the date-based HistoryTrendPackage, but no head or
        // length is set here. CompAskDataPackage appends these records after its own header.
        History2TrendPack trendPack = new History2TrendPack();
        trendPack.m_nType = DataByteUtil.shortToByte((short) 0x0304);    // 分时数据类型
        trendPack.m_nSize = DataByteUtil.shortToByte((short) 0);
        trendPack.m_nOption = DataByteUtil.shortToByte((short) 128);
        trendPack.m_cCode = DataByteUtil.byteArrayAssign(strMCode.getBytes(), new byte[6]);
        trendPack.m_cCodeType = DataByteUtil.shortToByte(codeType);
        trendPack.m_cCode2 = trendPack.m_cCode;
        trendPack.m_cCodeType2 = trendPack.m_cCodeType;
        trendPack.m_lDate = DataByteUtil.intToByte(laDate);
        try {
            return struct.JavaStruct.pack(trendPack);
        } catch (struct.StructException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ·品种MCODE基本信息请求
     */
    public static byte[] HistoryTrendPackage(short codeType, String strMCode) {
        // Fills a CompAskDataByte header with a single ask entry of length 40 and the fixed length
        // field 60. Unlike CompAskDataPackage, no sub-request is appended after it.
        CompAskDataByte compAskDataByte = new CompAskDataByte();
        compAskDataByte.m_head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
        compAskDataByte.m_length = DataByteUtil.intToByte(60);
        compAskDataByte.m_nType = DataByteUtil.shortToByte((short) 0x8FFE);
        compAskDataByte.m_lKey = DataByteUtil.shortToByte((short) 0);
        compAskDataByte.m_cCode = DataByteUtil.byteArrayAssign(strMCode.getBytes(), new byte[6]);
        compAskDataByte.m_cCodeType = DataByteUtil.shortToByte(codeType);
        compAskDataByte.m_nAsk = DataByteUtil.shortToByte((short) 1);
        compAskDataByte.m_nLength = DataByteUtil.shortToByte((short) 40);
        try {
            return struct.JavaStruct.pack(compAskDataByte);
        } catch (struct.StructException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ·品种当日trendPack信息请求
     */
    public static byte[] TrendPackage(short codeType, String strMCode) {
        // Same TrendPack layout as StockTickPackage, but with its own type code and m_nSize of 0.
        // No date is passed.
        TrendPack trendPack = new TrendPack();
        trendPack.m_head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
        trendPack.m_length = DataByteUtil.intToByte(28);
        trendPack.m_nType = DataByteUtil.shortToByte((short) 0x0301);    // 分时数据类型
        trendPack.m_nSize = DataByteUtil.shortToByte((short) 0);
        trendPack.m_nOption = DataByteUtil.shortToByte((short) 128);
        trendPack.m_cCode = DataByteUtil.byteArrayAssign(strMCode.getBytes(), new byte[6]);
        trendPack.m_cCodeType = DataByteUtil.shortToByte(codeType);
        trendPack.m_cCode2 = trendPack.m_cCode;
        trendPack.m_cCodeType2 = trendPack.m_cCodeType;
        try {
            return struct.JavaStruct.pack(trendPack);
        } catch (struct.StructException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Reuses TrendPack with a different type code and m_nSize set to 10. The fields are assigned
     * in a different order than in TrendPackage, which does not matter because packing follows the
     * entity's own field layout.
     */
    public static byte[] StockTickPackage(short codeType, String strMCode) {
        TrendPack trendPack = new TrendPack();
        trendPack.m_head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
        trendPack.m_length = DataByteUtil.intToByte(28);
        trendPack.m_nType = DataByteUtil.shortToByte((short) 0x601);
        trendPack.m_cCodeType = DataByteUtil.shortToByte(codeType);
        trendPack.m_cCode = DataByteUtil.byteArrayAssign(strMCode.getBytes(), new byte[6]);
        trendPack.m_nSize = DataByteUtil.shortToByte((short) 10);
        trendPack.m_nOption = DataByteUtil.shortToByte((short) 128);
        trendPack.m_cCodeType2 = trendPack.m_cCodeType;
        trendPack.m_cCode2 = trendPack.m_cCode;
        try {
            return struct.JavaStruct.pack(trendPack);
        } catch (struct.StructException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Logs each byte on its own line, then all bytes as one space-separated hex line.
     * Integer.toHexString sign-extends, so a byte of -1 prints as ffffffff while 15 prints as f.
     */
    public static void dayinliu(byte[] liu) {
        String print = "";
        for (int i = 0; i < liu.length; i++) {
            Log.i("Test", "236==:" + liu[i]);
            print += (Integer.toHexString(liu[i])) + " ";
        }
        Log.i("Test", "236==:" + print);
    }

    /**
     * Maps an analysis id and a period to a one-byte index character. Id 16 covers periods 1, 7
     * and 30; id 48 covers 1, 3, 5, 6 and 12; id 192 covers 120, 180 and 240. Any other pair falls
     * through and returns 0 from the zero-filled starting array. For example, id 48 with period 5
     * returns the byte for "e".
     */
    public static byte getM_nIndex(short analyID, short period) {
        byte[] s = new byte[1];
        switch (analyID) {
            case 16:
                switch (period) {
                    case 1:
                        s = "b".getBytes();
                        break;
                    case 7:
                        s = "c".getBytes();
                        break;
                    case 30:
                        s = "d".getBytes();
                        break;
                }
                break;
            case 48:
                switch (period) {
                    case 1:
                        s = "a".getBytes();
                        break;
                    case 3:
                        s = "f".getBytes();
                        break;
                    case 5:
                        s = "e".getBytes();
                        break;
                    case 6:
                        s = "g".getBytes();
                        break;
                    case 12:
                        s = "h".getBytes();
                        break;
                }
                break;
            case (short) 192:
                switch (period) {
                    case 120:
                        s = "i".getBytes();
                        break;
                    case 180:
                        s = "j".getBytes();
                        break;
                    case (short) 240:
                        s = "k".getBytes();
                        break;
                }
                break;
        }
        return s[0];
    }

    /**
     * 获取server地址
     *
     * @param context
     */
    public static String getSocketUrl(Context context) {
        // Reads from the SOCKET_URL preferences file and falls back to ConstUtils.ISA when nothing
        // has been saved.
        return context.getSharedPreferences("SOCKET_URL", context.MODE_PRIVATE).getString("socket_url", ConstUtils.ISA);
    }

    /**
     * 保存Server地址
     *
     * @param context
     */
    public static void savaSocketUrl(Context context, String SocketUrl) {
        SharedPreferences shared = context.getSharedPreferences("SOCKET_URL", context.MODE_PRIVATE);
        // commit() writes synchronously, and its success flag is ignored.
        shared.edit().putString("socket_url", SocketUrl).commit();
    }

    /**
     * 获取股票行情Server地址
     *
     * @param context
     */
    public static String getStockSocketUrl(Context context) {
        // The stock address lives in its own preferences file and key, separate from the general
        // address, and also defaults to ConstUtils.ISA.
        return context.getSharedPreferences("STOCK_SOCKET_URL", context.MODE_PRIVATE).getString("stockSocket_url", ConstUtils.ISA);
    }

    /**
     * 保存股票行情Server地址
     *
     * @param context
     */
    public static void savaStockSocketUrl(Context context, String SocketUrl) {
        SharedPreferences shared = context.getSharedPreferences("STOCK_SOCKET_URL", context.MODE_PRIVATE);
        shared.edit().putString("stockSocket_url", SocketUrl).commit();
    }

    /**
     * 获取server地址
     *
     * @param context
     */
    public static String getSocketUrl2(Context context) {
        // Reads the same file and key as getSocketUrl, so both methods return the same value.
        return context.getSharedPreferences("SOCKET_URL", context.MODE_PRIVATE).getString("socket_url", ConstUtils.ISA);
    }

    /**
     * 保存Server地址
     *
     * @param context
     */
    public static void savaSocketUrl2(Context context, String SocketUrl) {
        SharedPreferences shared = context.getSharedPreferences("SOCKET_URL", context.MODE_PRIVATE);
        // Writes the same entry as savaSocketUrl, so a save through either one overwrites the
        // other.
        shared.edit().putString("socket_url", SocketUrl).commit();
    }

    /**
     * 根据byte数组，生成16进制小写字符串
     *
     * @param src byte值数组
     * @return 16进制字符串
     */
    public static String bytesToHexString(byte[] src) {
        // Returns null, not an empty string, for null or empty input.
        StringBuilder stringBuilder = new StringBuilder();
        if (null != src && src.length > 0) {
            for (int i = 0; i < src.length; i++) {
                // Masking with 0xFF turns a signed byte into 0..255 so negatives print as two
                // digits, and single-digit results get a leading 0. For example, -1 becomes ff and
                // 10 becomes 0a.
                int v = src[i] & 0xFF;
                String hv = Integer.toHexString(v);
                if (hv.length() < 2) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(hv);
            }
            return stringBuilder.toString();
        } else {
            return null;
        }
    }

    /**
     * Builds a sort request with a fixed length field of 44. nCount is narrowed to short, so
     * values above 32767 wrap, and bAscending is stored as given without any length check.
     */
    public static byte[] stockSortPackage(short codeType, short nBegin, byte[] bAscending, int colID, int nCount) {

        // A negative start index is raised to 0.
        nBegin = nBegin < 0 ? 0 : nBegin;

        ResortPackByte resortPackByte = new ResortPackByte();
        resortPackByte.m_head = DataByteUtil.byteArrayAssign(ConstUtils.PACKAGE_HERAD.getBytes(), new byte[4]);
        resortPackByte.m_length = DataByteUtil.intToByte(44);
        resortPackByte.m_nType = DataByteUtil.shortToByte((short) 0x0203);    // SORT
        resortPackByte.m_cCodeType3 = DataByteUtil.shortToByte(codeType);
        resortPackByte.m_nBegin = DataByteUtil.shortToByte(nBegin);
        resortPackByte.m_nCount = DataByteUtil.shortToByte((short) nCount);
        resortPackByte.m_bAscending = bAscending;
        resortPackByte.m_nColID = DataByteUtil.intToByte(colID);

        try {
            return struct.JavaStruct.pack(resortPackByte);
        } catch (struct.StructException e) {
            e.printStackTrace();
        }
        return null;
    }
}
