/*
 * Decodes binary replies from a quote server into entity objects and lists, using only static
 * methods and no shared state. Fixed-width fields are converted with DataByteUtil. Struct-shaped
 * records are filled by JavaStruct.unpack into classes whose names end in Byte, then copied into
 * plain entities. getRelData splits a mixed real-time packet into records by their two-byte type
 * and passes each one to parseRealData, pareStockEntity, parasEntity or paraseRealTime2. The zlib
 * helpers return a decompressed body, and the other methods read tick, candlestick and time-share
 * lists at fixed offsets and record sizes.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.utils;

import android.util.Log;

import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDate;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AnsStockTickDateByte;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.IndicatorsEntity;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.IndicatorsEntityByte;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealDate;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealDateByte;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealTime2Byte;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.StockEntity;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.StockEntityByte;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.StockTickDateByte;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.TimeShare;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.TrendaPackage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import struct.JavaStruct;
import struct.StructException;

/**
 * 解析 TCP 返回数据
 */

public class TCPResultUtils {
    /**
     * 获取实时数据
     */
    public static Map<String, Object> getRelData(byte[] bytes) {
        // There is one list per record kind, and each becomes a value of the returned map, so an
        // empty list means the packet held no record of that kind.
        List<RealDate> dates = new ArrayList<>();
        List<RealTime2> time2s = new ArrayList<>();
        List<StockEntity> stockentities = new ArrayList<>();
        List<IndicatorsEntity> indicatorsEntitys = new ArrayList<>();
        List<byte[]> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        // content is the record being filled, b is the next write index in it, and j is the index
        // of its last byte in the input.
        byte[] content = null;
        int b = 0;
        // c is the index where the next record begins; starting at 17 skips the first 17 bytes as
        // header.
        int c = 17;
        int j = 0;
        // Every byte after the header is visited once. A record starts when i reaches c and closes
        // when i reaches j.
        for (int i = 17; i < bytes.length; i++) {
            if (i == c) {
                //根据开头两个字节的短整型值设置相对应的长度
                byte[] typeBytes = new byte[]{bytes[i], bytes[i + 1]};
                // The switch picks the record length from the type: 0x8100/0x8200/0x8300 take 56
                // bytes, 0x1100 and 0x1200 take 112, the listed 0x11xx and 0x12xx codes take 144,
                // and every other code takes 136. For example, a 0x8100 record at index 17 gets j
                // = 17 + 55 = 72, and the next record starts at 73.
                short a = DataByteUtil.byteToShort(typeBytes);
                switch (a) {
                    // The (short) casts are needed because 0x8100 and above exceed Short.MAX_VALUE
                    // as int literals, so those labels would not compile in a switch on a short;
                    // the matching short values are negative.
                    case (short) 0x8100:
                    case (short) 0x8200:
                    case (short) 0x8300:
                        content = new byte[56];
                        j = i + 55;
                        break;
                    case 0x1100:
                    case 0x1200:
                        content = new byte[112];
                        j = i + 111;
                        break;
                    case 0x1101:
                    case 0x1102:
                    case 0x1103:
                    case 0x1104:
                    case 0x1109:
                    case 0x110C:
                    case 0x1201:
                    case 0x1202:
                    case 0x1203:
                    case 0x1204:
                    case 0x1206:
                    case 0x120A:
                    case 0x120B:
                    case 0x120C:
                        content = new byte[144];
                        j = i + 143;
                        break;
                    // These labels share the default branch, so they only list known 136-byte
                    // types. Any unlisted code, such as 0x51a0, is also read as 136 bytes.
                    case 0x5110:
                    case 0x5120:
                    case 0x5130:
                    case 0x5140:
                    case 0x5160:
                    case 0x5170:
                    case 0x5190:
                    default:
                        content = new byte[136];
                        j = i + 135;
                        break;
                }
                // Resetting b makes each new content array fill from its first byte.
                b = 0;
            }
            // The null check skips writes after a record has closed and before the next one
            // starts; b < length keeps the write inside the array.
            if (content != null && b < content.length) {
                content[b] = bytes[i];
                b++;
            }
            // On the last byte of a record, the full array is stored and c moves to the next byte,
            // so the next iteration reads a new type there. A record cut off by the end of the
            // buffer never reaches this branch and is dropped.
            if (j == i) {
                list.add(content);
                c = i + 1;
                content = null;
            }
        }
        //解析实时数据
        for (int i = 0; i < list.size(); i++) {
            // The second pass dispatches on the same type bytes but with a different grouping.
            // 0x1100 and 0x1200 (112-byte records) and the 0x51xx codes, including 0x51a0, go to
            // parasEntity. Any other 136-byte code falls through to paraseRealTime2.
            byte[] byte2 = list.get(i);
            byte[] typeBytes = new byte[]{byte2[0], byte2[1]};
            short a = DataByteUtil.byteToShort(typeBytes);
            switch (a) {
                case (short) 0x8100:
                case (short) 0x8200:
                case (short) 0x8300:
                    dates.add(parseRealData(byte2));
                    break;
                case 0x1101:
                case 0x1102:
                case 0x1103:
                case 0x1104:
                case 0x1109:
                case 0x110C:
                case 0x1201:
                case 0x1202:
                case 0x1203:
                case 0x1204:
                case 0x1206:
                case 0x120A:
                case 0x120B:
                case 0x120C:
                    stockentities.add(pareStockEntity(byte2));
                    break;
                case 0x1100:
                case 0x1200:
                case 0x5110:
                case 0x5120:
                case 0x5130:
                case 0x5140:
                case 0x5160:
                case 0x5170:
                case 0x5190:
                case 0x51a0:
                    indicatorsEntitys.add(parasEntity(byte2));
                    break;
                default:
                    time2s.add(paraseRealTime2(byte2));
                    break;
            }
        }
        // Callers read results by these exact keys; the last key is the singular
        // "indicatorsEntity" while the list it holds is named in the plural.
        map.put("dates", dates);
        map.put("time2s", time2s);
        map.put("stockentities", stockentities);
        map.put("indicatorsEntity", indicatorsEntitys);
        return map;
    }

