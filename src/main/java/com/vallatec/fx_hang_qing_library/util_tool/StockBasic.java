/*
 * Converts parsed market-data entities into MyRealTime2 rows and rescales their prices, reads and
 * writes per-code-type JSON and a few flags in SharedPreferences, decodes minute time-share
 * records from a byte buffer, and sends request packets to the TCP service over a local broadcast.
 * A typical flow builds a code-keyed map from fresh quotes with one of the map builders. A save
 * method then copies those quotes into a list built earlier from saved code-type JSON. Prices are
 * divided by that JSON's priceunit only in the savaMyRealtime and savaStockMyRealtime paths. The
 * only mutable static state is the string last produced by GetMatchValues.
 */
package com.vallatec.fx_hang_qing_library.util_tool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.vallatec.fx_hang_qing_library.entity.markentity.MyRealTime2;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.AllData;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.CodeEntity;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.IndicatorsEntity;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.RealDate;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.RealTime2;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.StockEntity;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity.TimeShare;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.ConstUtils;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.DataByteUtil;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.M_codeTypeUtils;
import com.vallatec.fx_hang_qing_library.tcpservice.tcp.utils.Tcp_Conn_Controller;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import protect.strings.StringDecoder;

/**
 * Stateless apart from one static field, so every method can be called from any screen.
 * Preference-backed methods need a Context whose SharedPreferences hold JSON saved earlier through
 * saveM_codeTypeInfo.
 */
public class StockBasic {

    /**
     * Keys each row by code, so a later row with the same code replaces an earlier one. A null
     * list gives an empty map. Numeric fields pass through string concatenation and
     * Double.parseDouble, so a getter returning null would throw NumberFormatException. The first
     * buy and sell levels become the single buy and sell prices, and hand size is copied. No
     * priceunit division happens here: savaMyRealtime does that later.
     */
    public static Map<String, MyRealTime2> getMyRealtime2Map(List<RealTime2> mListSource2) {
        Map<String, MyRealTime2> maps = new HashMap<>();
        if (null != mListSource2) {
            for (int i = 0; i < mListSource2.size(); i++) {
                RealTime2 s = mListSource2.get(i);
                MyRealTime2 mt = new MyRealTime2(Double.valueOf(Double.parseDouble("" + s.getM_lOpen())),
                        Double.valueOf(Double.parseDouble("" + s.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + s.getM_lMinPrice()))
                        , Double.valueOf(Double.parseDouble("" + s.getM_lNewPrice())), s.getM_lTotal() + "", s.getM_nSecond() + "");
                mt.setM_lBuyPrice(Double.parseDouble("" + s.getM_lBuyPrice1()));
                mt.setM_lSellPrice(Double.parseDouble("" + s.getM_lSellPrice1()));
                mt.setCode(s.getM_cCode());
                mt.setM_codeType(s.getM_cCodeType());
                mt.setM_lTotal("" + s.getM_lTotal());
                mt.setM_nSecond("" + s.getM_nSecond());
                mt.setM_nHand(s.getM_nHand());
                maps.put(s.getM_cCode(), mt);
            }
        }
        return maps;
    }

    /**
     * Updates codelist in place and returns the same list. A row changes only when the map has its
     * code and its priceunit is non-empty. The divisor is the row's priceunit: with priceunit
     * 1000000, 1,234,500,000 becomes 1234.5.
     */
    public static ArrayList<MyRealTime2> savaMyRealtime(ArrayList<MyRealTime2> codelist, Map<String, MyRealTime2> maplist) {
        for (int i = 0; i < codelist.size(); i++) {
            MyRealTime2 it = codelist.get(i);
            // Rows are matched by code, not by position, so codelist and the map may differ in
            // order and size. Rows whose code is absent keep their old values.
            MyRealTime2 it2 = maplist.get(it.getCode());
            if (null != it2) {
                // A row with no priceunit is left untouched even if a quote exists, which avoids
                // parsing an empty string.
                if (!TextUtils.isEmpty(it.getPriceunit())) {
                    Double parseDouble = Double.parseDouble("" + it.getPriceunit());
                    it.setM_lOpen(it2.getM_lOpen() / parseDouble);
                    it.setM_lNewPrice(it2.getM_lNewPrice() / parseDouble);
                    it.setM_lMaxPrice(it2.getM_lMaxPrice() / parseDouble);
                    it.setM_lMinPrice(it2.getM_lMinPrice() / parseDouble);
                    it.setM_codeType(it2.getM_codeType());
                    it.setM_lTotal(it2.getM_lTotal());
                    it.setM_nSecond(it2.getM_nSecond());
                    it.setM_fAvgPrice(it2.getM_fAvgPrice());
                    it.setM_lBuyPrice(it2.getM_lBuyPrice());
                    it.setM_lSellPrice(it2.getM_lSellPrice());
                    it.setM_nHand(it2.getM_nHand());
                }
            }
        }
        return codelist;
    }


