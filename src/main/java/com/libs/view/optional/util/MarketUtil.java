/*
 * Keeps a list of CodeEntity items as JSON in the "Index_Code" SharedPreferences file, seeding
 * five defaults on the first call and capping additions at nine, and turns code-type metadata and
 * realtime quote results into MyRealTime2 rows. getDefaultCode or getIndexCode yields the stored
 * codes; getMyRealRimes adds name, preclose, open/close time and price unit from each code type's
 * map; getMyRealtimeMap or getMyRealtimeMap2 keys parsed quotes by code; savaMyRealtime merges
 * those quotes into the rows, dividing prices by each row's price unit. The "IsFrist" flag and the
 * "index_code" string share one preferences file, and every list change rewrites the whole stored
 * string.
 */
package com.libs.view.optional.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.braredex.foreignexchangeeye.entity.markentity.MyRealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.CodeEntity;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealDate;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.EntityToJson;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.M_codeTypeUtils;
import com.braredex.foreignexchangeeye.util_tool.StockBasic;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 行情相关 帮助类
 */
public class MarketUtil {
    /**
     * 初始值只显示 5条数据
     * @return
     */
    public static List<CodeEntity> getDefaultCode(Context context) {
        // The first call (flag still true) builds five entries, saves them and clears the flag.
        // Later calls return whatever is stored, which after adds and deletes may hold anywhere
        // from zero to nine entries.
        if (getIsFrist(context)) {
            List<CodeEntity> myStockEntities = new ArrayList<>();

            CodeEntity alone1 = new CodeEntity();
            alone1.setCode("TJAG");
            alone1.setM_code_type(StockConst.NUM_TIAN_JIN_GUI_JIN_SHU);
            CodeEntity alone2 = new CodeEntity();
            alone2.setCode("GDAG");
            alone2.setM_code_type(StockConst.NUM_GUANG_DONG_GUI_JIN_SHU);
            CodeEntity alone3 = new CodeEntity();
            alone3.setCode("OUOIL2");
            // The decimal literal 23044 equals 0x5a04, and no StockConst field has that value.
            alone3.setM_code_type((short) 23044);
            CodeEntity alone4 = new CodeEntity();
            alone4.setCode("XAU");
            alone4.setM_code_type(StockConst.NUM_XIAN_HUO_HUANG_JIN);

            // XAG uses the same code type as XAU, so both rows resolve to the same code-type
            // metadata.
            CodeEntity myStockEntity2 = new CodeEntity();
            myStockEntity2.setCode("XAG");
            myStockEntity2.setM_code_type(StockConst.NUM_XIAN_HUO_HUANG_JIN);
            myStockEntities.add(alone1);
            myStockEntities.add(alone2);
            myStockEntities.add(alone3);
            myStockEntities.add(alone4);
            myStockEntities.add(myStockEntity2);

            // The list is saved before the flag is cleared because every later call takes the else
            // branch and reads only storage.
            setIndexCode(context, codeEntityToJson(myStockEntities));
            setIsFrist(context);
            return myStockEntities;
        } else {
            return getIndexCode(context);
        }
    }



    /**
     * A missing key reads as true, so a fresh preferences file counts as a first run until
     * setIsFrist stores false.
     */
    public static boolean getIsFrist(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Index_Code", context.MODE_PRIVATE);
        return sp.getBoolean("IsFrist", true);
    }

    public static void setIsFrist(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Index_Code", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("IsFrist", false);
        // commit() writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        editor.commit();
    }

    /**
     * 获取开收盘时间
     *
     * @param context
     * @param code_type
     * @return
     */
    public static String getStock_Open_Close_Time(Context context, short code_type) {
        // Metadata comes through StockBasic.getM_codeTypeInfo under the key
        // "open_close_time_zhishu". getOpen_Close_Time below uses M_codeTypeUtils and the key
        // "open_close_time" instead. An absent key gives null.
        Map<String, Object> codetypeMap = StockBasic.getM_codeTypeMap(StockBasic.getM_codeTypeInfo(context, M_codeTypeUtils.codeTypeShortToString(code_type)));
        return (String) codetypeMap.get("open_close_time_zhishu");
    }