    /**
     * 获取时间刻度数据
     */
    public static List<AnsStockTickDate> getStockTickEntity(byte[] buf, int count) {
        // pos becomes the packed byte size of an empty AnsStockTickDateByte, so the header length
        // follows that struct's definition rather than a fixed number.
        int pos = 0;
        AnsStockTickDateByte stickDate = new AnsStockTickDateByte();
        List<AnsStockTickDate> ansStockTickDates = new ArrayList<>();
        try {
            pos = JavaStruct.pack(stickDate).length;
            byte[] stickBytes = new byte[pos];
            // A buffer shorter than the header yields an empty list, while a StructException
            // yields null, so callers must handle both results.
            if (buf.length < pos) {
                return ansStockTickDates;
            }
            System.arraycopy(buf, 0, stickBytes, 0, stickBytes.length);
            JavaStruct.unpack(stickDate, stickBytes);
            // m_nSize is the number of tick records after the header. count is capped at it so the
            // loop below never reads before record 0.
            int size = DataByteUtil.byteToInt(stickDate.m_nSize);
            if (count >= size) {
                count = size;
            }

            try {
                // len is the packed size of one StockTickDateByte, so record i starts at len * i
                // in the copied block.
                int len = JavaStruct.pack(new StockTickDateByte()).length;
                byte[] bytes = new byte[len * size];// 根据 返回的 包头里面 的条数去创建大小(这样可以减少循环的创建对象)(因为他是倒序，但是时间是正序我们只需要最后的几条)
                // Returns an empty list unless the buffer holds all size records after the header,
                // even when the requested count alone would fit.
                if (buf.length < pos + bytes.length) {
                    return ansStockTickDates;
                }
                System.arraycopy(buf, pos, bytes, 0, bytes.length);// 截取分时数据
                // Reads backwards from the last record, so the result runs from the last record
                // toward earlier ones. For example, size 10 and count 3 read records 9, 8 and 7; a
                // count of 0 or less reads none.
                for (int i = size - 1; i >= (size - count); i--) {
                    byte[] bstickDate = new byte[len];
                    StockTickDateByte stockTick = new StockTickDateByte();
                    System.arraycopy(bytes, bstickDate.length * i, bstickDate, 0, bstickDate.length);
                    JavaStruct.unpack(stockTick, bstickDate);
                    AnsStockTickDate stockTickDate = new AnsStockTickDate();
                    stockTickDate.setM_nTime(DataByteUtil.byteToShort(stockTick.m_nTime));
                    stockTickDate.setM_lNewPrice(DataByteUtil.byteToInt(stockTick.m_lNewPrice));
                    stockTickDate.setM_lCurrent(DataByteUtil.byteToInt(stockTick.m_lCurrent));
                    stockTickDate.setM_lBuyPrice(DataByteUtil.byteToInt(stockTick.m_lBuyPrice));
                    stockTickDate.setM_lSellPrice(DataByteUtil.byteToInt(stockTick.m_lSellPrice));
                    ansStockTickDates.add(stockTickDate);
                    Log.i("Test", "224==:" + ansStockTickDates.size() + ":****:" + size);
                }
            } catch (StructException e) {
                e.printStackTrace();
                // Both catches print the error and return null, which discards any records already
                // added.
                return null;
            }
        } catch (StructException e) {
            e.printStackTrace();
            return null;
        }
        return ansStockTickDates;
    }