    /**
     * Pairs rows by index rather than by code, so allInfolist must be in the same order as
     * codelist and at least as long, or get(i) throws IndexOutOfBoundsException. Unlike
     * savaMyRealtime, this overload neither checks for an empty priceunit nor copies the second or
     * hand fields.
     */
    public static ArrayList<MyRealTime2> savaStockMyRealtime(ArrayList<MyRealTime2> codelist, List<MyRealTime2> allInfolist) {
        for (int i = 0; i < codelist.size(); i++) {
            MyRealTime2 it = codelist.get(i);
            MyRealTime2 it2 = allInfolist.get(i);
            if (null != it2) {
                String priceunit = it.getPriceunit();
                // A null priceunit becomes the text "null" and makes parseDouble throw. A
                // priceunit of "100" turns a raw 12345 into 123.45.
                Double parseDouble = Double.parseDouble("" + priceunit);
                it.setM_lOpen(it2.getM_lOpen() / parseDouble);
                it.setM_lNewPrice(it2.getM_lNewPrice() / parseDouble);
                it.setM_lMaxPrice(it2.getM_lMaxPrice() / parseDouble);
                it.setM_lMinPrice(it2.getM_lMinPrice() / parseDouble);
                it.setM_codeType(it2.getM_codeType());
                it.setM_lTotal(it2.getM_lTotal());
                it.setM_fAvgPrice(it2.getM_fAvgPrice());
                it.setM_lBuyPrice(it2.getM_lBuyPrice());
                it.setM_lSellPrice(it2.getM_lSellPrice());
            }
        }
        return codelist;
    }
    /**
     * Writes one page of quotes back into the full list. The loop is bounded by allInfolist, and
     * the target row is offset by pageIndex * pageSize. For example, pageIndex 2 and pageSize 20
     * put allInfolist[0] into codelist[40]. The full list must therefore hold at least that offset
     * plus allInfolist.size() rows. It returns the same codelist object, mutated in place.
     */
    public static List<MyRealTime2> savaStockMyRealtime(List<MyRealTime2> codelist, List<MyRealTime2> allInfolist, int pageIndex, int pageSize) {
        for (int i = 0; i < allInfolist.size(); i++) {
            MyRealTime2 it = codelist.get(pageIndex * pageSize + i);
            MyRealTime2 it2 = allInfolist.get(i);
            if (null != it2) {
                String priceunit = it.getPriceunit();
                Double parseDouble = Double.parseDouble("" + priceunit);
                it.setM_lOpen(it2.getM_lOpen() / parseDouble);
                it.setM_lNewPrice(it2.getM_lNewPrice() / parseDouble);
                it.setM_lMaxPrice(it2.getM_lMaxPrice() / parseDouble);
                it.setM_lMinPrice(it2.getM_lMinPrice() / parseDouble);
                it.setM_codeType(it2.getM_codeType());
                it.setM_lTotal(it2.getM_lTotal());
                it.setM_nSecond(it2.getM_nSecond());
                it.setM_fAvgPrice(it2.getM_fAvgPrice());
                it.setM_lBuyPrice(it2.getM_lBuyPrice());
                it.setM_lSellPrice(it2.getM_lSellPrice());
            }
        }
        return codelist;
    }
    /**
     * Same shape as getMyRealtime2Map but for RealDate input. It copies no buy, sell, average or
     * hand fields, so those keep MyRealTime2's defaults.
     */
    public static Map<String, MyRealTime2> getMyRealtime2MapWai(List<RealDate> mListSource2) {
        Map<String, MyRealTime2> maps = new HashMap<>();
        if (null != mListSource2) {
            for (int i = 0; i < mListSource2.size(); i++) {
                RealDate s = mListSource2.get(i);
                MyRealTime2 mt = new MyRealTime2(Double.valueOf(Double.parseDouble("" + s.getM_lOpen())),
                        Double.valueOf(Double.parseDouble("" + s.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + s.getM_lMinPrice()))
                        , Double.valueOf(Double.parseDouble("" + s.getM_lNewPrice())), s.getM_lTotal() + "", s.getM_nSecond() + "");
                mt.setCode(s.getM_cCode());
                mt.setM_codeType(s.getM_cCodeType());
                mt.setM_lTotal("" + s.getM_lTotal());
                mt.setM_nSecond("" + s.getM_nSecond());
                maps.put(s.getM_cCode(), mt);
            }
        }
        return maps;
    }

    /**
     * Builds the code-keyed map for IndicatorsEntity rows. Beyond the OHLC fields, it adds the
     * average price and hand size. Duplicate codes keep the last row.
     */
    public static Map<String, MyRealTime2> getMyRealtimeMap(List<IndicatorsEntity> mListSource2) {
        Map<String, MyRealTime2> maps = new HashMap<>();
        if (null != mListSource2) {
            for (int i = 0; i < mListSource2.size(); i++) {
                IndicatorsEntity s = mListSource2.get(i);
                MyRealTime2 mt = new MyRealTime2(Double.valueOf(Double.parseDouble("" + s.getM_lOpen())),
                        Double.valueOf(Double.parseDouble("" + s.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + s.getM_lMinPrice()))
                        , Double.valueOf(Double.parseDouble("" + s.getM_lNewPrice())), s.getM_lTotal() + "", s.getM_nSecond() + "");
                mt.setCode(s.getM_cCode());
                mt.setM_codeType(s.getM_cCodeType());
                mt.setM_lTotal("" + s.getM_lTotal());
                mt.setM_nSecond("" + s.getM_nSecond());
                mt.setM_fAvgPrice(s.getM_fAvgPrice());
                mt.setM_nHand(s.getM_nHand());
                maps.put(s.getM_cCode(), mt);
            }
        }
        return maps;
    }


    /**
     * Same as getMyRealtimeMap but for StockEntity input. Only the shared OHLC, total, second,
     * hand and average fields are copied, not the five-level order book that GetMap_Gupiao copies.
     */
    public static Map<String, MyRealTime2> getStockRealtimeMap(List<StockEntity> mListSource2) {
        Map<String, MyRealTime2> maps = new HashMap<>();
        if (null != mListSource2) {
            for (int i = 0; i < mListSource2.size(); i++) {
                StockEntity s = mListSource2.get(i);
                MyRealTime2 mt = new MyRealTime2(Double.valueOf(Double.parseDouble("" + s.getM_lOpen())),
                        Double.valueOf(Double.parseDouble("" + s.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + s.getM_lMinPrice()))
                        , Double.valueOf(Double.parseDouble("" + s.getM_lNewPrice())), s.getM_lTotal() + "", s.getM_nSecond() + "");
                mt.setCode(s.getM_cCode());
                mt.setM_codeType(s.getM_cCodeType());
                mt.setM_lTotal("" + s.getM_lTotal());
                mt.setM_nSecond("" + s.getM_nSecond());
                mt.setM_nHand(s.getM_nHand());
                mt.setM_fAvgPrice(s.getM_fAvgPrice());
                maps.put(s.getM_cCode(), mt);
            }
        }
        return maps;
    }

