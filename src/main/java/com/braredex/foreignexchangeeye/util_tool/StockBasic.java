/*
 * Static helpers for market quotes. They turn parsed quote packets (RealDate, RealTime2,
 * IndicatorsEntity, StockEntity) into MyRealTime2 objects keyed by code, merge fresh quotes into
 * display lists, split packed time-share bytes and format large amounts. Code tables are JSON
 * strings kept in SharedPreferences: saveM_codeTypeInfo stores one, and getM_codeTypeInfo plus
 * getM_codeTypeMap read it back to build MyRealTime2 entries with name, previous close, price unit
 * and trading hours. Fresh quote maps from the GetMap/getMyRealtime converters are then merged
 * into those entries, by code or by position, through the sava* methods. The static vlaueString
 * field is shared by every GetMatchValues call.
 */
package com.braredex.foreignexchangeeye.util_tool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.braredex.foreignexchangeeye.entity.markentity.MyRealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AllData;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.CodeEntity;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.IndicatorsEntity;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealDate;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.StockEntity;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.TimeShare;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.ConstUtils;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.DataByteUtil;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.M_codeTypeUtils;
import com.braredex.foreignexchangeeye.tcpservice.tcp.utils.Tcp_Conn_Controller;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//股票工具类
public class StockBasic {
    /**
     * Output slot for GetMatchValues; each call overwrites it and then returns it, so its value is
     * only the result of the latest call.
     */
    private static String vlaueString;

    /**
     * 外汇首页行情数据转实体类
     */
    public static Map<String, MyRealTime2> GetMap_Waihui(List<RealDate> realDate) {
        // Builds a code-to-quote map from RealDate packets; a null list yields an empty map rather
        // than null.
        Map<String, MyRealTime2> map = new HashMap<String, MyRealTime2>();
        if (realDate != null) {
            for (int i = 0; i < realDate.size(); i++) {
                RealDate item = realDate.get(i);
                // Each numeric field is turned into a string and parsed back into a double, so any
                // numeric getter type ends up as double. Constructor argument order is open, high,
                // low, latest, then total and seconds as strings.
                MyRealTime2 entity = new MyRealTime2(Double.parseDouble("" + item.getM_lOpen()), Double.parseDouble("" + item.getM_lMaxPrice()), Double.parseDouble("" + item.getM_lMinPrice()), Double.parseDouble("" + item.getM_lNewPrice()), item.getM_lTotal() + "", item.getM_nSecond() + "");
                entity.setM_lBuyPrice(Double.parseDouble(item.getM_lBuyPrice() + ""));
                entity.setM_lSellPrice(Double.parseDouble(item.getM_lSellPrice() + ""));
                entity.setCode(item.getM_cCode());
                entity.setM_codeType(item.getM_cCodeType());
                entity.setM_lTotal(item.getM_lTotal());
                entity.setM_nSecond(item.getM_nSecond() + "");


                // Keyed by code, so when two packets share a code the later one replaces the
                // earlier.
                map.put(item.getM_cCode(), entity);
            }
        }
        return map;
    }

    /**
     * 大宗商品行情数据转实体类
     */
    public static Map<String, MyRealTime2> GetMap_Dazong(List<RealTime2> realDate) {
        // Same conversion as GetMap_Waihui but from RealTime2 packets, which carry level-one bid
        // and ask prices instead of a single buy and sell price.
        Map<String, MyRealTime2> map = new HashMap<String, MyRealTime2>();
        if (realDate != null) {

            for (int i = 0; i < realDate.size(); i++) {
                RealTime2 item = realDate.get(i);
                MyRealTime2 entity = new MyRealTime2(Double.parseDouble("" + item.getM_lOpen()), Double.parseDouble("" + item.getM_lMaxPrice()), Double.parseDouble("" + item.getM_lMinPrice()), Double.parseDouble("" + item.getM_lNewPrice()), item.getM_lTotal() + "", item.getM_nSecond() + "");
                // The first level of the order book supplies the buy and sell price shown for the
                // item.
                entity.setM_lBuyPrice(Double.parseDouble(item.getM_lBuyPrice1() + ""));
                entity.setM_lSellPrice(Double.parseDouble(item.getM_lSellPrice1() + ""));
                entity.setCode(item.getM_cCode());
                entity.setM_codeType(item.getM_cCodeType());
                entity.setM_lTotal(item.getM_lTotal() + "");
                entity.setM_nSecond(item.getM_nSecond() + "");
                map.put(item.getM_cCode(), entity);
            }
        }
        return map;
    }