    /**
     * 将String对象转化为Long型
     */
    public static long GetDataLongTime(String strTime) {
        // Parses a yyyyMMdd string in the device's default time zone and returns epoch
        // milliseconds for midnight of that day. Null, empty or unparsable input returns 0.
        // Because the formatter is lenient by default, out-of-range month or day values roll over
        // rather than fail, and any text after the eight digits is ignored.
        long times = 0;
        // A new formatter is created on each call, so no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Date lp_date = null;
        if (null != strTime && !"".equals(strTime)) {
            try {
                lp_date = dateFormat.parse(strTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (lp_date != null) {
            times = lp_date.getTime();
        }
        return times;
    }

    /**
     * Reads "date" from metadata loaded with StockBasic.getM_codeTypeInfo.
     */
    public static String getStock_Data(Context context, short code_type) {
        Map<String, Object> codetypeMap = StockBasic.getM_codeTypeMap(StockBasic.getM_codeTypeInfo(context, M_codeTypeUtils.codeTypeShortToString(code_type)));
        return (String) codetypeMap.get("date");
    }

    /**
     * Reads the same "date" key, but the info is loaded with M_codeTypeUtils.getM_codeTypeInfo
     * before being mapped by StockBasic.
     */
    public static String getDazong_Data(Context context, short code_type) {
        Map<String, Object> codetypeMap = StockBasic.getM_codeTypeMap
                (M_codeTypeUtils.getM_codeTypeInfo(context, M_codeTypeUtils.codeTypeShortToString(code_type)));
        return (String) codetypeMap.get("date");
    }

    /**
     * 增加自选
     *
     * @param codeEntity
     */
    public static boolean addIndexCode(CodeEntity codeEntity, Context context) {
        // Appends only while fewer than nine entries are stored, so the saved list never grows
        // past nine. When it is full, the method returns false without writing. There is no
        // duplicate check, so adding the same code twice stores two entries.
        List<CodeEntity> list = getIndexCode(context);
        if (list.size() < 9) {
            list.add(codeEntity);
            setIndexCode(context, codeEntityToJson(list));
        } else {
            return false;
        }
        return true;
    }

    /**
     * 将字符串分割
     *
     * @param str
     * @return
     */
    public static List<String> getString(String str) {
        // Each of '[', ']' and '-' is a separate delimiter, and empty tokens are dropped. After
        // splitting, every token equal to "1" is removed. Example: "[1-AB]-1-CD" gives tokens 1,
        // AB, 1, CD and returns AB, CD. A null str throws NullPointerException.
        List<String> stringList = new ArrayList<>();
        StringTokenizer st = new StringTokenizer(str, "[]-");
        while (st.hasMoreTokens()) {
            stringList.add(st.nextToken());
        }
        //删除list中的1
        int size = stringList.size();
        // After a removal, size and i are both decremented, so the element that shifted into slot
        // i is tested again. Consecutive "1" tokens are therefore all removed; for 1, 1, X, the
        // second 1 is checked at index 0.
        for (int i = 0; i < size; i++) {
            if (stringList.get(i).equals("1")) {
                stringList.remove(i);
                size--;
                i--;
            }
        }
        return stringList;
    }

    /**
     * 删除自选
     *
     * @param codeEntity
     * @param context
     */
    public static void deleteIndexCode(CodeEntity codeEntity, Context context) {
        // Matches on code alone, ignoring code type, and removes only the first match. Storage is
        // rewritten even when nothing matched. A null code on the argument throws
        // NullPointerException.
        List<CodeEntity> list = getIndexCode(context);
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            CodeEntity codeEntity1 = list.get(i);
            if (codeEntity.getCode().equals(codeEntity1.getCode())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            list.remove(index);
        }
        setIndexCode(context, codeEntityToJson(list));
    }

    /**
     * Replaces the whole stored list. On Android, putString with a null value acts as a remove, so
     * a null from codeEntityToJson leaves getIndexCode returning an empty list while the first-run
     * flag stays false.
     */
    public static void setIndexCode(Context context, String codeJson) {
        SharedPreferences sp = context.getSharedPreferences("Index_Code", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("index_code", codeJson);
        editor.commit();
    }

    /**
     * A missing key or an empty string yields a new empty list. Anything else goes through
     * jsonToCodeEntity, which also yields an empty list on malformed JSON.
     */
    public static List<CodeEntity> getIndexCode(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Index_Code", context.MODE_PRIVATE);
        String string2 = sp.getString("index_code", "");
        if (!"".equals(string2)) {
            return jsonToCodeEntity(string2);
        } else {
            return new ArrayList<>();
        }

    }

    /**
     * Builds an org.json object whose "list" holds a fastjson array of the entities.
     * jsonToCodeEntity reads "list" with getString and re-parses that text with fastjson, so the
     * two methods form a round trip. Null is returned only if put throws JSONException.
     */
    public static String codeEntityToJson(List<CodeEntity> codeEntities) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < codeEntities.size(); i++) {
            jsonArray.add(JSON.toJSON(codeEntities.get(i)));
        }
        try {
            jsonObject.put("list", jsonArray);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Any exception, such as bad JSON or a missing "list" key, is caught, and the method falls
     * back to the empty list created first.
     */
    public static List<CodeEntity> jsonToCodeEntity(String jsonString) {
        List<CodeEntity> list = new ArrayList<>();
        if (jsonString != null && !"".equals(jsonString)) {
            try {
                JSONObject codeJson = new JSONObject(jsonString);
                String listString = codeJson.getString("list");
                list = JSON.parseArray(listString, CodeEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 获取码表中所有信息，这里使用的是5个自选
     *
     * @param code
     * @param context
     * @return
     */
    public static MyRealTime2 getMyRealRimes(CodeEntity code, Context context) {
        // Fills one row from the metadata of the entity's code type. Open/close time and price
        // unit are always copied. Code, name and preclose are set only when the metadata "list"
        // holds an entry with the same code. Preclose is stored as parsed, without dividing by the
        // price unit, unlike setmyRealTime2s. A null or non-numeric preclose throws.
        MyRealTime2 myRealTime2 = new MyRealTime2();
        Map<String, Object> codetypeMap = M_codeTypeUtils.getM_codeTypeMap(M_codeTypeUtils.
                getM_codeTypeInfo(context, M_codeTypeUtils.codeTypeShortToString(code.getM_code_type())));

        String open_close_time = (String) codetypeMap.get("open_close_time");
        String priceunit = (String) codetypeMap.get("priceunit");
        myRealTime2.setOpen_close_time(open_close_time);
        myRealTime2.setPriceunit(priceunit);
        List<CodeEntity> codeEntities = (List<CodeEntity>) codetypeMap.get("list");
        if (codeEntities != null) {
            for (int i = 0; i < codeEntities.size(); i++) {
                CodeEntity codeEntity = codeEntities.get(i);
                if (code.getCode().equals(codeEntity.getCode())) {
                    myRealTime2.setCode(code.getCode());
                    myRealTime2.setName(codeEntity.getName());
                    myRealTime2.setM_lPreClose1(Double.parseDouble(codeEntity.getPreclose()));
                    break;
                }
            }
        }
        return myRealTime2;
    }

    /**
     * 获取开收盘时间
     *
     * @param context
     * @param code_type
     * @return
     */
    public static String getOpen_Close_Time(Context context, short code_type) {
        // Same lookup as getPriceunit, returning the "open_close_time" string, or null when
        // absent.
        Map<String, Object> codetypeMap = M_codeTypeUtils.getM_codeTypeMap(M_codeTypeUtils.getM_codeTypeInfo(context,
                M_codeTypeUtils.codeTypeShortToString(code_type)));
        return (String) codetypeMap.get("open_close_time");
    }

    /**
     * Converts a raw quote result, parsed by EntityToJson.getRealMap, into rows keyed by code.
     * "dates" holds RealDate records and "time2s" holds RealTime2 records. Prices stay in raw
     * units; savaMyRealtime divides them later. Because time2s is processed second, a code present
     * in both lists keeps its time2s values.
     */
    public static Map<String, MyRealTime2> getMyRealtimeMap(String result) {
        Map<String, MyRealTime2> myMap = new HashMap<>();
        Map<String, Object> map = EntityToJson.getRealMap(result);
        List<RealDate> dates = (List<RealDate>) map.get("dates");
        List<RealTime2> time2s = (List<RealTime2>) map.get("time2s");
        if (dates != null) {
            for (int i = 0; i < dates.size(); i++) {
                RealDate realDate = dates.get(i);
                // Prefixing "" turns each getter result into text before parsing. A null value
                // would become "null" and throw NumberFormatException.
                MyRealTime2 myRealTime2 = new MyRealTime2(Double.valueOf(Double.parseDouble("" + realDate.getM_lOpen()))
                        , Double.valueOf(Double.parseDouble("" + realDate.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + realDate.getM_lMinPrice()))
                        , Double.valueOf(Double.parseDouble("" + realDate.getM_lNewPrice()))
                        , "" + realDate.getM_lTotal(), "" + realDate.getM_nSecond());

                myRealTime2.setM_lBuyPrice(Double.parseDouble("" + realDate.getM_lBuyPrice()));
                myRealTime2.setM_lSellPrice(Double.parseDouble("" + realDate.getM_lSellPrice()));
                myRealTime2.setCode(realDate.getM_cCode());
                myRealTime2.setM_codeType(realDate.getM_cCodeType());
                myRealTime2.setM_lTotal(realDate.getM_lTotal());
                myRealTime2.setM_nSecond("" + realDate.getM_nSecond());
                // HashMap put replaces any earlier record with the same code, so the last one
                // wins.
                myMap.put(realDate.getM_cCode(), myRealTime2);
            }
        }
        if (time2s != null) {
            for (int i = 0; i < time2s.size(); i++) {
                RealTime2 realTime2 = time2s.get(i);
                MyRealTime2 myRealTime2 = new MyRealTime2(Double.valueOf(Double.parseDouble("" + realTime2.getM_lOpen()))
                        , Double.valueOf(Double.parseDouble("" + realTime2.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + realTime2.getM_lMinPrice()))
                        , Double.valueOf(Double.parseDouble("" + realTime2.getM_lNewPrice()))
                        , "" + realTime2.getM_lTotal(), "" + realTime2.getM_nSecond());
                // RealTime2 supplies buy and sell prices through its ...Price1 getters, while
                // RealDate uses getM_lBuyPrice and getM_lSellPrice.
                myRealTime2.setM_lBuyPrice(Double.parseDouble("" + realTime2.getM_lBuyPrice1()));
                myRealTime2.setM_lSellPrice(Double.parseDouble("" + realTime2.getM_lSellPrice1()));
                myRealTime2.setCode(realTime2.getM_cCode());
                myRealTime2.setM_codeType(realTime2.getM_cCodeType());
                myRealTime2.setM_lTotal("" + realTime2.getM_lTotal());
                myRealTime2.setM_nSecond("" + realTime2.getM_nSecond());
                myMap.put(realTime2.getM_cCode(), myRealTime2);
            }
        }
        return myMap;
    }

    /**
     * Rows whose code is in maps2 get open, new, max and min set to 12.0, and the quote's values
     * are not read. The price unit is still parsed, so a null price unit (text "null") throws
     * NumberFormatException.
     */
    public static List<MyRealTime2> savaMyRealtime1(List<MyRealTime2> myRealTime2s, Map<String, MyRealTime2> maps2) {
        for (int i = 0; i < myRealTime2s.size(); i++) {
            MyRealTime2 myRealTime2 = myRealTime2s.get(i);
            MyRealTime2 mRealTime2 = maps2.get(myRealTime2.getCode());
            if (mRealTime2 != null) {
                Double aDouble = Double.parseDouble(myRealTime2.getPriceunit() + "");
                myRealTime2.setM_lOpen(12.0);
                myRealTime2.setM_lNewPrice(12.0);
                myRealTime2.setM_lMaxPrice(12.0);
                myRealTime2.setM_lMinPrice(12.0);
            }
        }
        return myRealTime2s;
    }

    /**
     * Updates the rows in place and returns the same list. For each row with a quote under its
     * code, open, new, max and min are divided by the row's price unit, so a raw new price of
     * 125000 with a price unit of "1000" becomes 125.0. Buy, sell, total and second are copied
     * without scaling. Rows without a quote stay unchanged. A null price unit throws, and "0"
     * gives Infinity or NaN.
     */
    public static ArrayList<MyRealTime2> savaMyRealtime(ArrayList<MyRealTime2> myRealTime2s, Map<String, MyRealTime2> maps2) {
        for (int i = 0; i < myRealTime2s.size(); i++) {
            MyRealTime2 myRealTime2 = myRealTime2s.get(i);
            MyRealTime2 mRealTime2 = maps2.get(myRealTime2.getCode());
            if (mRealTime2 != null) {
                Double aDouble = Double.parseDouble(myRealTime2.getPriceunit() + "");
                myRealTime2.setM_lOpen(mRealTime2.getM_lOpen() / aDouble);
                myRealTime2.setM_lNewPrice(mRealTime2.getM_lNewPrice() / aDouble);
                myRealTime2.setM_lMaxPrice(mRealTime2.getM_lMaxPrice() / aDouble);
                myRealTime2.setM_lMinPrice(mRealTime2.getM_lMinPrice() / aDouble);
                myRealTime2.setM_lBuyPrice(mRealTime2.getM_lBuyPrice());
                myRealTime2.setM_lSellPrice(mRealTime2.getM_lSellPrice());
                myRealTime2.setM_codeType(mRealTime2.getM_codeType());
                myRealTime2.setM_lTotal(mRealTime2.getM_lTotal());
                myRealTime2.setM_nSecond(mRealTime2.getM_nSecond());
            }
        }
        return myRealTime2s;
    }

    /**
     * Replaces the new price with the raw text from lastMap, such as getNewRealtime's output,
     * without dividing by the price unit. Null or empty entries are skipped.
     */
    public static List<MyRealTime2> setMyRealTime2sPrice(Map<String, String> lastMap, List<MyRealTime2> datas) {
        for (int i = 0; i < datas.size(); i++) {
            MyRealTime2 myRealTime2 = datas.get(i);
            String price = lastMap.get(myRealTime2.getCode());
            if (price != null && !"".equals(price)) {
                myRealTime2.setM_lNewPrice(Double.parseDouble(price));
            }
        }
        return datas;
    }

    /**
     * Sets preclose to the lastMap price divided by the row's price unit. When the metadata lacks
     * "priceunit", the divisor is 1000, so "3500" becomes 3.5. The row's m_codeType must already
     * be set for the right metadata to be found.
     */
    public static List<MyRealTime2> setmyRealTime2s(Context context, Map<String, String> lastMap, List<MyRealTime2> datas) {
        for (int i = 0; i < datas.size(); i++) {
            MyRealTime2 myRealTime2 = datas.get(i);
            double priceunit = getPriceunit(context, myRealTime2.getM_codeType());
            String price = lastMap.get(myRealTime2.getCode());
            if (price != null && !"".equals(price)) {
                myRealTime2.setM_lPreClose1(Double.parseDouble(price) / priceunit);
            }
        }
        return datas;
    }

    /**
     * 获取不同的价格单位
     *
     * @param context
     * @param m_codeType
     * @return
     */
    public static double getPriceunit(Context context, short m_codeType) {
        // Falls back to 1000 when the metadata has no "priceunit"; a present but non-numeric value
        // throws NumberFormatException.
        Map<String, Object> codetypeMap = M_codeTypeUtils.getM_codeTypeMap(M_codeTypeUtils.getM_codeTypeInfo(context,
                M_codeTypeUtils.codeTypeShortToString(m_codeType)));
        String priceunit = (String) codetypeMap.get("priceunit");
        double units = 1000;
        if (priceunit != null) {
            units = Double.parseDouble(priceunit);
        }
        return units;
    }


    /**
     * 将int类型转化为String类型
     *
     * @param result
     * @return
     */
    public static Map<String, String> getNewRealtime(String result) {
        // Maps each code to its raw new price as text. For a code found in both lists, the time2s
        // value overwrites the dates value.
        Map<String, String> myMap = new HashMap<>();
        Map<String, Object> map = EntityToJson.getRealMap(result);
        List<RealDate> dates = (List<RealDate>) map.get("dates");
        List<RealTime2> time2s = (List<RealTime2>) map.get("time2s");
        if (dates != null) {
            for (int i = 0; i < dates.size(); i++) {
                myMap.put(dates.get(i).getM_cCode(), dates.get(i).getM_lNewPrice() + "");
            }
        }
        if (time2s != null) {
            for (int i = 0; i < time2s.size(); i++) {
                myMap.put(time2s.get(i).getM_cCode(), time2s.get(i).getM_lNewPrice() + "");
            }
        }
        return myMap;
    }

    /**
     * 获取码表中所有信息，这里使用的是5个自选
     *
     * @param codes
     * @param context
     * @return
     */
    public static List<MyRealTime2> getMyRealRimes(List<CodeEntity> codes, Context context) {
        // Builds one row per input code, looking up metadata separately for each entry. A code
        // whose metadata has no "list" is skipped, so the result can be shorter than the input. A
        // code with a list but no matching entry is still added, with only open/close time and
        // price unit set.
        List<MyRealTime2> myRealTime2s = new ArrayList<>();
        for (int i = 0; i < codes.size(); i++) {
            MyRealTime2 myRealTime2 = new MyRealTime2();
            CodeEntity code = codes.get(i);
            Map<String, Object> codetypeMap = M_codeTypeUtils.getM_codeTypeMap(M_codeTypeUtils.getM_codeTypeInfo
                    (context, M_codeTypeUtils.codeTypeShortToString(code.getM_code_type())));

            String open_close_time = (String) codetypeMap.get("open_close_time");
            String priceunit = (String) codetypeMap.get("priceunit");
            myRealTime2.setOpen_close_time(open_close_time);
            myRealTime2.setPriceunit(priceunit);
            List<CodeEntity> codeEntities = (List<CodeEntity>) codetypeMap.get("list");
            if (codeEntities != null) {
                for (int k = 0; k < codeEntities.size(); k++) {
                    CodeEntity codeEntity = codeEntities.get(k);
                    if (code.getCode().equals(codeEntity.getCode())) {
                        myRealTime2.setCode(code.getCode());
                        myRealTime2.setName(codeEntity.getName());
                        myRealTime2.setM_lPreClose1(Double.parseDouble(codeEntity.getPreclose()));
                        break;
                    }
                }
                myRealTime2s.add(myRealTime2);
            }

        }
        return myRealTime2s;
    }

    /**
     * Performs the same conversion as getMyRealtimeMap, starting from a map that already holds the
     * "dates" and "time2s" lists.
     */
    public static Map<String, MyRealTime2> getMyRealtimeMap2(Map<String, Object> map) {
        Map<String, MyRealTime2> myMap = new HashMap<>();

        List<RealDate> dates = (List<RealDate>) map.get("dates");
        List<RealTime2> time2s = (List<RealTime2>) map.get("time2s");
        if (dates != null) {
            for (int i = 0; i < dates.size(); i++) {
                RealDate realDate = dates.get(i);
                MyRealTime2 myRealTime2 = new MyRealTime2(Double.valueOf(Double.parseDouble("" + realDate.getM_lOpen()))
                        , Double.valueOf(Double.parseDouble("" + realDate.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + realDate.getM_lMinPrice()))
                        , Double.valueOf(Double.parseDouble("" + realDate.getM_lNewPrice()))
                        , "" + realDate.getM_lTotal(), "" + realDate.getM_nSecond());

                myRealTime2.setM_lBuyPrice(Double.parseDouble("" + realDate.getM_lBuyPrice()));
                myRealTime2.setM_lSellPrice(Double.parseDouble("" + realDate.getM_lSellPrice()));
                myRealTime2.setCode(realDate.getM_cCode());
                myRealTime2.setM_codeType(realDate.getM_cCodeType());
                myRealTime2.setM_lTotal(realDate.getM_lTotal());
                myRealTime2.setM_nSecond("" + realDate.getM_nSecond());
                myMap.put(realDate.getM_cCode(), myRealTime2);
            }
        }
        if (time2s != null) {
            for (int i = 0; i < time2s.size(); i++) {
                RealTime2 realTime2 = time2s.get(i);
                MyRealTime2 myRealTime2 = new MyRealTime2(Double.valueOf(Double.parseDouble("" + realTime2.getM_lOpen()))
                        , Double.valueOf(Double.parseDouble("" + realTime2.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + realTime2.getM_lMinPrice()))
                        , Double.valueOf(Double.parseDouble("" + realTime2.getM_lNewPrice()))
                        , "" + realTime2.getM_lTotal(), "" + realTime2.getM_nSecond());
                myRealTime2.setM_lBuyPrice(Double.parseDouble("" + realTime2.getM_lBuyPrice1()));
                myRealTime2.setM_lSellPrice(Double.parseDouble("" + realTime2.getM_lSellPrice1()));
                myRealTime2.setCode(realTime2.getM_cCode());
                myRealTime2.setM_codeType(realTime2.getM_cCodeType());
                myRealTime2.setM_lTotal("" + realTime2.getM_lTotal());
                myRealTime2.setM_nSecond("" + realTime2.getM_nSecond());
                myMap.put(realTime2.getM_cCode(), myRealTime2);
            }
        }
        return myMap;
    }

}