    /**
     * Indexes the given rows by code without copying them. Changes made through the map affect the
     * caller's objects, and a repeated code keeps only its last row.
     */
    public static Map<String, MyRealTime2> getStockCodesMap(List<MyRealTime2> mListSource2) {
        Map<String, MyRealTime2> maps = new HashMap<>();
        if (null != mListSource2) {
            for (int i = 0; i < mListSource2.size(); i++) {
                MyRealTime2 s = mListSource2.get(i);
                maps.put(s.getCode(), s);
            }
        }
        return maps;
    }

    /**
     * Copies quotes matched by code with no priceunit division. It suits maps whose prices are
     * already scaled, such as one built by getStockCodesMap from rows already handled by
     * savaMyRealtime.
     */
    public static ArrayList<MyRealTime2> savaMyStockCodes(ArrayList<MyRealTime2> codelist, Map<String, MyRealTime2> maplist) {
        for (int i = 0; i < codelist.size(); i++) {
            MyRealTime2 it = codelist.get(i);
            MyRealTime2 it2 = maplist.get(it.getCode());
            if (null != it2) {
                it.setM_lOpen(it2.getM_lOpen());
                it.setM_lNewPrice(it2.getM_lNewPrice());
                it.setM_lMaxPrice(it2.getM_lMaxPrice());
                it.setM_lMinPrice(it2.getM_lMinPrice());
                it.setM_codeType(it2.getM_codeType());
                it.setM_lTotal(it2.getM_lTotal());
                it.setM_nSecond(it2.getM_nSecond());
                it.setM_fAvgPrice(it2.getM_fAvgPrice());
            }
        }
        return codelist;
    }