    /*  H分时数据分拆处理
     * */
    public static List<TimeShare> getHTimeShares(Context context, double cClose, double priceunitFloat, String code, byte[] m_cReserved, int nLineCount, List<TimeShare> timeShares) {
        // Holds the running cumulative total for each record so that per-record volume can be
        // taken as a difference. It is local to this call, so cumulative values from an earlier
        // call are not carried over.
        List<Double> totals = new ArrayList<Double>();
        if (timeShares == null) {
            timeShares = new ArrayList<TimeShare>();
        }
        byte[] byte_value = new byte[4];//最新价
        byte[] byte_total = new byte[4];//成交額(总量)
        // Only requires one price field's worth of bytes. Each record i is read from offsets i*20
        // to i*20+8, so m_cReserved must hold at least (nLineCount-1)*20+8 bytes, otherwise
        // System.arraycopy throws IndexOutOfBoundsException.
        if (m_cReserved.length < byte_value.length) {
            return timeShares;
        }
        // Records are fixed 20-byte blocks. Only the first 8 bytes of each are read: 4 for the
        // price and 4 for the cumulative total.
        for (int i = 0; i < nLineCount; i++) {
            TimeShare entity = new TimeShare();
            //最新价
            System.arraycopy(m_cReserved, i * 20, byte_value, 0, 4);
            //能量(成交额)
            System.arraycopy(m_cReserved, i * 20 + 4, byte_total, 0, 4);


            if ("".equals(byte_value) || "".equals(byte_total)) {
                break;
            }
            // The raw integer price is scaled by the price unit. For example, a raw 1234567 with
            // priceunitFloat 1000 gives 1234.567.
            double value = DataByteUtil.byteToInt(byte_value) / priceunitFloat;
            // Rounds to three decimals by formatting and reparsing, so later zero checks compare
            // against the rounded value.
            value = Double.parseDouble(DoubleUtil.getDoubleToStringThree(value));// 最新 格式化成3位小数

            if (i == 0) {
                if (value == 0) {
                    // A missing first price falls back to the previous close. cClose is in raw
                    // units, so it gets the same price-unit division as the packet prices.
                    value = cClose / priceunitFloat;
                }
            }

            // A zero price after the first record repeats the last price in the output list.
            // Because timeShares may arrive with earlier entries, that last entry can come from a
            // previous call.
            if (i > 0 && value == 0) {
                value = timeShares.get(timeShares.size() - 1).getM_lNewPrice();
            }
            // The cumulative amount is divided by 100 before it is stored in totals.
            double totall = DataByteUtil.byteToInt(byte_total) / 100;
            if (i == 0) {
                totals.add(totall);
            } else {
                // A zero cumulative total repeats the previous cumulative value, so that record's
                // volume comes out as 0 instead of a large negative jump.
                if (totall == 0) {
                    totals.add(totals.get(i - 1));
                } else {
                    totals.add(totall);
                }
            }
            if (i == 0) {
                entity.setM_lNewPrice(value);
                entity.setM_lTotal(totals.get(i));
                timeShares.add(entity);
            } else {
                entity.setM_lNewPrice(value);
                // Per-record volume is the difference of cumulative totals. For example,
                // cumulative values 4800 and then 5000 give 200 for the second record.
                entity.setM_lTotal(totals.get(i) - totals.get(i - 1));
                timeShares.add(entity);
            }

        }
        return timeShares;
    }

    /**
     * Reads the first-run flag from the Index_Code_zhishu preferences. It reports true until
     * setIsFrist has written false.
     */
    public static boolean getIsFrist(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Index_Code_zhishu", Context.MODE_PRIVATE);
        boolean IsFrist = sharedPreferences.getBoolean("IsFrist_zhishu", true);
        return IsFrist;
    }