    /**
     * 解析期货数据时间点刷新数据
     * long m_lInside;      // 内盘量
     * long m_lOutside;     // 外盘量
     */
    public static RealTime2 paraseRealTime2(byte[] bytes) {
        // The whole record, including its two type bytes, is unpacked into RealTime2Byte, so the
        // array must match that struct's packed layout.
        RealTime2Byte realTime2Byte = new RealTime2Byte();
        try {
            JavaStruct.unpack(realTime2Byte, bytes);
        } catch (StructException e) {
            // A StructException is only printed, and parsing continues with whatever the struct
            // fields hold.
            e.printStackTrace();
        }
        RealTime2 realTime2 = new RealTime2();
        realTime2.setM_cCodeType(DataByteUtil.byteToShort(realTime2Byte.m_cCodeType));
        try {
            // The 6 code bytes are copied through byteArrayAssign into a new 6-byte array, decoded
            // as UTF-8 and trimmed; String.trim also drops zero-byte padding, since it removes
            // every char at or below a space.
            realTime2.setM_cCode(new String(DataByteUtil.byteArrayAssign(realTime2Byte.m_cCode, new byte[6]), "utf-8").trim());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // m_othData is read as follows: bytes 0-1 are minutes, 2-3 seconds, 8-11 outside volume
        // (k) and 12-15 inside volume (l). Bytes 4-7 are not read.
        byte[] ot = realTime2Byte.m_othData;
        byte[] b = new byte[2];// 分钟数
        byte[] ms = new byte[2];// 秒数
        byte[] l = new byte[4];// 内盘量
        byte[] k = new byte[4];// 外盘量
        System.arraycopy(ot, 0, b, 0, 2);
        System.arraycopy(ot, 2, ms, 0, 2);
        System.arraycopy(ot, 8, k, 0, 4);
        System.arraycopy(ot, 12, l, 0, 4);
        long b1 = DataByteUtil.byteToInt(l);
        long b2 = DataByteUtil.byteToInt(k);
        // 按无符号整数处理
        if (b1 < 0L) {
            // Adding 2^32 turns a negative signed reading back into its unsigned 32-bit value; for
            // example, -1 becomes 4294967295.
            b1 += 4294967296L;
        }
        if (b2 < 0L) {
            b2 += 4294967296L;
        }
        // Both volumes are divided by m_nHand when it is positive and by 1 otherwise, which avoids
        // division by zero. With a volume of 5000 and m_nHand 100 the stored value is 50; integer
        // division drops any remainder.
        b1 = b1 / (DataByteUtil.byteToInt(realTime2Byte.m_nHand) > 0 ? DataByteUtil.byteToInt(realTime2Byte.m_nHand) : 1);
        b2 = b2 / (DataByteUtil.byteToInt(realTime2Byte.m_nHand) > 0 ? DataByteUtil.byteToInt(realTime2Byte.m_nHand) : 1);
        realTime2.setM_lInside(b1);
        realTime2.setM_lOutside(b2);
        // Time is stored as minutes * 60 + seconds; 570 minutes and 30 seconds give 34230.
        realTime2.setM_nSecond(DataByteUtil.byteToShort(b) * 60 + DataByteUtil.byteToShort(ms));
        realTime2.setM_lOpen(DataByteUtil.byteToInt(realTime2Byte.m_lOpen));
        realTime2.setM_lMaxPrice(DataByteUtil.byteToInt(realTime2Byte.m_lMaxPrice));
        realTime2.setM_lMinPrice(DataByteUtil.byteToInt(realTime2Byte.m_lMinPrice));
        realTime2.setM_lNewPrice(DataByteUtil.byteToInt(realTime2Byte.m_lNewPrice));
        realTime2.setM_lTotal(DataByteUtil.byteToInt(realTime2Byte.m_lTotal));
        realTime2.setM_lChiCangLiang(DataByteUtil.byteToInt(realTime2Byte.m_lChiCangLiang));
        realTime2.setM_lBuyPrice1(DataByteUtil.byteToInt(realTime2Byte.m_lBuyPrice1));
        realTime2.setM_lBuyCount1(DataByteUtil.byteToInt(realTime2Byte.m_lBuyCount1));
        realTime2.setM_lSellPrice1(DataByteUtil.byteToInt(realTime2Byte.m_lSellPrice1));
        realTime2.setM_lSellCount1(DataByteUtil.byteToInt(realTime2Byte.m_lSellCount1));
        realTime2.setM_lPreJieSuanPrice(DataByteUtil.byteToInt(realTime2Byte.m_lPreJieSuanPrice));

        realTime2.setM_lBuyPrice2(DataByteUtil.byteToInt(realTime2Byte.m_lBuyPrice2));
        // Counts for levels 2 to 5 are converted with byteToShort while the level-1 count uses
        // byteToInt. Any change must match the field widths in RealTime2Byte.
        realTime2.setM_lBuyCount2(DataByteUtil.byteToShort(realTime2Byte.m_lBuyCount2));
        realTime2.setM_lBuyPrice3(DataByteUtil.byteToInt(realTime2Byte.m_lBuyPrice3));
        realTime2.setM_lBuyCount3(DataByteUtil.byteToShort(realTime2Byte.m_lBuyCount3));
        realTime2.setM_lBuyPrice4(DataByteUtil.byteToInt(realTime2Byte.m_lBuyPrice4));
        realTime2.setM_lBuyCount4(DataByteUtil.byteToShort(realTime2Byte.m_lBuyCount4));
        realTime2.setM_lBuyPrice5(DataByteUtil.byteToInt(realTime2Byte.m_lBuyPrice5));
        realTime2.setM_lBuyCount5(DataByteUtil.byteToShort(realTime2Byte.m_lBuyCount5));
        realTime2.setM_lSellPrice2(DataByteUtil.byteToInt(realTime2Byte.m_lSellPrice2));
        realTime2.setM_lSellCount2(DataByteUtil.byteToShort(realTime2Byte.m_lSellCount2));
        realTime2.setM_lSellPrice3(DataByteUtil.byteToInt(realTime2Byte.m_lSellPrice3));
        realTime2.setM_lSellCount3(DataByteUtil.byteToShort(realTime2Byte.m_lSellCount3));
        realTime2.setM_lSellPrice4(DataByteUtil.byteToInt(realTime2Byte.m_lSellPrice4));
        realTime2.setM_lSellCount4(DataByteUtil.byteToShort(realTime2Byte.m_lSellCount4));
        realTime2.setM_lSellPrice5(DataByteUtil.byteToInt(realTime2Byte.m_lSellPrice5));
        realTime2.setM_lSellCount5(DataByteUtil.byteToShort(realTime2Byte.m_lSellCount5));
        //期货独有
        realTime2.setM_lPreClose1(DataByteUtil.byteToInt(realTime2Byte.m_lPreClose1));
        // m_nHand is stored as read, even when it is zero or negative, although the volume
        // division above used 1 in its place.
        realTime2.setM_nHand(DataByteUtil.byteToInt(realTime2Byte.m_nHand));
        realTime2.setM_lPreCloseChiCang(DataByteUtil.byteToInt(realTime2Byte.m_lPreCloseChiCang));
        return realTime2;
    }

    /**
     * 解析期货实时数据
     */
    public static RealDate parseRealData(byte[] body) {
        // Uses the same unpack-and-copy pattern as paraseRealTime2 with RealDateByte, but only the
        // first four bytes of m_othData (minutes and seconds) are read.
        RealDate realDate1 = new RealDate();
        RealDateByte realDateByte = new RealDateByte();
        try {
            // A StructException is printed, and the copy below proceeds from whatever the struct
            // fields hold.
            JavaStruct.unpack(realDateByte, body);
        } catch (StructException e) {
            e.printStackTrace();
        }
        realDate1.setM_cCodeType(DataByteUtil.byteToShort(realDateByte.m_cCodeType));
        try {
            realDate1.setM_cCode(new String(DataByteUtil.byteArrayAssign(realDateByte.m_cCode, new byte[6]), "UTF-8").trim());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] ot = realDateByte.m_othData;
        byte[] b = new byte[2];// 分钟数
        byte[] ms = new byte[2];// 秒数
        System.arraycopy(ot, 0, b, 0, 2);
        System.arraycopy(ot, 2, ms, 0, 2);
        // Uses the same minutes * 60 + seconds formula as paraseRealTime2.
        realDate1.setM_nSecond(DataByteUtil.byteToShort(b) * 60 + DataByteUtil.byteToShort(ms));
        realDate1.setM_lOpen(DataByteUtil.byteToInt(realDateByte.m_lOpen));
        realDate1.setM_lMaxPrice(DataByteUtil.byteToInt(realDateByte.m_lMaxPrice));
        realDate1.setM_lMinPrice(DataByteUtil.byteToInt(realDateByte.m_lMinPrice));
        realDate1.setM_lNewPrice(DataByteUtil.byteToInt(realDateByte.m_lNewPrice));
        realDate1.setM_lBuyPrice(DataByteUtil.byteToInt(realDateByte.m_lBuyPrice));
        realDate1.setM_lSellPrice(DataByteUtil.byteToInt(realDateByte.m_lSellPrice));
        return realDate1;
    }

    /**
     * 获取k线数据
     */
    public static List<TrendaPackage> getTrendPackage(byte[] bytes) {
        // The reply is read as follows: bytes 16-17 hold the market type, 18-23 the code, 24-27
        // the record count, and 32-byte records follow from offset 28. The buffer must hold at
        // least 28 bytes even when the count is zero.
        List<TrendaPackage> list = new ArrayList<>();
        List<byte[]> c = new ArrayList<>();
        byte[] h = new byte[]{bytes[16], bytes[17]};// 市场代码
        byte[] i = new byte[]{bytes[18], bytes[19], bytes[20], bytes[21], bytes[22], bytes[23]};// 股票代码
        byte[] j = new byte[]{bytes[24], bytes[25], bytes[26], bytes[27]};// 返回数据的条数
        short h1 = DataByteUtil.byteToShort(h); // 市场代码
        String i1 = null;   //股票代码
        try {
            i1 = new String(DataByteUtil.byteArrayAssign(i, new byte[6]), "UTF-8").trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int j1 = DataByteUtil.byteToInt(j);
        // A zero or negative count returns an empty list.
        if (j1 > 0) {
            int a = 28;
            // Record b occupies bytes 28 + 32*b through 28 + 32*b + 31; for b = 2 that is bytes 92
            // to 123. A buffer shorter than the count implies throws
            // ArrayIndexOutOfBoundsException, which this method does not catch.
            for (int b = 0; b < j1; b++) {
                byte[] d = new byte[32];
                for (int e = 0; e < d.length; e++) {
                    d[e] = bytes[a + e + (d.length * b)];
                }
                c.add(d);
            }
            for (int k = 0; k < c.size(); k++) {
                byte[] p = c.get(k);
                // Each record is eight 4-byte ints in this order: time, open, high, low, close,
                // turnover, volume and open interest.
                byte[] w = new byte[]{p[0], p[1], p[2], p[3]};// 时间
                byte[] D = new byte[]{p[4], p[5], p[6], p[7]}; // 开盘价
                byte[] F = new byte[]{p[8], p[9], p[10], p[11]}; // 最高价
                byte[] g = new byte[]{p[12], p[13], p[14], p[15]}; // 最低价
                byte[] H = new byte[]{p[16], p[17], p[18], p[19]}; // 收盘价
                byte[] n = new byte[]{p[20], p[21], p[22], p[23]}; // 交易额
                byte[] K = new byte[]{p[24], p[25], p[26], p[27]}; // 成交量
                byte[] L = new byte[]{p[28], p[29], p[30], p[31]}; // 总持仓量
                //实例化对象
                TrendaPackage trendaPackage = new TrendaPackage();
                // Every package gets the same type and code, taken once from the header.
                trendaPackage.setM_cCodeType(h1);
                trendaPackage.setM_cCode(i1);
                trendaPackage.setM_lDate(DataByteUtil.byteToInt(w)); // 时间
                trendaPackage.setM_lOpenPrice(DataByteUtil.byteToInt(D)); // 开盘价
                trendaPackage.setM_lMaxPrice(DataByteUtil.byteToInt(F)); // 最高价
                trendaPackage.setM_lMinPrice(DataByteUtil.byteToInt(g));  // 最低价
                trendaPackage.setM_lClosePrice(DataByteUtil.byteToInt(H)); // 收盘价
                trendaPackage.setM_lMoney(DataByteUtil.byteToInt(n)); // 交易额
                trendaPackage.setM_lTotal(DataByteUtil.byteToInt(K)); // 成交量
                trendaPackage.setM_lNationalDebtRatio(DataByteUtil.byteToInt(L)); // 总持仓量
                list.add(trendaPackage);
            }
        }
        return list;
    }

    /**
     * 分时数据对象
     */
    public static List<TimeShare> getTimeShares(byte[] bytes, int count) {
        // Each entry is 8 bytes at offset i*8, with no header: a 4-byte price followed by a 4-byte
        // volume. bytes must hold at least count*8 bytes or arraycopy throws.
        TimeShare timeShare;
        List<TimeShare> timeShares = new ArrayList<>();
        // The two 4-byte buffers are reused for every entry, since each is converted before the
        // next copy overwrites it.
        byte[] m_lNewPrice = new byte[4]; // 现价
        byte[] m_lTotal = new byte[4]; // 成交量
        for (int i = 0; i < count; i++) {
            timeShare = new TimeShare();
            System.arraycopy(bytes, i * 8, m_lNewPrice, 0, 4);
            System.arraycopy(bytes, i * 8 + 4, m_lTotal, 0, 4);
            timeShare.setM_lNewPrice(DataByteUtil.byteToInt(m_lNewPrice));
            timeShare.setM_lTotal(DataByteUtil.byteToInt(m_lTotal));
            timeShares.add(timeShare);
        }
        return timeShares;
    }

    /**
     * zlib 解压缩
     */
    public static byte[] zlibDaTa(byte[] bytes) {
        // Bytes 12-15 give the compressed length, and the compressed data starts at offset 20.
        byte[] j1 = new byte[]{bytes[12], bytes[13], bytes[14], bytes[15]}; // 压缩数据长度
        byte[] j2 = new byte[]{bytes[16], bytes[17], bytes[18], bytes[19]};
        int count = DataByteUtil.byteToInt(j1);
        int count1 = DataByteUtil.byteToInt(j2);
        // A length of 50000 or more, or of zero or less, returns null before anything is copied.
        if (count >= 50000 || count <= 0) {
            return null;
        }
        byte[] bytes1 = new byte[count];
        try {
            // If the buffer ends before 20 + count bytes, the out-of-bounds exception is caught
            // below and the method returns null; decompression errors also return null.
            for (int i = 0; i < bytes1.length; i++) {
                bytes1[i] = bytes[i + 20];
            }
            return ZipUtil.unjzlib(bytes1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * zlib 解压缩
     */
    public static byte[] zlibDaTaLong(byte[] bytes) {
        // Uses the same layout as zlibDaTa, but instead of a 50000 cap it only accepts a length
        // that fits after the 20-byte prefix; a 1020-byte buffer allows up to 1000. A buffer
        // shorter than 20 bytes throws here, outside the try.
        byte[] j1 = new byte[]{bytes[12], bytes[13], bytes[14], bytes[15]}; // 压缩数据长度
        byte[] j2 = new byte[]{bytes[16], bytes[17], bytes[18], bytes[19]};
        int count = DataByteUtil.byteToInt(j1);
        int count1 = DataByteUtil.byteToInt(j2);
        if (count <= 0 || count > bytes.length - 20) {
            return null;
        }
        byte[] bytes1 = new byte[count];
        try {
            for (int i = 0; i < bytes1.length; i++) {
                bytes1[i] = bytes[i + 20];
            }
            return ZipUtil.unjzlib(bytes1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析指数数据刷新
     */
    public static IndicatorsEntity parasEntity(byte[] byte2) {
        // An index record is unpacked into IndicatorsEntityByte; a StructException is printed and
        // the copy carries on with the current field values.
        IndicatorsEntityByte indicatorsEntity = new IndicatorsEntityByte();
        try {
            JavaStruct.unpack(indicatorsEntity, byte2);
        } catch (StructException e) {
            e.printStackTrace();
        }
        IndicatorsEntity indicatorsEntity1 = new IndicatorsEntity();
        indicatorsEntity1.setM_cCodeType(DataByteUtil.byteToShort(indicatorsEntity.m_cCodeType));
        try {
            // The code is decoded like the other parsers: 6 bytes, UTF-8, then trimmed.
            indicatorsEntity1.setM_cCode(new String(DataByteUtil.byteArrayAssign(indicatorsEntity.m_cCode, new byte[6]), "utf-8").trim());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] ot = indicatorsEntity.m_othData;
        byte[] b = new byte[2];// 分钟数
        byte[] ms = new byte[2];// 秒数
        // Only minutes and seconds are read from m_othData here, combined as minutes * 60 +
        // seconds.
        System.arraycopy(ot, 0, b, 0, 2);
        System.arraycopy(ot, 2, ms, 0, 2);
        indicatorsEntity1.setM_nSecond(DataByteUtil.byteToShort(b) * 60 + DataByteUtil.byteToShort(ms));
        indicatorsEntity1.setM_lOpen(DataByteUtil.byteToInt(indicatorsEntity.m_lOpen));
        indicatorsEntity1.setM_lMaxPrice(DataByteUtil.byteToInt(indicatorsEntity.m_lMaxPrice));
        indicatorsEntity1.setM_lMinPrice(DataByteUtil.byteToInt(indicatorsEntity.m_lMinPrice));
        indicatorsEntity1.setM_lNewPrice(DataByteUtil.byteToInt(indicatorsEntity.m_lNewPrice));
        indicatorsEntity1.setM_lTotal(DataByteUtil.byteToInt(indicatorsEntity.m_lTotal));
        // The average price is decoded as a float, and the rise/fall counts and trend fields as
        // shorts. Changing a converter must match the field width in IndicatorsEntityByte.
        indicatorsEntity1.setM_fAvgPrice(DataByteUtil.byteToFloat(indicatorsEntity.m_fAvgPrice));
        indicatorsEntity1.setM_nRiseCount(DataByteUtil.byteToShort(indicatorsEntity.m_nRiseCount));
        indicatorsEntity1.setM_nFallCount(DataByteUtil.byteToShort(indicatorsEntity.m_nFallCount));
        indicatorsEntity1.setM_nTotalStock1(DataByteUtil.byteToInt(indicatorsEntity.m_nTotalStock1));
        indicatorsEntity1.setM_lBuyCount(DataByteUtil.byteToInt(indicatorsEntity.m_lBuyCount));
        indicatorsEntity1.setM_lSellCount(DataByteUtil.byteToInt(indicatorsEntity.m_lSellCount));
        indicatorsEntity1.setM_nType(DataByteUtil.byteToShort(indicatorsEntity.m_nType));
        indicatorsEntity1.setM_nLead(DataByteUtil.byteToShort(indicatorsEntity.m_nLead));
        indicatorsEntity1.setM_nRiseTrend(DataByteUtil.byteToShort(indicatorsEntity.m_nRiseTrend));
        indicatorsEntity1.setM_nFallTrend(DataByteUtil.byteToShort(indicatorsEntity.m_nFallTrend));
        indicatorsEntity1.setM_nNo2(DataByteUtil.byteToShort(indicatorsEntity.m_nNo2));
        indicatorsEntity1.setM_nTotalStock2(DataByteUtil.byteToShort(indicatorsEntity.m_nTotalStock2));
        indicatorsEntity1.setM_lADL(DataByteUtil.byteToInt(indicatorsEntity.m_lADL));
        indicatorsEntity1.setM_lNo3(DataByteUtil.byteToInt(indicatorsEntity.m_lNo3));


        indicatorsEntity1.setM_nHand(DataByteUtil.byteToInt(indicatorsEntity.m_nHand));
        return indicatorsEntity1;
    }

    /**
     * 解析股票数据刷新对象
     */
    public static StockEntity pareStockEntity(byte[] body) {
        // Stock refresh records use the same unpack pattern, with StockEntityByte.
        StockEntityByte stockEntityByte = new StockEntityByte();
        try {
            JavaStruct.unpack(stockEntityByte, body);
        } catch (StructException e) {
            e.printStackTrace();
        }
        StockEntity stockEntity = new StockEntity();
        stockEntity.setM_cCodeType(DataByteUtil.byteToShort(stockEntityByte.m_cCodeType));
        try {
            stockEntity.setM_cCode(new String(DataByteUtil.byteArrayAssign(stockEntityByte.m_cCode, new byte[6]), "utf-8").trim());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] ot = stockEntityByte.m_othData;
        byte[] b = new byte[2];// 分钟数
        byte[] ms = new byte[2];// 秒数
        byte[] l = new byte[4];// 内盘量
        byte[] k = new byte[4];// 外盘量
        System.arraycopy(ot, 0, b, 0, 2);
        System.arraycopy(ot, 2, ms, 0, 2);
        // m_othData has the same layout as in paraseRealTime2: outside volume at 8 and inside
        // volume at 12. Each is made unsigned and divided by m_nHand when m_nHand is positive.
        System.arraycopy(ot, 8, k, 0, 4);
        System.arraycopy(ot, 12, l, 0, 4);
        long b1 = DataByteUtil.byteToInt(l);
        long b2 = DataByteUtil.byteToInt(k);
        // 按无符号整数处理
        if (b1 < 0L) {
            b1 += 4294967296L;
        }
        if (b2 < 0L) {
            b2 += 4294967296L;
        }
        b1 = b1 / (DataByteUtil.byteToInt(stockEntityByte.m_nHand) > 0 ? DataByteUtil.byteToInt(stockEntityByte.m_nHand) : 1);
        b2 = b2 / (DataByteUtil.byteToInt(stockEntityByte.m_nHand) > 0 ? DataByteUtil.byteToInt(stockEntityByte.m_nHand) : 1);
        stockEntity.setM_lInside(b1);
        stockEntity.setM_lOutside(b2);
        // m_nTime keeps the raw minute count, while m_nSecond adds the seconds; 570 minutes and 30
        // seconds give m_nTime 570 and m_nSecond 34230.
        stockEntity.setM_nTime(DataByteUtil.byteToShort(b));
        stockEntity.setM_nSecond(DataByteUtil.byteToShort(b) * 60 + DataByteUtil.byteToShort(ms));
        stockEntity.setM_lOpen(DataByteUtil.byteToInt(stockEntityByte.m_lOpen));
        stockEntity.setM_lMaxPrice(DataByteUtil.byteToInt(stockEntityByte.m_lMaxPrice));
        stockEntity.setM_lMinPrice(DataByteUtil.byteToInt(stockEntityByte.m_lMinPrice));
        stockEntity.setM_lNewPrice(DataByteUtil.byteToInt(stockEntityByte.m_lNewPrice));
        stockEntity.setM_lTotal(DataByteUtil.byteToInt(stockEntityByte.m_lTotal));
        stockEntity.setM_fAvgPrice(DataByteUtil.byteToFloat(stockEntityByte.m_fAvgPrice));
        stockEntity.setM_lBuyPrice1(DataByteUtil.byteToInt(stockEntityByte.m_lBuyPrice1));
        // Unlike paraseRealTime2, all five depth levels convert their counts with byteToInt.
        stockEntity.setM_lBuyCount1(DataByteUtil.byteToInt(stockEntityByte.m_lBuyCount1));
        stockEntity.setM_lBuyPrice2(DataByteUtil.byteToInt(stockEntityByte.m_lBuyPrice2));
        stockEntity.setM_lBuyCount2(DataByteUtil.byteToInt(stockEntityByte.m_lBuyCount2));
        stockEntity.setM_lBuyPrice3(DataByteUtil.byteToInt(stockEntityByte.m_lBuyPrice3));
        stockEntity.setM_lBuyCount3(DataByteUtil.byteToInt(stockEntityByte.m_lBuyCount3));
        stockEntity.setM_lBuyPrice4(DataByteUtil.byteToInt(stockEntityByte.m_lBuyPrice4));
        stockEntity.setM_lBuyCount4(DataByteUtil.byteToInt(stockEntityByte.m_lBuyCount4));
        stockEntity.setM_lBuyPrice5(DataByteUtil.byteToInt(stockEntityByte.m_lBuyPrice5));
        stockEntity.setM_lBuyCount5(DataByteUtil.byteToInt(stockEntityByte.m_lBuyCount5));
        stockEntity.setM_lSellPrice1(DataByteUtil.byteToInt(stockEntityByte.m_lSellPrice1));
        stockEntity.setM_lSellCount1(DataByteUtil.byteToInt(stockEntityByte.m_lSellCount1));
        stockEntity.setM_lSellPrice2(DataByteUtil.byteToInt(stockEntityByte.m_lSellPrice2));
        stockEntity.setM_lSellCount2(DataByteUtil.byteToInt(stockEntityByte.m_lSellCount2));
        stockEntity.setM_lSellPrice3(DataByteUtil.byteToInt(stockEntityByte.m_lSellPrice3));
        stockEntity.setM_lSellCount3(DataByteUtil.byteToInt(stockEntityByte.m_lSellCount3));
        stockEntity.setM_lSellPrice4(DataByteUtil.byteToInt(stockEntityByte.m_lSellPrice4));
        stockEntity.setM_lSellCount4(DataByteUtil.byteToInt(stockEntityByte.m_lSellCount4));
        stockEntity.setM_lSellPrice5(DataByteUtil.byteToInt(stockEntityByte.m_lSellPrice5));
        stockEntity.setM_lSellCount5(DataByteUtil.byteToInt(stockEntityByte.m_lSellCount5));
        stockEntity.setM_nHand(DataByteUtil.byteToInt(stockEntityByte.m_nHand));
        stockEntity.setM_lNationalDebtRatio(DataByteUtil.byteToInt(stockEntityByte.m_lNationalDebtRatio));
        return stockEntity;
    }

    /**
     * 解析股票指数分时数据
     *
     * @param bytes      原始数据
     * @param count      条数
     * @param djs        价格除数
     * @param str        首条价格为 0 时使用的价格
     * @param timeShares 追加结果的分时数据列表，为 null 时新建
     * @param preClose   昨收价
     */
    public static List<TimeShare> getGupiaozhishuTimeShares(byte[] bytes, int count, double djs, String str, List<TimeShare> timeShares, Double preClose) {
        // list holds each entry's raw cumulative volume so that later entries can subtract the
        // previous one.
        List<Double> list = new ArrayList<>();
        TimeShare gupiaozhishuTimeShare;
        List<TimeShare> timeShares1;
        // When timeShares is given, entries are appended to it and that same list is returned, so
        // the caller's list is modified.
        if (timeShares == null) {
            timeShares1 = new ArrayList<>();
        } else {
            timeShares1 = timeShares;
        }
        byte[] m_lNewPrice = new byte[4]; // 现价
        byte[] m_lTotal = new byte[4]; // 成交量
        for (int i = 0; i < count; i++) {
            gupiaozhishuTimeShare = new TimeShare();
            // Each entry uses the same 8-byte layout as getTimeShares: a 4-byte price then a
            // 4-byte volume at i*8.
            System.arraycopy(bytes, i * 8, m_lNewPrice, 0, 4);
            System.arraycopy(bytes, i * 8 + 4, m_lTotal, 0, 4);
            if ("".equals(m_lNewPrice) || "".equals(m_lTotal)) {
                break;
            }
            // The raw price is divided by djs; for example, 325000 with djs 1000 gives 325.0.
            double a = DataByteUtil.byteToInt(m_lNewPrice) / djs;
            int b = DataByteUtil.byteToInt(m_lTotal);
            if (i == 0) {
                // A zero first price is replaced by preClose as given, not divided by djs, when
                // preClose is non-null and non-zero. Otherwise str is parsed and divided by djs,
                // so "320500" with djs 1000 gives 320.5; a null or non-numeric str throws here.
                if (a == 0) {
                    if (preClose != null && preClose != 0) {
                        a = preClose;
                    } else {
                        a = Double.parseDouble(str) / djs;
                    }
                }
            }
            // A zero price in a later entry repeats the last price in the result list, which may
            // be an entry from an earlier call when a list was passed in.
            if (i > 0 && a == 0) {
                a = timeShares1.get(timeShares1.size() - 1).getM_lNewPrice();
            }
            // One value is added per iteration, so list index i always matches entry i.
            list.add(Double.parseDouble("" + DataByteUtil.byteToInt(m_lTotal)));
            // Converts cumulative volume to per-entry volume: totals of 100, 250 and 400 give 100,
            // 150 and 150. The first entry keeps its raw total, even when appending to an existing
            // list.
            if (i > 0) {
                b = (int) (DataByteUtil.byteToInt(m_lTotal) - list.get(i - 1));
            }
            gupiaozhishuTimeShare.setM_lNewPrice(a);
            gupiaozhishuTimeShare.setM_lTotal(b);
            timeShares1.add(gupiaozhishuTimeShare);
        }
        return timeShares1;
    }
}