    /**
     * Builds display rows from AllData for one code type. Every row gets the same priceunit, read
     * from the JSON saved under the given key. If nothing was saved, getM_codeTypeInfo returns "",
     * JSONObject throws, and the caught exception yields an empty list.
     */
    public static List<MyRealTime2> getStock2MyRealTime(List<AllData> mSourceList, Context context, String code) {
        // Logs a timestamp before and after the preference read so its duration can be measured,
        // then logs the raw JSON text.
        Log.i(StringDecoder.decode("AxIEAw"), StringDecoder.decode("RURDSkpG") + System.currentTimeMillis());
        String tt = StockBasic.getM_codeTypeInfo(context, code);
        Log.i(StringDecoder.decode("AxIEAw"), StringDecoder.decode("RURDSkpF") + System.currentTimeMillis());
        Log.i(StringDecoder.decode("AxIEAw"), StringDecoder.decode("RURDSko") + tt);
        List<MyRealTime2> mListSource2 = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(tt);
            // A missing key throws JSONException. A non-string value would throw
            // ClassCastException, which is not caught here.
            String priceUnit = (String) jsonObject.get(StringDecoder.decode("BwUeFBICGR4D"));
            for (int i = 0; i < mSourceList.size(); i++) {
                MyRealTime2 mt = new MyRealTime2();
                mt.setCode(mSourceList.get(i).getStock_code());
                mt.setM_codeType(mSourceList.get(i).getStock_codetype());
                // Double.valueOf(String) parses the previous close, so a non-numeric preclose
                // throws NumberFormatException, which the JSONException handler does not catch.
                mt.setM_lPreClose1(Double.valueOf(mSourceList.get(i).getPreclose()));
                mt.setPriceunit(priceUnit);
                mt.setName(mSourceList.get(i).getStock_name());
                mListSource2.add(mt);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mListSource2;
    }

    /**
     * Paged variant of the method above. It starts at index pageIndex * pageSize but runs to the
     * end of mSourceList rather than stopping after pageSize rows. With 100 items, pageIndex 1 and
     * pageSize 20, it returns items 20 to 99. A start past the end yields an empty list.
     */
    public static List<MyRealTime2> getStock2MyRealTime(List<AllData> mSourceList, Context context, String code, int pageIndex,int pageSize) {
        String tt = StockBasic.getM_codeTypeInfo(context, code);
        Log.i(StringDecoder.decode("AxIEAw"), StringDecoder.decode("RURDSko") + tt);
        List<MyRealTime2> mListSource2 = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(tt);
            String priceUnit = (String) jsonObject.get(StringDecoder.decode("BwUeFBICGR4D"));
            for (int i = pageIndex*pageSize; i < mSourceList.size(); i++) {
                MyRealTime2 mt = new MyRealTime2();
                mt.setCode(mSourceList.get(i).getStock_code());
                mt.setM_codeType(mSourceList.get(i).getStock_codetype());
                mt.setM_lPreClose1(Double.valueOf(mSourceList.get(i).getPreclose()));
                mt.setPriceunit(priceUnit);
                mt.setName(mSourceList.get(i).getStock_name());
                mListSource2.add(mt);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mListSource2;
    }

    /**
     * Like getStockRealtimeMap but returns a list, so source order and duplicate codes are kept.
     * It copies no hand field.
     */
    public static List<MyRealTime2> getStockRealtimeMap2(List<StockEntity> mListSource2) {
        List<MyRealTime2> maps = new ArrayList<>();
        if (null != mListSource2) {
            for (int i = 0; i < mListSource2.size(); i++) {
                StockEntity s = mListSource2.get(i);
                MyRealTime2 mt = new MyRealTime2(Double.valueOf(Double.parseDouble("" + s.getM_lOpen())),
                        Double.valueOf(Double.parseDouble("" + s.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + s.getM_lMinPrice()))
                        , Double.valueOf(Double.parseDouble("" + s.getM_lNewPrice())), s.getM_lTotal() + "", s.getM_nSecond() + "");
                mt.setCode(s.getM_cCode());
                mt.setM_codeType(s.getM_cCodeType());
                mt.setM_lTotal("" + s.getM_lTotal());
                mt.setM_nSecond("" + s.getM_nSecond());
                mt.setM_fAvgPrice(s.getM_fAvgPrice());
                maps.add(mt);
            }
        }
        return maps;
    }


    /**
     * Decodes size fixed-width records from bb into TimeShare points, appending to timeList when
     * one is given, or to a new list otherwise. Each record is 20 bytes: a 4-byte price at its
     * start and a 4-byte cumulative volume at offset 4. Prices are divided by zhps. A zero price
     * is filled from yzs for the first record and from the previous point after that. Volumes are
     * turned from running totals into per-record amounts.
     */
    public static List<TimeShare> getHTimeShares(Context context, double yzs, double zhps, String zhongwengu, byte[] bb, int size, List<TimeShare> timeList) {
        List<Double> cjList = new ArrayList<>();
        List<TimeShare> mList;
        if (null == timeList) {
            mList = new ArrayList<TimeShare>();
        } else {
            mList = timeList;
        }
        byte[] bb_01 = new byte[4];
        byte[] bb_02 = new byte[4];
        // Only guards against a buffer too short for one field. The loop itself needs bb.length >=
        // 20 * (size - 1) + 8, or arraycopy throws.
        if (bb.length < 4) {
            return mList;
        }
        for (int i = 0; i < size; i++) {
            TimeShare mt = new TimeShare();
            System.arraycopy(bb, 20 * i, bb_01, 0, 4);
            System.arraycopy(bb, 20 * i + 4, bb_02, 0, 4);
            if ("".equals(bb_01) || "".equals(bb_02)) {
                break;
            }
            //最新价
            double d1 = DataByteUtil.byteToInt(bb_01);
            // The raw int is scaled by zhps and round-tripped through DoubleUtil's string form.
            // With zhps 100, a raw 123456 becomes 1234.56 before that formatting.
            double jiage = Double.parseDouble(DoubleUtil.getDoubleToStringThree(d1 / zhps));
            // A zero first price falls back to yzs / zhps. For example, yzs 3000 and zhps 100 give
            // 30.0.
            if (i == 0 && (jiage == 0)) {
                jiage = yzs / zhps;
            }
            // A zero later price reuses the last point in mList. When timeList was passed in
            // non-empty, the first new zero can therefore copy a point from the caller's earlier
            // data.
            if (i > 0 && jiage == 0) {
                jiage = mList.get(mList.size() - 1).getM_lNewPrice();
            }

            //成交量，整数除以100
            double liang = DataByteUtil.byteToInt(bb_02) / 100;
            // The volume is an int divided by 100 in integer arithmetic before it widens to
            // double, so 12345 becomes 123.0. cjList keeps running totals, and a zero total
            // repeats the previous one so the difference stays 0.
            if (i == 0) {
                cjList.add(Double.valueOf(liang));
            } else {
                if (liang == 0) {
                    cjList.add(cjList.get(i - 1));
                } else {
                    cjList.add(Double.valueOf(liang));
                }
            }
            // The first record stores its running total as is, and later records store the
            // difference. Totals 100, 250, 0 and 400 become cjList 100, 250, 250 and 400, and
            // points 100, 150, 0 and 150.
            if (i == 0) {
                mt.setM_lNewPrice((jiage));
                mt.setM_lTotal((cjList.get(i)));
                mList.add(mt);
            } else {
                mt.setM_lNewPrice((jiage));
                mt.setM_lTotal((cjList.get(i) - cjList.get(i - 1)));
                mList.add(mt);
            }
        }
        return mList;
    }

    /**
     * Holds the last result of GetMatchValues. Each call overwrites it before returning it.
     */
    private static String vlaueString;

    /**
     * Shortens large numbers by scaling and appending a decoded suffix. It has three bands: from
     * 10,000 up to 100,000,000 it divides by 10,000; from 100,000,000 it divides by 100,000,000;
     * above 10,000 of those units it divides by 10,000 again. Values below 10,000, including
     * negatives, come back as the original string. A non-numeric input throws
     * NumberFormatException.
     */
    public static String GetMatchValues(String vlaue) {
        double d = Double.parseDouble("" + vlaue);
        // For example, 123456 falls in the first band and is formatted as 12.3456 with the decoded
        // pattern before the suffix is added.
        if (d >= 10000 && d < 100000000) {
            DecimalFormat df = new DecimalFormat();
            String style = StringDecoder.decode("VEdZR0c");
            df.applyPattern(style);
            vlaueString = df.format(d / 10000d) + StringDecoder.decode("k8_w");
        } else if (d >= 100000000) {
            double d1 = d / 100000000d;
            // d1 above 10000 means d above 1e12. For example, 2.5e12 gives d1 25000, formatted as
            // 2.5 with a longer suffix.
            if (d1 > 10000d) {
                DecimalFormat df = new DecimalFormat();
                String style = StringDecoder.decode("VEdZR0c");
                df.applyPattern(style);
                vlaueString = df.format(d1 / 10000d) + StringDecoder.decode("k8_wk83I");
            } else {
                DecimalFormat df = new DecimalFormat();
                String style = StringDecoder.decode("VEdZR0c");
                df.applyPattern(style);
                vlaueString = df.format(d1) + StringDecoder.decode("k83I");
            }
        } else {
            vlaueString = vlaue;
        }
        return vlaueString;
    }

    /**
     * RealDate variant that also copies buy and sell prices and passes the total through without
     * string concatenation. Rows are keyed by code, and the last duplicate wins.
     */
    public static Map<String, MyRealTime2> GetMap_Waihui(List<RealDate> listModel) {
        Map<String, MyRealTime2> maps = new HashMap<>();
        if (null != listModel) {
            for (int i = 0; i < listModel.size(); i++) {
                RealDate s = listModel.get(i);
                MyRealTime2 mt = new MyRealTime2(Double.valueOf(Double.parseDouble("" + s.getM_lOpen())),
                        Double.valueOf(Double.parseDouble("" + s.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + s.getM_lMinPrice()))
                        , Double.valueOf(Double.parseDouble("" + s.getM_lNewPrice())), s.getM_lTotal() + "", s.getM_nSecond() + "");
                mt.setM_lBuyPrice(Double.parseDouble("" + s.getM_lBuyPrice()));
                mt.setM_lSellPrice(Double.parseDouble("" + s.getM_lSellPrice()));
                mt.setCode(s.getM_cCode());
                mt.setM_codeType(s.getM_cCodeType());
                mt.setM_lTotal(s.getM_lTotal());
                mt.setM_nSecond("" + s.getM_nSecond());
                maps.put(s.getM_cCode(), mt);
            }
        }
        return maps;
    }

    /**
     * RealTime2 variant, like getMyRealtime2Map except that no hand size is copied. The first buy
     * and sell levels stand in for the single buy and sell prices.
     */
    public static Map<String, MyRealTime2> GetMap_Dazong(List<RealTime2> listModel) {
        Map<String, MyRealTime2> maps = new HashMap<>();
        if (null != listModel) {
            for (int i = 0; i < listModel.size(); i++) {
                RealTime2 s = listModel.get(i);
                MyRealTime2 mt = new MyRealTime2(Double.valueOf(Double.parseDouble("" + s.getM_lOpen())),
                        Double.valueOf(Double.parseDouble("" + s.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + s.getM_lMinPrice()))
                        , Double.valueOf(Double.parseDouble("" + s.getM_lNewPrice())), s.getM_lTotal() + "", s.getM_nSecond() + "");
                mt.setM_lBuyPrice(Double.parseDouble("" + s.getM_lBuyPrice1()));
                mt.setM_lSellPrice(Double.parseDouble("" + s.getM_lSellPrice1()));
                mt.setCode(s.getM_cCode());
                mt.setM_codeType(s.getM_cCodeType());
                mt.setM_lTotal("" + s.getM_lTotal());
                mt.setM_nSecond("" + s.getM_nSecond());
                maps.put(s.getM_cCode(), mt);
            }
        }
        return maps;
    }

    /**
     * IndicatorsEntity variant. It adds the rise and fall counts, the total-stock figure and the
     * buy and sell counts on top of the OHLC fields.
     */
    public static Map<String, MyRealTime2> GetMap_Zhishu(List<IndicatorsEntity> listModel) {
        Map<String, MyRealTime2> maps = new HashMap<>();
        if (null != listModel) {
            for (int i = 0; i < listModel.size(); i++) {
                IndicatorsEntity s = listModel.get(i);
                MyRealTime2 mt = new MyRealTime2(Double.valueOf(Double.parseDouble("" + s.getM_lOpen())),
                        Double.valueOf(Double.parseDouble("" + s.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + s.getM_lMinPrice()))
                        , Double.valueOf(Double.parseDouble("" + s.getM_lNewPrice())), s.getM_lTotal() + "", s.getM_nSecond() + "");
                mt.setCode(s.getM_cCode());
                mt.setM_codeType(s.getM_cCodeType());
                mt.setM_lTotal("" + s.getM_lTotal());
                mt.setM_nSecond("" + s.getM_nSecond());
                mt.setM_fAvgPrice(s.getM_fAvgPrice());
                mt.setM_nRiseCount(s.getM_nRiseCount());
                mt.setM_nFallCount(s.getM_nFallCount());
                mt.setM_nTotalStock1(s.getM_nTotalStock1());
                mt.setM_lBuyCount(s.getM_lBuyCount());
                mt.setM_lSellCount(s.getM_lSellCount());
                maps.put(s.getM_cCode(), mt);
            }
        }
        return maps;
    }

    /**
     * StockEntity variant that copies the full five-level buy and sell book, the outside and
     * inside volumes, the time and the hand size, in addition to the OHLC fields.
     */
    public static Map<String, MyRealTime2> GetMap_Gupiao(List<StockEntity> listModel) {
        Map<String, MyRealTime2> maps = new HashMap<>();
        if (null != listModel) {
            for (int i = 0; i < listModel.size(); i++) {
                StockEntity s = listModel.get(i);
                MyRealTime2 mt = new MyRealTime2(Double.valueOf(Double.parseDouble("" + s.getM_lOpen())),
                        Double.valueOf(Double.parseDouble("" + s.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + s.getM_lMinPrice()))
                        , Double.valueOf(Double.parseDouble("" + s.getM_lNewPrice())), s.getM_lTotal() + "", s.getM_nSecond() + "");
                mt.setCode(s.getM_cCode());
                mt.setM_codeType(s.getM_cCodeType());
                mt.setM_lTotal("" + s.getM_lTotal());
                mt.setM_nSecond("" + s.getM_nSecond());
                mt.setM_fAvgPrice(s.getM_fAvgPrice());
                mt.setM_nTime(s.getM_nTime());
                mt.setM_lBuyCount1(s.getM_lBuyCount1());
                mt.setM_lBuyCount2(s.getM_lBuyCount2());
                mt.setM_lBuyCount3(s.getM_lBuyCount3());
                mt.setM_lBuyCount4(s.getM_lBuyCount4());
                mt.setM_lBuyCount5(s.getM_lBuyCount5());
                mt.setM_lBuyPrice1(s.getM_lBuyPrice1());
                mt.setM_lBuyPrice2(s.getM_lBuyPrice2());
                mt.setM_lBuyPrice3(s.getM_lBuyPrice3());
                mt.setM_lBuyPrice4(s.getM_lBuyPrice4());
                mt.setM_lBuyPrice5(s.getM_lBuyPrice5());
                mt.setM_lSellCount1(s.getM_lSellCount1());
                mt.setM_lSellCount2(s.getM_lSellCount2());
                mt.setM_lSellCount3(s.getM_lSellCount3());
                mt.setM_lSellCount4(s.getM_lSellCount4());
                mt.setM_lSellCount5(s.getM_lSellCount5());
                mt.setM_lSellPrice1(s.getM_lSellPrice1());
                mt.setM_lSellPrice2(s.getM_lSellPrice2());
                mt.setM_lSellPrice3(s.getM_lSellPrice3());
                mt.setM_lSellPrice4(s.getM_lSellPrice4());
                mt.setM_lSellPrice5(s.getM_lSellPrice5());
                mt.setM_lOutside(s.getM_lOutside());
                mt.setM_lInside(s.getM_lInside());
                mt.setM_nHand(s.getM_nHand());
                maps.put(s.getM_cCode(), mt);
            }
        }
        return maps;
    }

    /**
     * Returns true until setIsFrist has written false into the same preference file, so a fresh
     * install reads true.
     */
    public static boolean getIsFrist(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("PhkTEg8oNBgTEigNHx4EHwI"), Context.MODE_PRIVATE);
        boolean frist = sp.getBoolean(StringDecoder.decode("PgQxBR4EAygNHx4EHwI"), true);
        return frist;
    }

    /**
     * Stores the code in the same preference file as the first-run flag but under its own key.
     * commit writes synchronously, and its boolean result is ignored.
     */
    public static void setIndexCode(Context context, String code) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("PhkTEg8oNBgTEigNHx4EHwI"), Context.MODE_PRIVATE);
        SharedPreferences.Editor PE = sp.edit();
        PE.putString(StringDecoder.decode("HhkTEg8oFBgTEigNHx4EHwI"), code);
        PE.commit();
    }

    /**
     * Clears the first-run flag permanently. Nothing in this class sets it back to true.
     */
    public static void setIsFrist(Context context) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("PhkTEg8oNBgTEigNHx4EHwI"), Context.MODE_PRIVATE);
        SharedPreferences.Editor PE = sp.edit();
        PE.putBoolean(StringDecoder.decode("PgQxBR4EAygNHx4EHwI"), false);
        PE.commit();
    }

    /**
     * Builds empty quote rows for the given codes. Code types in the first case group read their
     * metadata through M_codeTypeUtils, and the second group reads it through this class's
     * preferences. Any other type is dropped. A row is added whenever the saved code list is
     * non-null, even when no entry matches. Such a row has the open-close time and priceunit but
     * no code, name or previous close.
     */
    public static ArrayList<MyRealTime2> getMyRealRimes(List<CodeEntity> codeEntities, Context context) {
        ArrayList<MyRealTime2> lists = new ArrayList<>();
        for (int i = 0; i < codeEntities.size(); i++) {
            MyRealTime2 myRealTime = new MyRealTime2();
            CodeEntity codeEntity = codeEntities.get(i);
            short code_type = codeEntity.getM_code_type();
            switch (code_type) {
                case -32512:
                case -32256:
                case 21008:
                case 21504:
                case 21760:
                case 22272:
                case 22784:
                case 23040:
                case 23041:
                case 23042:
                case 23045:
                case 23047:
                case 23048:
                case 23049:
                case 23050:
                case 23051:
                case 23052:
                case 23053:
                case 23296:
                    // 这些类型的信息通过 M_codeTypeUtils 读取
                    Map<String, Object> codeTypeMap2 = M_codeTypeUtils.getM_codeTypeMap(M_codeTypeUtils.getM_codeTypeInfo
                            (context, M_codeTypeUtils.codeTypeShortToString(codeEntity.getM_code_type())));
                    // M_codeTypeUtils' map is read with the shorter keys, the same strings as the
                    // JSON field names. This class's getM_codeTypeMap stores its values under
                    // longer keys, so the two branches are not interchangeable.
                    myRealTime.setOpen_close_time((String) codeTypeMap2.get(StringDecoder.decode("GAcSGSgUGxgEEigDHhoS")));
                    myRealTime.setPriceunit((String) codeTypeMap2.get(StringDecoder.decode("BwUeFBICGR4D")));
                    List<CodeEntity> codes2 = (List<CodeEntity>) codeTypeMap2.get(StringDecoder.decode("Gx4EAw"));
                    if (codes2 != null) {
                        for (int j = 0; j < codes2.size(); j++) {
                            CodeEntity entity2 = codes2.get(j);
                            // The first matching code wins. The code type is set from the request
                            // entity, and the name and previous close come from the saved entry. A
                            // non-numeric preclose throws NumberFormatException.
                            if (codeEntity.getCode().equals(entity2.getCode())) {
                                myRealTime.setCode(codeEntity.getCode());
                                myRealTime.setM_codeType(codeEntity.getM_code_type());
                                myRealTime.setName(entity2.getName());
                                myRealTime.setM_lPreClose1(Double.parseDouble(entity2.getPreclose()));
                                break;
                            }
                        }
                        lists.add(myRealTime);
                    }
                    break;
                case 4352:
                case 4353:
                case 4354:
                case 4355:
                case 4356:
                case 4361:
                case 4364:
                case 4608:
                case 4609:
                case 4610:
                case 4611:
                case 4612:
                case 4614:
                case 4618:
                case 4619:
                case 4620:
                case 20752:
                case 20768:
                case 20784:
                case 20800:
                case 20832:
                case 20848:
                case 20880:
                case 20896:
                    // 这些类型的信息通过本类读取
                    Map<String, Object> codeTypeMap = getM_codeTypeMap(getM_codeTypeInfo(context, M_codeTypeUtils.codeTypeShortToString(codeEntity.getM_code_type())));
                    // When nothing was saved, getM_codeTypeMap receives "", so only an empty code
                    // list is put in the map. These two reads then return null, and an empty row
                    // is still added below.
                    myRealTime.setOpen_close_time((String) codeTypeMap.get(StringDecoder.decode("GAcSGSgUGxgEEigDHhoSKA0fHgQfAg")));
                    myRealTime.setPriceunit((String) codeTypeMap.get(StringDecoder.decode("BwUeFBICGR4DKA0fHgQfAg")));
                    List<CodeEntity> codes = (List<CodeEntity>) codeTypeMap.get(StringDecoder.decode("Gx4EAygNHx4EHwI"));
                    if (codes != null) {
                        for (int j = 0; j < codes.size(); j++) {
                            CodeEntity entity = codes.get(j);
                            if (codeEntity.getCode().equals(entity.getCode())) {
                                myRealTime.setCode(codeEntity.getCode());
                                myRealTime.setName(entity.getName());
                                myRealTime.setM_codeType(codeEntity.getM_code_type());
                                myRealTime.setM_lPreClose1(Double.parseDouble(entity.getPreclose()));
                                break;
                            }
                        }
                        lists.add(myRealTime);
                    }
                    break;
                // Types outside both groups produce no row, so the result can be shorter than
                // codeEntities and indexes do not line up.
                default:
                    // 其他类型不加入结果
                    break;
            }
        }
        return lists;
    }

    /**
     * Same lookup as the second group of getMyRealRimes, but only for types 4353 and 4608. Every
     * other entity is skipped.
     */
    public static List<MyRealTime2> getIndexRealRimes(List<CodeEntity> codeEntities, Context context) {
        List<MyRealTime2> lists = new ArrayList<>();
        for (int i = 0; i < codeEntities.size(); i++) {
            MyRealTime2 myRealTime = new MyRealTime2();
            CodeEntity codeEntity = codeEntities.get(i);
            short code_type = codeEntity.getM_code_type();
            switch (code_type) {
                case 4353:
                case 4608:
                    Map<String, Object> codeTypeMap = getM_codeTypeMap(getM_codeTypeInfo
                            (context, M_codeTypeUtils.codeTypeShortToString(codeEntity.getM_code_type())));
                    myRealTime.setOpen_close_time((String) codeTypeMap.get(StringDecoder.decode("GAcSGSgUGxgEEigDHhoSKA0fHgQfAg")));
                    myRealTime.setPriceunit((String) codeTypeMap.get(StringDecoder.decode("BwUeFBICGR4DKA0fHgQfAg")));
                    List<CodeEntity> codes2 = (List<CodeEntity>) codeTypeMap.get(StringDecoder.decode("Gx4EAygNHx4EHwI"));
                    if (codes2 != null) {
                        for (int j = 0; j < codes2.size(); j++) {
                            CodeEntity entity2 = codes2.get(j);
                            if (codeEntity.getCode().equals(entity2.getCode())) {
                                myRealTime.setCode(codeEntity.getCode());
                                myRealTime.setName(entity2.getName());
                                myRealTime.setM_codeType(codeEntity.getM_code_type());
                                myRealTime.setM_lPreClose1(Double.parseDouble(entity2.getPreclose()));
                                break;
                            }
                        }
                        lists.add(myRealTime);
                    }
                    break;
                default:
                    break;
            }
        }
        return lists;

    }

    /**
     * Single-entity lookup with no code-type filter. It always reads this class's preferences and
     * never sets the code type on the result. If no saved entry matches, the row carries only the
     * open-close time and priceunit.
     */
    public static MyRealTime2 getMyRealRimes(CodeEntity codeEntity, Context context) {
        MyRealTime2 myRealTime = new MyRealTime2();
        Map<String, Object> codeTypeMap = getM_codeTypeMap(getM_codeTypeInfo(context, M_codeTypeUtils.codeTypeShortToString(codeEntity.getM_code_type())));
        myRealTime.setOpen_close_time((String) codeTypeMap.get(StringDecoder.decode("GAcSGSgUGxgEEigDHhoSKA0fHgQfAg")));
        myRealTime.setPriceunit((String) codeTypeMap.get(StringDecoder.decode("BwUeFBICGR4DKA0fHgQfAg")));
        List<CodeEntity> codes = (List<CodeEntity>) codeTypeMap.get(StringDecoder.decode("Gx4EAygNHx4EHwI"));
        if (codes != null) {
            for (int j = 0; j < codes.size(); j++) {
                CodeEntity entity = codes.get(j);
                if (codeEntity.getCode().equals(entity.getCode())) {
                    myRealTime.setCode(codeEntity.getCode());
                    myRealTime.setName(entity.getName());
                    myRealTime.setM_lPreClose1(Double.parseDouble(entity.getPreclose()));
                    break;
                }
            }
        }
        return myRealTime;
    }

    /**
     * Stores raw JSON per key, normally a code-type string, in a preference file separate from the
     * first-run flag. getM_codeTypeInfo and getM_codeTypeMap read it back.
     */
    public static void saveM_codeTypeInfo(Context context, String key, String info) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("Oig0GBMSIw4HEj4ZERgoDR8eBB8C"), Context.MODE_PRIVATE);
        SharedPreferences.Editor PE = sp.edit();
        PE.putString(key, info);
        PE.commit();
    }

    public static String getM_codeTypeInfo(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("Oig0GBMSIw4HEj4ZERgoDR8eBB8C"), Context.MODE_PRIVATE);
        // An unsaved key yields "", not null. Callers that build a JSONObject from it then hit
        // JSONException.
        return sp.getString(key, "");
    }

    /**
     * 解析已保存的代码类型信息(JSON)
     *
     * @param info 代码类型信息
     */
    static public Map<String, Object> getM_codeTypeMap(String info) {
        // These are the JSON field names. The result map uses the longer keys written below for
        // priceunit, open-close time and the code list, but the shorter one for the text field.
        String key_text = StringDecoder.decode("ExYDEg");
        String key_priceunit = StringDecoder.decode("BwUeFBICGR4D");
        String key_open_close_time = StringDecoder.decode("GAcSGSgUGxgEEigDHhoS");
        String key_allCodeList = StringDecoder.decode("Gx4EAygNHx4EHwI");
        // Only a null info returns null. An empty or invalid string still returns a map holding
        // whatever was put before the failure plus an empty code list.
        if (null != info) {
            Map<String, Object> map = new HashMap<>();
            try {
                JSONObject jsonObject = new JSONObject(info);
                map.put(key_text, jsonObject.getString(key_text));
                map.put(StringDecoder.decode("BwUeFBICGR4DKA0fHgQfAg"), jsonObject.getString(key_priceunit));
                map.put(StringDecoder.decode("GAcSGSgUGxgEEigDHhoSKA0fHgQfAg"), jsonObject.getString(key_open_close_time));
                List<CodeEntity> list = new ArrayList<>();
                String entity = jsonObject.getString(StringDecoder.decode("Gx4EAw"));
                // The code array is stored as a JSON string inside the object and parsed into
                // CodeEntity objects with fastjson. Only org.json's JSONException is caught below.
                list = JSON.parseArray(entity, CodeEntity.class);
                map.put(key_allCodeList, list);
            } catch (JSONException e) {
                e.printStackTrace();
                map.put(key_allCodeList, new ArrayList<CodeEntity>());
            }
            return map;
        }

        return null;
    }

    /**
     * True when the pointer stayed within 10 units on each axis and at least longPressTime has
     * passed since the down event. For example, moving 8 by 3 over 600 ms against a 500 ms
     * threshold counts as a long press.
     */
    static boolean isLongPressed(float lastX, float lastY, float thisX, float thisY, long lastDownTime, long thisEventTime, long longPressTime) {
        float offsetX = Math.abs(thisX - lastX);
        float offsetY = Math.abs(thisY - lastY);
        long intervalTime = thisEventTime - lastDownTime;
        if (offsetX <= 10 && offsetY <= 10 && intervalTime >= longPressTime) {
            return true;
        }
        return false;
    }

    /**
     * Builds a request packet for one code and hands it to the service through an in-process local
     * broadcast. Only receivers registered with the same LocalBroadcastManager get it.
     */
    public static void GetFourData(String code, short type, int zhongwenBit, LocalBroadcastManager localBroadcastManager) {
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        // A null code returns before any packet is built or sent, so nothing reaches the service.
        if (code == null) {
            return;
        }
        // zhongwenBit is passed as the first argument of CompAskDataPackage. The resulting bytes
        // travel in the extra, and the other extra marks the request's origin with
        // ConstUtils.BORDCAS_DETAILS_ACTIVITY.
        byte[] date = Tcp_Conn_Controller.CompAskDataPackage(zhongwenBit, type, code);
            intent.putExtra(StringDecoder.decode("FhQDHhgZ"), ConstUtils.BORDCAS_DETAILS_ACTIVITY);
            intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), date);
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 请求单只股票的五日信息
     *
     * @param contractcode 股票代码
     * @param type         股票类型
     * @param statusType   请求类型
     * @param localBroadcastManager     广播管理
     */
    public static void GetWuriFirstData(String contractcode, short type, int statusType, LocalBroadcastManager localBroadcastManager) {
        // The body matches GetFourData, with statusType in the request-bit position, so both
        // produce the same packet for the same arguments.
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra(StringDecoder.decode("Aw4HEg"), 1);
        if (contractcode == null) {
            return;
        }
        byte[] date = Tcp_Conn_Controller.CompAskDataPackage(statusType, type, contractcode);
            intent.putExtra(StringDecoder.decode("FhQDHhgZ"), ConstUtils.BORDCAS_DETAILS_ACTIVITY);
            intent.putExtra(StringDecoder.decode("FQ4DEgQoBxYUHBYQEg"), date);
        localBroadcastManager.sendBroadcast(intent);
    }

    // 由触摸位置换算出分钟序号，返回毫秒数
    public static int GetChumoIndex(float s, float width_fens, int prt) {
        // The offset 2 is removed before dividing by the per-minute width, and the int cast
        // truncates. With width 2.0, s = 602 gives x1 = 300.
        int x1 = (int) ((s - 2) / width_fens);
        // Indexes in the later blocks fold back into the first block. The bounds overlap at 482,
        // which matches only this first test and becomes 241. The example 300 becomes 59.
        if ((x1 >= 241) && (x1 <= 482)) {
            x1 = x1 - 241;
        }

        if ((x1 > 482) && (x1 <= 723)) {
            x1 = x1 - 482;
        }

        if ((x1 > 723) && (x1 <= 964)) {
            x1 = x1 - 723;
        }
        if (x1 > 964) {
            x1 = x1 - 964;
        }
        // Indexes above 120 get an extra 90 on top of prt. With prt 570, 59 becomes 629 and 150
        // becomes 810.
        if (x1 > 120) {
            x1 = x1 + prt + 90;
        } else {
            x1 = x1 + prt;
        }
        // Minutes become milliseconds, so 629 becomes 37,740,000. Results stay far below int
        // overflow for these index ranges.
        return x1 * 60 * 1000;
    }

    /**
     * Sets one priceunit, read from the JSON saved under a fixed key, on every row of the list in
     * place. If that JSON is missing or lacks the field, JSONException is thrown before the loop,
     * so the list comes back unchanged.
     */
    public static ArrayList<MyRealTime2> setPriceunit2List(ArrayList<MyRealTime2> list, Context context) {
        String codeTypeKey = StringDecoder.decode("RkVHQQ");
        String m_codeTypeInfo2 = StockBasic.getM_codeTypeInfo(context, codeTypeKey);
        try {
            JSONObject jsonObject = new JSONObject(m_codeTypeInfo2);
            String priceUnit = (String) jsonObject.get(StringDecoder.decode("BwUeFBICGR4D"));
            // The same String object is shared by all rows. Later save methods parse it as the
            // divisor for each row's prices.
            for (int i = 0; i < list.size(); i++) {
                MyRealTime2 mt = list.get(i);
                mt.setPriceunit(priceUnit);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

}