    /**
     * Stores the index code string under index_code_zhishu. commit writes synchronously on the
     * calling thread.
     */
    public static void setIndexCode(Context context, String index_code) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Index_Code_zhishu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("index_code_zhishu", index_code);
        editor.commit();
    }

    /**
     * Wraps the entities as a fastjson array under the list_zhishu key. jsonToCodeEntity reads
     * that key with getString and parses it with fastjson, so the two methods form a round trip.
     */
    public static String codeEntityToJson(List<CodeEntity> list) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            jsonArray.add(JSON.toJSON(list.get(i)));
        }
        try {
            // org.json's put declares JSONException; when it is thrown the method prints the trace
            // and returns null instead of a string.
            jsonObject.put("list_zhishu", jsonArray);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setIsFrist(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("Index_Code_zhishu", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("IsFrist_zhishu", false);
        editor.commit();
    }

    /**
     * Reverses codeEntityToJson. Null or empty input, a missing list_zhishu key, or any parse
     * exception all leave the initial empty list as the result.
     */
    public static List<CodeEntity> jsonToCodeEntity(String args) {
        List<CodeEntity> jsonEntity = new ArrayList<CodeEntity>();
        if (args != null && !"".equals(args)) {
            try {
                JSONObject object = new JSONObject(args);
                String list_zhishu = object.getString("list_zhishu");
                // Replaces the empty list with the parsed one only when parsing succeeds, because
                // this is the last statement in the try block.
                jsonEntity = JSON.parseArray(list_zhishu, CodeEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonEntity;
        } else {
            return jsonEntity;
        }

    }

    //由要发送的商品代码获得对应的MyRealTime2列表，未知的市场类型跳过
    public static ArrayList<MyRealTime2> getMyRealRimes(List<CodeEntity> M_notificationResult, Context context) {
        // Builds one skeleton entry per requested code, with name, previous close, price unit and
        // trading hours taken from the matching code table. Quote prices are filled in later by
        // savaMyRealtime.
        ArrayList<MyRealTime2> myRealTimes = new ArrayList<>();
        for (int i = 0; i < M_notificationResult.size(); i++) {
            MyRealTime2 myRealTime = new MyRealTime2();
            CodeEntity codeEntity = M_notificationResult.get(i);
            // The code type selects the code table. The first group of cases reads this class's
            // own tables, whose map keys carry the _zhishu suffix. The second group reads
            // M_codeTypeUtils tables with plain keys. Any other type falls through the switch and
            // adds nothing.
            switch (codeEntity.getM_code_type()) {
                //使用指数代码表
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
                case 20896: {
                    // getM_codeTypeInfo returns "" for an unsaved type. That makes
                    // getM_codeTypeMap return a map holding only an empty list_zhishu, so
                    // open_close_time and priceunit become null.
                    final String m_codeTypeInfo = getM_codeTypeInfo(context, M_codeTypeUtils.codeTypeShortToString(codeEntity.getM_code_type()));
                    final Map<String, Object> m_codeTypeMap = getM_codeTypeMap(m_codeTypeInfo);
                    myRealTime.setOpen_close_time((String) m_codeTypeMap.get("open_close_time_zhishu"));
                    myRealTime.setPriceunit((String) m_codeTypeMap.get("priceunit_zhishu"));
                    List<CodeEntity> json_list = (List<CodeEntity>) m_codeTypeMap.get("list_zhishu");
                    // An entry is appended whenever the table list exists, even if no code
                    // matched. In that case the entry carries only price unit and hours, with no
                    // code or name.
                    if (json_list != null) {
                        for (int j = 0; j < json_list.size(); j++) {
                            CodeEntity entity = json_list.get(j);
                            if (codeEntity.getCode().equals(entity.getCode())) {
                                myRealTime.setCode(codeEntity.getCode());
                                myRealTime.setName(entity.getName());
                                myRealTime.setM_codeType(codeEntity.getM_code_type());
                                // The previous close is stored as text in the code table. A null
                                // or non-numeric value throws NumberFormatException and aborts the
                                // whole loop.
                                myRealTime.setM_lPreClose1(Double.parseDouble(entity.getPreclose()));
                                break;
                            }
                        }
                        myRealTimes.add(myRealTime);
                    }
                }
                break;
                //使用普通代码表
                case -32512:
                case -32256:
                case -32000:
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
                case 23296: {
                    final String m_codeTypeInfo = M_codeTypeUtils.getM_codeTypeInfo(context, M_codeTypeUtils.codeTypeShortToString(codeEntity.getM_code_type()));
                    final Map<String, Object> m_codeTypeMap = M_codeTypeUtils.getM_codeTypeMap(m_codeTypeInfo);
                    myRealTime.setOpen_close_time((String) m_codeTypeMap.get("open_close_time"));
                    myRealTime.setPriceunit((String) m_codeTypeMap.get("priceunit"));
                    List<CodeEntity> json_list = (List<CodeEntity>) m_codeTypeMap.get("list");
                    if (json_list != null) {
                        for (int j = 0; j < json_list.size(); j++) {
                            CodeEntity entity = json_list.get(j);
                            if (codeEntity.getCode().equals(entity.getCode())) {
                                myRealTime.setCode(codeEntity.getCode());
                                myRealTime.setM_codeType(codeEntity.getM_code_type());
                                myRealTime.setName(entity.getName());
                                myRealTime.setM_lPreClose1(Double.parseDouble(entity.getPreclose()));
                                break;
                            }
                        }
                        // As in the first group, the entry is added whenever the list is non-null,
                        // whether or not a code matched.
                        myRealTimes.add(myRealTime);
                    }
                }
                break;

            }
        }
        return myRealTimes;
    }

    //由要发送的商品代码获得指数相关的MyRealTime2列表
    public static List<MyRealTime2> getIndexRealRimes(List<CodeEntity> M_notificationResult, Context context) {
        // Like getMyRealRimes, but only code types 4353 and 4608 produce entries, both from this
        // class's own code tables. Entries for all other types are skipped.
        List<MyRealTime2> myRealTimes = new ArrayList<>();
        for (int i = 0; i < M_notificationResult.size(); i++) {
            MyRealTime2 myRealTime = new MyRealTime2();
            CodeEntity codeEntity = M_notificationResult.get(i);
            // The switch has no break, but the shared block is its last statement, so nothing
            // falls through.
            switch (codeEntity.getM_code_type()) {
                case 4353:
                case 4608: {
                    final String m_codeTypeInfo = getM_codeTypeInfo(context, M_codeTypeUtils.codeTypeShortToString(codeEntity.getM_code_type()));
                    final Map<String, Object> m_codeTypeMap = getM_codeTypeMap(m_codeTypeInfo);
                    myRealTime.setOpen_close_time((String) m_codeTypeMap.get("open_close_time_zhishu"));
                    myRealTime.setPriceunit((String) m_codeTypeMap.get("priceunit_zhishu"));
                    List<CodeEntity> json_list = (List<CodeEntity>) m_codeTypeMap.get("list_zhishu");
                    if (json_list != null) {
                        for (int j = 0; j < json_list.size(); j++) {
                            CodeEntity entity = json_list.get(j);
                            if (codeEntity.getCode().equals(entity.getCode())) {
                                myRealTime.setCode(codeEntity.getCode());
                                myRealTime.setName(entity.getName());
                                myRealTime.setM_codeType(codeEntity.getM_code_type());
                                myRealTime.setM_lPreClose1(Double.parseDouble(entity.getPreclose()));
                                break;
                            }
                        }
                        myRealTimes.add(myRealTime);
                    }
                }
            }
        }
        return myRealTimes;
    }

    //由商品代码获得其指数相关的MyRealTime2
    public static MyRealTime2 getMyRealRimes(CodeEntity codeEntity, Context context) {
        // Builds a single entry from this class's own code table for the entity's code type.
        // Unlike the list versions it never sets m_codeType, and it always returns an object, even
        // when no code matches.
        MyRealTime2 myRealTime = new MyRealTime2();
        final String m_codeTypeInfo = getM_codeTypeInfo(context, M_codeTypeUtils.codeTypeShortToString(codeEntity.getM_code_type()));
        final Map<String, Object> m_codeTypeMap = getM_codeTypeMap(m_codeTypeInfo);
        myRealTime.setOpen_close_time((String) m_codeTypeMap.get("open_close_time_zhishu"));
        myRealTime.setPriceunit((String) m_codeTypeMap.get("priceunit_zhishu"));
        List<CodeEntity> json_list = (List<CodeEntity>) m_codeTypeMap.get("list_zhishu");
        if (json_list != null) {
            for (int j = 0; j < json_list.size(); j++) {
                CodeEntity entity = json_list.get(j);
                if (codeEntity.getCode().equals(entity.getCode())) {
                    myRealTime.setCode(codeEntity.getCode());
                    myRealTime.setName(entity.getName());
                    myRealTime.setM_lPreClose1(Double.parseDouble(entity.getPreclose()));
                    // Returns at the first match, so if the table holds duplicate codes the
                    // earliest one wins.
                    return myRealTime;
                }
            }
            return myRealTime;
        } else {
            return myRealTime;
        }

    }

    /**
     * 存File
     */
    public static void saveM_codeTypeInfo(Context context, String m_codeType, String m_codeTypeInfo) {
        // Stores a raw code-table JSON string under its code-type key in the M_CodeTypeInfo_zhishu
        // preferences; a later save for the same key replaces it.
        SharedPreferences sharedPreferences = context.getSharedPreferences("M_CodeTypeInfo_zhishu", Context.MODE_PRIVATE);
        //创建编辑器
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //存储内容
        editor.putString(m_codeType, m_codeTypeInfo);
        //提交修改的内容
        //apply无返回值，异步方式提交，
        //commit的返回值为true或false，同步方式提交
        editor.commit();
    }

    /*
     * 取File
     * */
    public static String getM_codeTypeInfo(Context context, String m_codeType) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("M_CodeTypeInfo_zhishu", Context.MODE_PRIVATE);
        // Yields "" when nothing has been saved for this code type, never null.
        String m_codeTypeInfo = sharedPreferences.getString(m_codeType, "");
        return m_codeTypeInfo;
    }

    /**
     * Parses a code-table JSON into a map, renaming priceunit, open_close_time and list with a
     * _zhishu suffix so callers read uniform keys. Null input returns null.
     */
    public static Map<String, Object> getM_codeTypeMap(final String m_codeTypeInfo) {
        if (m_codeTypeInfo != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            try {
                // Fields are read in order. If one is missing, getString throws and the entries
                // already put stay in the map, while list_zhishu is set to an empty list. For
                // example, input "" gives a map holding only an empty list_zhishu.
                JSONObject object = new JSONObject(m_codeTypeInfo);
                map.put("date", object.getString("date"));                                  //代码表的日期
                map.put("priceunit_zhishu", object.getString("priceunit"));                       //代码表价格单位
                map.put("open_close_time_zhishu", object.getString("open_close_time"));           //市场开收盘时间
                String list_zhishu = object.getString("list");
                List<CodeEntity> list = new ArrayList<CodeEntity>();
                //解析
                list = JSON.parseArray(list_zhishu, CodeEntity.class);
                // A malformed list string makes fastjson throw its own exception type, which is
                // not org.json's JSONException. It escapes the catch below and reaches the caller.
                map.put("list_zhishu", list);
            } catch (JSONException e) {
                e.printStackTrace();
                // Guarantees list_zhishu is present and non-null after a parse failure, so callers
                // can iterate it without a null check.
                map.put("list_zhishu", new ArrayList());
            }
            return map;
        } else {
            return null;
        }
    }

    /**
     * 金额单位转换
     */
    public static String GetMatchValues(String vlaueString) {
        // Non-numeric text, including null (which concatenates to "null"), throws
        // NumberFormatException here.
        double value = Double.parseDouble("" + vlaueString);
        // Values from 10,000 up to just under 100,000,000 are shown in 万 with two decimals. For
        // example, "123456" becomes 12.35万.
        if (value >= 10000 && value < 100000000) { // 如果大于 1W
            DecimalFormat df = new DecimalFormat();
            String style = "#0.00";
            df.applyPattern(style);// 将格式应用于格式化器
            double s = value / 10000;
            StockBasic.vlaueString = df.format(s) + "万";
        } else if (value >= 100000000) { // 如果大于1E
            // s is the amount in 亿. Beyond 10,000 亿 the display switches to 万亿.
            double s = value / 100000000;
            if (s > 10000) {
                DecimalFormat df = new DecimalFormat();
                String style = "#0.00";
                df.applyPattern(style);// 将格式应用于格式化器
                s = value / 100000000;
                // Divides the 亿 figure by 10,000 again. For example, 3,000,000,000,000 gives s =
                // 30000 and the output 3.00万亿. Exactly 1e12 gives s = 10000, which is not greater
                // than 10000, so it shows as 10000.00亿.
                StockBasic.vlaueString = df.format(s / 10000) + "万亿";
            } else {
                DecimalFormat df = new DecimalFormat();
                String style = "#0.00";
                df.applyPattern(style);// 将格式应用于格式化器
                s = value / 100000000;
                // For example, "250000000" gives s = 2.5 and the output 2.50亿.
                StockBasic.vlaueString = df.format(s) + "亿";
            }

        } else {
            // Values below 10,000, negatives included, come back as the original text with no
            // formatting.
            StockBasic.vlaueString = vlaueString;
        }
        return StockBasic.vlaueString;
    }

    /**
     * 判断是否长按事件
     * 根据壓著的時間
     */

    static boolean isLongPressed(float lastX, float lastY, float thisX,
                                 float thisY, long lastDownTime, long thisEventTime,
                                 long longPressTime) {
        // A press counts as long only if the pointer stayed within 10 units on each axis and the
        // hold time reached longPressTime. For example, a 5-unit drift held 600 ms against a 500
        // ms threshold returns true.
        float offsetX = Math.abs(thisX - lastX);
        float offsetY = Math.abs(thisY - lastY);
        long intervalTime = thisEventTime - lastDownTime;
        // All three conditions must hold. Moving 11 units on either axis rejects the press no
        // matter how long it was held.
        if (offsetX <= 10 && offsetY <= 10 && intervalTime >= longPressTime) {
            return true;
        }
        return false;

    }

    /**
     * 实时行情数据按商品代码转实体类
     */
    public static Map<String, MyRealTime2> getMyRealtime2Map(List<RealTime2> list) {
        // Converts RealTime2 packets the same way as GetMap_Dazong, and also carries the hand
        // value across; savaMyRealtime consumes the resulting map.
        Map<String, MyRealTime2> map = new HashMap<String, MyRealTime2>();
        if (list != null) {

            for (int i = 0; i < list.size(); i++) {
                RealTime2 item = list.get(i);
                MyRealTime2 entity = new MyRealTime2(Double.parseDouble("" + item.getM_lOpen()), Double.parseDouble("" + item.getM_lMaxPrice()), Double.parseDouble("" + item.getM_lMinPrice()), Double.parseDouble("" + item.getM_lNewPrice()), item.getM_lTotal() + "", item.getM_nSecond() + "");
                entity.setM_lBuyPrice(Double.parseDouble(item.getM_lBuyPrice1() + ""));
                entity.setM_lSellPrice(Double.parseDouble(item.getM_lSellPrice1() + ""));
                entity.setCode(item.getM_cCode());
                entity.setM_codeType(item.getM_cCodeType());
                entity.setM_lTotal(item.getM_lTotal() + "");
                entity.setM_nSecond(item.getM_nSecond() + "");
                entity.setM_nHand(item.getM_nHand());
                map.put(item.getM_cCode(), entity);
            }
        }
        return map;
    }

    /**
     * 根据商品代码更新实时数据，有价格单位时价格除以1000000
     */
    public static ArrayList<MyRealTime2> savaMyRealtime(ArrayList<MyRealTime2> myRealTimes, Map<String, MyRealTime2> listMap) {
        // Updates entries in place, matched by code, and returns the same list instance. Entries
        // with no quote in listMap, or with an empty price unit, keep their old values.
        for (int i = 0; i < myRealTimes.size(); i++) {
            MyRealTime2 MyRealTime = myRealTimes.get(i);
            MyRealTime2 listMapItem = listMap.get(MyRealTime.getCode());
            // The price unit only gates the update. Prices are divided by the fixed 1000000, not
            // by the unit value, so a raw 6543210000 becomes 6543.21.
            if (listMapItem != null && !TextUtils.isEmpty(MyRealTime.getPriceunit())) {
                MyRealTime.setM_lOpen(listMapItem.getM_lOpen() / 1000000);//开盘
                MyRealTime.setM_lNewPrice(listMapItem.getM_lNewPrice() / 1000000);//最新
                MyRealTime.setM_lMaxPrice(listMapItem.getM_lMaxPrice() / 1000000);//最高
                MyRealTime.setM_lMinPrice(listMapItem.getM_lMinPrice() / 1000000);//最低
                MyRealTime.setM_codeType(listMapItem.getM_codeType());
                MyRealTime.setM_lTotal(listMapItem.getM_lTotal());
                MyRealTime.setM_nSecond(listMapItem.getM_nSecond());
                MyRealTime.setM_fAvgPrice(listMapItem.getM_fAvgPrice());
                // Bid and ask are copied without the 1000000 scaling applied to open, latest, high
                // and low.
                MyRealTime.setM_lBuyPrice(listMapItem.getM_lBuyPrice());
                MyRealTime.setM_lSellPrice(listMapItem.getM_lSellPrice());

                MyRealTime.setM_nHand(listMapItem.getM_nHand());
            }
        }
        return myRealTimes;
    }

    public static Map<String, MyRealTime2> getMyRealtime2MapWai(List<RealDate> list) {
        // Same as GetMap_Waihui but without buy and sell prices, so those fields keep whatever
        // default MyRealTime2 gives them.
        Map<String, MyRealTime2> map = new HashMap<String, MyRealTime2>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                RealDate item = list.get(i);
                MyRealTime2 entity = new MyRealTime2(Double.parseDouble("" + item.getM_lOpen()), Double.parseDouble("" + item.getM_lMaxPrice()), Double.parseDouble("" + item.getM_lMinPrice()), Double.parseDouble("" + item.getM_lNewPrice()), item.getM_lTotal() + "", item.getM_nSecond() + "");
                entity.setCode(item.getM_cCode());
                entity.setM_codeType(item.getM_cCodeType());
                entity.setM_lTotal(item.getM_lTotal() + "");
                entity.setM_nSecond(item.getM_nSecond() + "");
                map.put(item.getM_cCode(), entity);
            }
        }
        return map;
    }
    public static Map<String, MyRealTime2> getMyRealtimeMap(List<IndicatorsEntity> list) {
        // Converts index packets into a code-keyed map, including average price and hand; later
        // duplicates overwrite earlier ones.
        Map<String, MyRealTime2> map = new HashMap<String, MyRealTime2>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                IndicatorsEntity item = list.get(i);
                MyRealTime2 entity = new MyRealTime2(Double.parseDouble("" + item.getM_lOpen()), Double.parseDouble("" + item.getM_lMaxPrice()), Double.parseDouble("" + item.getM_lMinPrice()), Double.parseDouble("" + item.getM_lNewPrice()), item.getM_lTotal() + "", item.getM_nSecond() + "");
                entity.setCode(item.getM_cCode());
                entity.setM_codeType(item.getM_cCodeType());
                entity.setM_lTotal(item.getM_lTotal() + "");
                entity.setM_nSecond(item.getM_nSecond() + "");
                entity.setM_fAvgPrice(item.getM_fAvgPrice());

                entity.setM_nHand(item.getM_nHand());
                map.put(item.getM_cCode(), entity);
            }
        }
        return map;
    }

    public static Map<String, MyRealTime2> getStockRealtimeMap(List<StockEntity> list) {
        // Converts stock packets into a code-keyed map with average price and hand, but without
        // the order-book levels that GetMap_Gupiao fills.
        Map<String, MyRealTime2> map = new HashMap<String, MyRealTime2>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                StockEntity item = list.get(i);
                MyRealTime2 entity = new MyRealTime2(Double.parseDouble("" + item.getM_lOpen()), Double.parseDouble("" + item.getM_lMaxPrice()), Double.parseDouble("" + item.getM_lMinPrice()), Double.parseDouble("" + item.getM_lNewPrice()), item.getM_lTotal() + "", item.getM_nSecond() + "");
                entity.setCode(item.getM_cCode());
                entity.setM_codeType(item.getM_cCodeType());
                entity.setM_lTotal(item.getM_lTotal() + "");
                entity.setM_nSecond(item.getM_nSecond() + "");

                entity.setM_nHand(item.getM_nHand());

                entity.setM_fAvgPrice(item.getM_fAvgPrice());
                map.put(item.getM_cCode(), entity);
            }
        }
        return map;
    }


    /**
     * 按商品代码建立索引
     */
    public static Map<String, MyRealTime2> getStockCodesMap(List<MyRealTime2> list) {
        // Indexes existing entries by code. An entry with a null code is stored under the null
        // key, and duplicate codes keep the last one.
        Map<String, MyRealTime2> map = new HashMap<String, MyRealTime2>();
        if (list != null) {

            for (int i = 0; i < list.size(); i++) {
                MyRealTime2 item = list.get(i);
                map.put(item.getCode(), item);
            }
        }
        return map;
    }


    public static ArrayList<MyRealTime2> savaMyStockCodes(ArrayList<MyRealTime2> myRealTimes, Map<String, MyRealTime2> listMap) {
        // Merges by code like savaMyRealtime, but copies prices unscaled and does not touch bid,
        // ask or hand.
        for (int i = 0; i < myRealTimes.size(); i++) {
            MyRealTime2 MyRealTime = myRealTimes.get(i);
            MyRealTime2 listMapItem = listMap.get(MyRealTime.getCode());
            if (listMapItem != null) {

                MyRealTime.setM_lOpen(listMapItem.getM_lOpen());//开盘
                MyRealTime.setM_lNewPrice(listMapItem.getM_lNewPrice());//最新
                MyRealTime.setM_lMaxPrice(listMapItem.getM_lMaxPrice());//最高
                MyRealTime.setM_lMinPrice(listMapItem.getM_lMinPrice());//最低
                MyRealTime.setM_codeType(listMapItem.getM_codeType());
                MyRealTime.setM_lTotal(listMapItem.getM_lTotal());
                MyRealTime.setM_nSecond(listMapItem.getM_nSecond());
                MyRealTime.setM_fAvgPrice(listMapItem.getM_fAvgPrice());
            }
        }
        return myRealTimes;
    }

    public static List<MyRealTime2> getStock2MyRealTime(List<AllData> allDatas, Context context, String m_codeType) {
        Log.i("test", "234==1" + System.currentTimeMillis());
        // Builds skeleton entries for every AllData row, all sharing the price unit stored for
        // m_codeType. With no stored table, new JSONObject("") throws and an empty list is
        // returned.
        String m_codeTypeInfo = StockBasic.getM_codeTypeInfo(context, m_codeType);
        Log.i("test", "234==2" + System.currentTimeMillis());
        Log.i("test", "234==" + m_codeTypeInfo);
        List<MyRealTime2> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(m_codeTypeInfo);
            // The cast requires priceunit to be stored as a JSON string; a numeric value throws
            // ClassCastException, which the catch below does not handle.
            String priceunit = (String) jsonObject.get("priceunit");
            for (int i = 0; i < allDatas.size(); i++) {
                MyRealTime2 myRealTime2 = new MyRealTime2();
                myRealTime2.setCode(allDatas.get(i).getStock_code());
                myRealTime2.setM_codeType(allDatas.get(i).getStock_codetype());
                // A non-numeric previous close throws NumberFormatException, which is not caught
                // here and aborts the call.
                myRealTime2.setM_lPreClose1(Double.valueOf(allDatas.get(i).getPreclose()));
                myRealTime2.setPriceunit(priceunit);
                myRealTime2.setName(allDatas.get(i).getStock_name());
                list.add(myRealTime2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<MyRealTime2> getStock2MyRealTime(List<AllData> allDatas, Context context, String m_codeType, int pageNo, int PAGE_SIZE) {
        String m_codeTypeInfo = StockBasic.getM_codeTypeInfo(context, m_codeType);
        Log.i("test", "234==" + m_codeTypeInfo);
        List<MyRealTime2> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(m_codeTypeInfo);
            String priceunit = (String) jsonObject.get("priceunit");
            // Starts at PAGE_SIZE * pageNo but runs to the end of allDatas, not just one page. For
            // example, pageNo 2 with PAGE_SIZE 20 converts rows 40 through the last.
            for (int i = PAGE_SIZE * pageNo; i < allDatas.size(); i++) {
                MyRealTime2 myRealTime2 = new MyRealTime2();
                myRealTime2.setCode(allDatas.get(i).getStock_code());
                myRealTime2.setM_codeType(allDatas.get(i).getStock_codetype());
                myRealTime2.setM_lPreClose1(Double.valueOf(allDatas.get(i).getPreclose()));
                myRealTime2.setPriceunit(priceunit);
                myRealTime2.setName(allDatas.get(i).getStock_name());
                list.add(myRealTime2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<MyRealTime2> getStockRealtimeMap2(List<StockEntity> list) {
        // Unlike getStockRealtimeMap, returns a list in input order. savaStockMyRealtime relies on
        // that order because it matches entries by index.
        List<MyRealTime2> entitys = new ArrayList<MyRealTime2>();
        if (list != null) {

            for (int i = 0; i < list.size(); i++) {
                StockEntity item = list.get(i);
                MyRealTime2 entity = new MyRealTime2(Double.parseDouble("" + item.getM_lOpen()), Double.parseDouble("" + item.getM_lMaxPrice()), Double.parseDouble("" + item.getM_lMinPrice()), Double.parseDouble("" + item.getM_lNewPrice()), item.getM_lTotal() + "", item.getM_nSecond() + "");
                entity.setCode(item.getM_cCode());
                entity.setM_codeType(item.getM_cCodeType());
                entity.setM_lTotal(item.getM_lTotal() + "");
                entity.setM_nSecond(item.getM_nSecond() + "");
                entity.setM_fAvgPrice(item.getM_fAvgPrice());
                entitys.add(entity);
            }
        }
        return entitys;
    }

    public static ArrayList<MyRealTime2> savaStockMyRealtime(ArrayList<MyRealTime2> MyRealTimes, List<MyRealTime2> RealTimes) {
        // Merges by position, not by code. RealTimes must have at least as many elements as
        // MyRealTimes, otherwise get(i) throws IndexOutOfBoundsException.
        for (int i = 0; i < MyRealTimes.size(); i++) {
            MyRealTime2 MyRealTime = MyRealTimes.get(i);
            MyRealTime2 RealTime = RealTimes.get(i);
            if (RealTime != null) {
                // The stored price unit is the divisor. For example, priceunit "1000" turns a
                // latest price of 12340 into 12.34. An empty or null unit throws
                // NumberFormatException.
                Double b2 = Double.parseDouble("" + MyRealTime.getPriceunit());

                MyRealTime.setM_lOpen(RealTime.getM_lOpen() / b2);//开盘
                MyRealTime.setM_lNewPrice(RealTime.getM_lNewPrice() / b2);//最新
                MyRealTime.setM_lMaxPrice(RealTime.getM_lMaxPrice() / b2);//最高
                MyRealTime.setM_lMinPrice(RealTime.getM_lMinPrice() / b2);//最低
                MyRealTime.setM_codeType(RealTime.getM_codeType());
                MyRealTime.setM_lTotal(RealTime.getM_lTotal());
                MyRealTime.setM_fAvgPrice(RealTime.getM_fAvgPrice());
                MyRealTime.setM_lBuyPrice(RealTime.getM_lBuyPrice());
                MyRealTime.setM_lSellPrice(RealTime.getM_lSellPrice());

            }
        }
        return MyRealTimes;
    }

    public static List<MyRealTime2> savaStockMyRealtime(List<MyRealTime2> MyRealTimes, List<MyRealTime2> RealTimes, int pageNo, int PAGE_SIZE) {
        // Writes one page of quotes back into the full list. RealTimes index i lands at
        // MyRealTimes index pageNo * PAGE_SIZE + i; for example, page 1 with size 20 maps i = 3 to
        // 23.
        for (int i = 0; i < RealTimes.size(); i++) {
            // MyRealTimes must extend past pageNo * PAGE_SIZE + RealTimes.size() - 1, otherwise
            // this get throws IndexOutOfBoundsException.
            MyRealTime2 MyRealTime = MyRealTimes.get(pageNo * PAGE_SIZE + i);

            MyRealTime2 RealTime = RealTimes.get(i);
            if (RealTime != null) {
                // Same division by the stored unit as the unpaged version. This variant also
                // copies the seconds value.
                Double b2 = Double.parseDouble("" + MyRealTime.getPriceunit());
                MyRealTime.setM_lOpen(RealTime.getM_lOpen() / b2);//开盘
                MyRealTime.setM_lNewPrice(RealTime.getM_lNewPrice() / b2);//最新
                MyRealTime.setM_lMaxPrice(RealTime.getM_lMaxPrice() / b2);//最高
                MyRealTime.setM_lMinPrice(RealTime.getM_lMinPrice() / b2);//最低
                MyRealTime.setM_codeType(RealTime.getM_codeType());
                MyRealTime.setM_lTotal(RealTime.getM_lTotal());
                MyRealTime.setM_nSecond(RealTime.getM_nSecond());
                MyRealTime.setM_fAvgPrice(RealTime.getM_fAvgPrice());
                MyRealTime.setM_lBuyPrice(RealTime.getM_lBuyPrice());
                MyRealTime.setM_lSellPrice(RealTime.getM_lSellPrice());
            }
        }
        return MyRealTimes;
    }


    public static Map<String, MyRealTime2> GetMap_Zhishu(List<IndicatorsEntity> indicatorsEntities) {
        // Converts index packets into a code-keyed map and adds market-breadth fields: rising and
        // falling counts, total stock and order counts.
        Map<String, MyRealTime2> map = new HashMap<String, MyRealTime2>();
        if (indicatorsEntities != null) {
            for (int i = 0; i < indicatorsEntities.size(); i++) {
                IndicatorsEntity item = indicatorsEntities.get(i);
                MyRealTime2 entitys = new MyRealTime2(Double.parseDouble("" + item.getM_lOpen()), Double.parseDouble("" + item.getM_lMaxPrice()), Double.parseDouble("" + item.getM_lMinPrice()), Double.parseDouble("" + item.getM_lNewPrice()), item.getM_lTotal() + "", item.getM_nSecond() + "");
                entitys.setCode(item.getM_cCode());
                entitys.setM_codeType(item.getM_cCodeType());
                entitys.setM_lTotal(item.getM_lTotal() + "");
                entitys.setM_nSecond(item.getM_nSecond() + "");
                entitys.setM_fAvgPrice(item.getM_fAvgPrice());

                // The breadth fields are copied raw, with no price-unit scaling.
                entitys.setM_nRiseCount(item.getM_nRiseCount());//上涨股票家数
                entitys.setM_nFallCount(item.getM_nFallCount());//下跌股票家数
                entitys.setM_nTotalStock1(item.getM_nTotalStock1());//成交总数
                entitys.setM_lBuyCount(item.getM_lBuyCount());//委比买
                entitys.setM_lSellCount(item.getM_lSellCount());//委比卖
                map.put(item.getM_cCode(), entitys);
            }
        }
        return map;
    }
    public static Map<String, MyRealTime2> GetMap_Gupiao(List<StockEntity> entitys){
        // Converts stock packets into a code-keyed map carrying the five bid and five ask levels,
        // outer and inner volume and trade time, all copied unscaled.
        Map<String, MyRealTime2> map = new HashMap<String, MyRealTime2>();
        if (entitys != null) {
            for (int i = 0; i < entitys.size(); i++) {
                StockEntity item = entitys.get(i);
                MyRealTime2 myRealTime;
                myRealTime = new MyRealTime2(Double.parseDouble("" + item.getM_lOpen()),
                        Double.parseDouble("" + item.getM_lMaxPrice()),
                        Double.parseDouble("" + item.getM_lMinPrice()),
                        Double.parseDouble("" + item.getM_lNewPrice()), item.getM_lTotal() + "", item.getM_nSecond() + "");
                myRealTime.setCode(item.getM_cCode());
                myRealTime.setM_codeType(item.getM_cCodeType());
                myRealTime.setM_lTotal(item.getM_lTotal() + "");
                myRealTime.setM_nSecond(item.getM_nSecond() + "");
                myRealTime.setM_fAvgPrice(item.getM_fAvgPrice());

                myRealTime.setM_nTime(item.getM_nTime());//交易时间
                myRealTime.setM_lBuyCount1(item.getM_lBuyCount1());//买入1量
                myRealTime.setM_lBuyCount2(item.getM_lBuyCount2());//买入2量
                myRealTime.setM_lBuyCount3(item.getM_lBuyCount3());//买入3量
                myRealTime.setM_lBuyCount4(item.getM_lBuyCount4());//买入4量
                myRealTime.setM_lBuyCount5(item.getM_lBuyCount5());//买入5量
                myRealTime.setM_lBuyPrice1(item.getM_lBuyPrice1());//买入1价
                myRealTime.setM_lBuyPrice2(item.getM_lBuyPrice2());//买入2
                myRealTime.setM_lBuyPrice3(item.getM_lBuyPrice3());//买入3
                myRealTime.setM_lBuyPrice4(item.getM_lBuyPrice4());//买入4
                myRealTime.setM_lBuyPrice5(item.getM_lBuyPrice5());//买入5
                myRealTime.setM_lSellCount1(item.getM_lSellCount1());//卖出
                myRealTime.setM_lSellCount2(item.getM_lSellCount2());
                myRealTime.setM_lSellCount3(item.getM_lSellCount3());
                myRealTime.setM_lSellCount4(item.getM_lSellCount4());
                myRealTime.setM_lSellCount5(item.getM_lSellCount5());
                myRealTime.setM_lSellPrice1(item.getM_lSellPrice1());//卖出1价
                myRealTime.setM_lSellPrice2(item.getM_lSellPrice2());
                myRealTime.setM_lSellPrice3(item.getM_lSellPrice3());
                myRealTime.setM_lSellPrice4(item.getM_lSellPrice4());
                myRealTime.setM_lSellPrice5(item.getM_lSellPrice5());
                myRealTime.setM_lOutside(item.getM_lOutside());//外盘
                myRealTime.setM_lInside(item.getM_lInside());//内盘
                myRealTime.setM_nHand(item.getM_nHand());
                map.put(item.getM_cCode(), myRealTime);
            }
        }
        return map;
    }

    public static void GetWuriFirstData(String code, short code_type, int piologID, LocalBroadcastManager manager) {
        // Queues a request for the service by local broadcast. A null code returns before anything
        // is sent, and the Intent built above is then discarded.
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra("type", 1);
        if (code == null) { //商品为null  没法获取实时相关数据
            return;
        }
        // The request bytes come from Tcp_Conn_Controller using the protocol ID, code type and
        // code, and the receiver finds them under the bytes_package extra.
        final byte[] pack = Tcp_Conn_Controller.CompAskDataPackage(piologID, code_type, code);
        intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra("bytes_package", pack);
        // LocalBroadcastManager delivers only inside this app process, to receivers registered for
        // BORDCAST_SERVICE_ACTION.
        manager.sendBroadcast(intent);
    }

    /**
     * 五档行情获取
     */
    public static void GetFourData(String code, short code_type, int piologID, LocalBroadcastManager manager) {
        // Builds and sends the same kind of request as GetWuriFirstData. Only piologID
        // distinguishes the data asked for.
        Intent intent = new Intent(ConstUtils.BORDCAST_SERVICE_ACTION);
        intent.putExtra("type", 1);
        if (code == null) { //商品为null  没法获取实时相关数据
            return;
        }
        final byte[] pack = Tcp_Conn_Controller.CompAskDataPackage(piologID, code_type, code);
        intent.putExtra("action", ConstUtils.BORDCAS_DETAILS_ACTIVITY);
        intent.putExtra("bytes_package", pack);
        manager.sendBroadcast(intent);
    }


    public static ArrayList<MyRealTime2> setPriceunit2List(ArrayList<MyRealTime2> list, Context context) {
        // Reads the code table saved under the fixed key "1206" and applies its price unit to
        // every entry. If the JSON is missing or has no priceunit, the list comes back unchanged.
        final String m_codeTypeInfo = getM_codeTypeInfo(context, 1206 + "");
        String priceunit;
        try {
            JSONObject jsonObject = new JSONObject(m_codeTypeInfo);
            // If the loop below fails partway, entries before that point already hold the new
            // unit.
            priceunit = (String) jsonObject.get("priceunit");
            for (int i = 0; i < list.size(); i++) {
                MyRealTime2 myRealTime2 = list.get(i);
                myRealTime2.setPriceunit(priceunit);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    //获取分时横坐标对应的时间
    public static int GetChumoIndex(float x, float every, int timeNum) {
        // Maps a touch x position to a minute index: subtract a 2-unit offset and divide by the
        // per-minute width. For example, x = 300 with every = 1 gives 298.
        int time = (int) ((x - 2) / every);
        // Folds indices from later 241-wide windows back toward the start. 298 becomes 57; indices
        // above 964 only lose 964, so 1300 becomes 336.
        if (time >= 241 && time <= 482) {
            time -= 241;
        } else if (time > 482 && time <= 723) {
            time -= 482;
        } else if (time > 723 && time <= 964) {
            time -= 723;
        } else if (time > 964) {
            time -= 964;
        }
        // Indices past 120 get an extra 90 added. For example, 198 with timeNum 570 gives 858
        // minutes, while 57 gives 627.
        if (time > 120) {
            time = 90 + time + timeNum;
        } else {
            time = time + timeNum;
        }
        // Converts minutes to milliseconds. For example, 858 minutes gives 51,480,000.
        return time * 60 * 1000;
    }
}
