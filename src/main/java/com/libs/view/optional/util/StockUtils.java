/*
 * Turns market-feed records into MyRealTime2 quotes and merges them into quote objects the caller
 * already holds. Four converters (RealDate, RealTime2, IndicatorsEntity and StockEntity) each
 * build a HashMap keyed by code. The two savaMyRealtime overloads then look each held object up in
 * such a map by getCode() and copy the fresh values across, dividing several prices by the
 * object's own price unit. getFromData builds one of those held objects from an AllData record, so
 * the usual order is getFromData first, then a converter, then savaMyRealtime. No state is kept
 * between calls; only the passed-in objects are changed.
 */
package com.libs.view.optional.util;

import android.text.TextUtils;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.entity.markentity.MyRealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AllData;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.CodeEntity;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.IndicatorsEntity;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealDate;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.RealTime2;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.StockEntity;
import com.braredex.foreignexchangeeye.util_tool.StockBasic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static and the class has no fields, so each call depends only on its arguments
 * and on the objects it mutates.
 */
public class StockUtils {
    //保存最新数据
    public static   int savaMyRealtime(MyRealTime2 my, Map<String, MyRealTime2> map) {
        // Returns 1 only when my is non-null, its code has a map entry and its price unit is
        // non-empty. Otherwise it returns 0 and leaves my untouched. The map value is only read;
        // every change lands on my.
        if (my != null) {
            MyRealTime2 time = map.get(my.getCode());
            if (time == null)
                return 0;
            if (!TextUtils.isEmpty(my.getPriceunit())) {
                // Parsing the price unit throws NumberFormatException if the text is not numeric.
                // Because the division is done in double, a unit of "0" yields Infinity or NaN
                // rather than an exception.
                double priceUnit = Double.parseDouble(my.getPriceunit());
                //价格相关的 除以价格单位
                my.setM_lOpen(time.getM_lOpen() / priceUnit);
                // Worked example with unit "100": a map new price of 123450 becomes 1234.5 on my.
                // Open, max and min are scaled the same way.
                my.setM_lNewPrice(time.getM_lNewPrice() / priceUnit);
                my.setM_lMaxPrice(time.getM_lMaxPrice() / priceUnit);
                my.setM_lMinPrice(time.getM_lMinPrice() / priceUnit);
                // Code type, total, second, average price and hand count are copied without
                // scaling. Only the prices at 31–34 and at 39–40 are divided.
                my.setM_codeType(time.getM_codeType());
                my.setM_lTotal(time.getM_lTotal());
                my.setM_nSecond(time.getM_nSecond());
                my.setM_fAvgPrice(time.getM_fAvgPrice());
                my.setM_lBuyPrice(time.getM_lBuyPrice()/priceUnit);
                my.setM_lSellPrice(time.getM_lSellPrice()/priceUnit);
                my.setM_nHand(time.getM_nHand());
                my.setM_lTotal(time.getM_lTotal());
                //持仓量
                my.setM_lChiCangLiang(time.getM_lChiCangLiang());
                my.setM_nSecond(time.getM_nSecond());
                my.setM_lTotal(time.getM_lTotal());
                my.setM_nSecond(time.getM_nSecond());
                my.setM_fAvgPrice(time.getM_fAvgPrice());
                //内外行
                my.setM_lOutside(time.getM_lOutside());
                my.setM_lInside(time.getM_lInside());
                //买档
                my.setM_lBuyCount1(time.getM_lBuyCount1());
                my.setM_lBuyCount2(time.getM_lBuyCount2());
                my.setM_lBuyCount3(time.getM_lBuyCount3());
                my.setM_lBuyCount4(time.getM_lBuyCount4());
                my.setM_lBuyCount5(time.getM_lBuyCount5());
                //买档价格
                my.setM_lBuyPrice1(time.getM_lBuyPrice1());
                my.setM_lBuyPrice2(time.getM_lBuyPrice2());
                my.setM_lBuyPrice3(time.getM_lBuyPrice3());
                my.setM_lBuyPrice4(time.getM_lBuyPrice4());
                my.setM_lBuyPrice5(time.getM_lBuyPrice5());
                //卖档
                my.setM_lSellCount1(time.getM_lSellCount1());
                my.setM_lSellCount2(time.getM_lSellCount2());
                my.setM_lSellCount3(time.getM_lSellCount3());
                my.setM_lSellCount4(time.getM_lSellCount4());
                my.setM_lSellCount5(time.getM_lSellCount5());
                //卖档价格
                my.setM_lSellPrice1(time.getM_lSellPrice1());
                my.setM_lSellPrice2(time.getM_lSellPrice2());
                my.setM_lSellPrice3(time.getM_lSellPrice3());
                my.setM_lSellPrice4(time.getM_lSellPrice4());
                my.setM_lSellPrice5(time.getM_lSellPrice5());
                //手数
                my.setM_nHand(time.getM_nHand());
                //昨结算
                my.setM_lPreJieSuanPrice(time.getM_lPreJieSuanPrice());
                return 1;
            }
        }
        return 0;
    }

    //找到对应的股票 保存最新数据 返回保存的个数
    public static   int savaMyRealtime(ArrayList<MyRealTime2> result, Map<String, MyRealTime2> map) {
        // sort counts how many list entries were merged. Entries with no map match or an empty
        // price unit are skipped and left as they were. Both result and each of its elements must
        // be non-null, or getCode() throws.
        int sort = 0;
        for (int i = 0; i < result.size(); i++) {
            MyRealTime2 my = result.get(i);
            MyRealTime2 time = map.get(my.getCode());
            if (time == null)
                continue;
            if (!TextUtils.isEmpty(my.getPriceunit())) {
                double priceUnit = Double.parseDouble(my.getPriceunit());
                //价格相关的 除以价格单位
                my.setM_lOpen(time.getM_lOpen() / priceUnit);
                my.setM_lNewPrice(time.getM_lNewPrice() / priceUnit);
                my.setM_lMaxPrice(time.getM_lMaxPrice() / priceUnit);
                my.setM_lMinPrice(time.getM_lMinPrice() / priceUnit);
                //相同的内容
                my.setM_codeType(time.getM_codeType());
                my.setM_lTotal(time.getM_lTotal());
                my.setM_nSecond(time.getM_nSecond());
                my.setM_fAvgPrice(time.getM_fAvgPrice());
                // Unlike the single-object overload, buy and sell prices are copied here without
                // dividing by priceUnit. Depth levels, open interest, inside/outside volume and
                // previous settlement are not copied at all.
                my.setM_lBuyPrice(time.getM_lBuyPrice());
                my.setM_lSellPrice(time.getM_lSellPrice());
                my.setM_nHand(time.getM_nHand());
                sort++;
            }
        }
        return sort;
    }


    /*******************************************************  转换规则******************************************************************************/
    public static Map<String, MyRealTime2> getMyRealtime2MapWai(List<RealDate> result) {
        // Each converter returns an empty map for a null list. If two records share a code, the
        // later one replaces the earlier, because put overwrites by key.
        Map<String, MyRealTime2> map = new HashMap<>();
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                RealDate time2 = result.get(i);
                // Each price passes through string concatenation and Double.parseDouble, so the
                // constructor receives doubles whatever numeric type the getter returns. Total and
                // second are passed as strings.
                MyRealTime2 my = new MyRealTime2(Double.valueOf(Double.parseDouble("" + time2.getM_lOpen())), Double.valueOf(Double.parseDouble("" + time2.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + time2.getM_lMinPrice())), Double.valueOf(Double.parseDouble("" + time2.getM_lNewPrice())), "" + time2.getM_lTotal(), "" + time2.getM_nSecond());
                my.setCode(time2.getM_cCode());
                my.setM_codeType(time2.getM_cCodeType());
                my.setM_lTotal("" + time2.getM_lTotal());
                my.setM_nSecond("" + time2.getM_nSecond());
                // Buy and sell prices come straight from the record's single buy/sell fields; no
                // depth is carried in this converter.
                my.setM_lBuyPrice(time2.getM_lBuyPrice());
                my.setM_lSellPrice(time2.getM_lSellPrice());
                // The key is m_cCode, which is the value savaMyRealtime looks up through
                // getCode().
                map.put(time2.getM_cCode(), my);
            }
        }
        return map;
    }



    public static Map<String, MyRealTime2> getMyRealtimeMap2(List<RealTime2> result) {
        Map<String, MyRealTime2> map = new HashMap<>();
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                RealTime2 time2 = result.get(i);
                // Builds the richest entry of the four converters, carrying depth, open interest,
                // inside/outside volume, hand count and previous settlement. The single-object
                // savaMyRealtime needs all of these to fill its target.
                MyRealTime2 my = new MyRealTime2(Double.valueOf(Double.parseDouble("" + time2.getM_lOpen())), Double.valueOf(Double.parseDouble("" + time2.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + time2.getM_lMinPrice())), Double.valueOf(Double.parseDouble("" + time2.getM_lNewPrice())), "" + time2.getM_lTotal(), "" + time2.getM_nSecond());
                //买卖价格取一档
                my.setM_lBuyPrice(Double.parseDouble(""+time2.getM_lBuyPrice1()));
                my.setM_lSellPrice(Double.parseDouble(""+time2.getM_lSellPrice1()));
                my.setCode(time2.getM_cCode());
                my.setM_codeType(time2.getM_cCodeType());
                my.setM_lTotal("" + time2.getM_lTotal());
                my.setM_nSecond("" + time2.getM_nSecond());
                //持仓量
                my.setM_lChiCangLiang(time2.getM_lChiCangLiang());
                //买档
                my.setM_lBuyCount1(time2.getM_lBuyCount1());
                my.setM_lBuyCount2(time2.getM_lBuyCount2());
                my.setM_lBuyCount3(time2.getM_lBuyCount3());
                my.setM_lBuyCount4(time2.getM_lBuyCount4());
                my.setM_lBuyCount5(time2.getM_lBuyCount5());
                //买档价格
                my.setM_lBuyPrice1(time2.getM_lBuyPrice1());
                my.setM_lBuyPrice2(time2.getM_lBuyPrice2());
                my.setM_lBuyPrice3(time2.getM_lBuyPrice3());
                my.setM_lBuyPrice4(time2.getM_lBuyPrice4());
                my.setM_lBuyPrice5(time2.getM_lBuyPrice5());
                //卖档
                my.setM_lSellCount1(time2.getM_lSellCount1());
                my.setM_lSellCount2(time2.getM_lSellCount2());
                my.setM_lSellCount3(time2.getM_lSellCount3());
                my.setM_lSellCount4(time2.getM_lSellCount4());
                my.setM_lSellCount5(time2.getM_lSellCount5());
                //卖档价格
                my.setM_lSellPrice1(time2.getM_lSellPrice1());
                my.setM_lSellPrice2(time2.getM_lSellPrice2());
                my.setM_lSellPrice3(time2.getM_lSellPrice3());
                my.setM_lSellPrice4(time2.getM_lSellPrice4());
                my.setM_lSellPrice5(time2.getM_lSellPrice5());
                //内外行
                my.setM_lOutside(time2.getM_lOutside());
                my.setM_lInside(time2.getM_lInside());
                //手数
                my.setM_nHand(time2.getM_nHand());
                //昨结算
                my.setM_lPreJieSuanPrice(time2.getM_lPreJieSuanPrice());
                // Values stay in raw feed units here; scaling by price unit happens only later in
                // savaMyRealtime.
                map.put(time2.getM_cCode(), my);
            }
        }
        return map;
    }

    //不要内行量外行量
    public static Map<String, MyRealTime2> getMyRealtimeMap(List<IndicatorsEntity> result) {
        Map<String, MyRealTime2> map = new HashMap<>();
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                IndicatorsEntity stockEntity = result.get(i);
                MyRealTime2 my = new MyRealTime2(Double.valueOf(Double.parseDouble("" + stockEntity.getM_lOpen())), Double.valueOf(Double.parseDouble("" + stockEntity.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + stockEntity.getM_lMinPrice())), Double.valueOf(Double.parseDouble("" + stockEntity.getM_lNewPrice())), "" + stockEntity.getM_lTotal(), "" + stockEntity.getM_nSecond());
                my.setCode(stockEntity.getM_cCode());
                my.setM_codeType(stockEntity.getM_cCodeType());
                my.setM_lTotal("" + stockEntity.getM_lTotal());
                my.setM_nSecond("" + stockEntity.getM_nSecond());
                // Average price and hand count are carried, but buy/sell prices and depth are not.
                // A target merged from this map by the single-object overload therefore receives
                // whatever defaults MyRealTime2 holds for those fields.
                my.setM_fAvgPrice(stockEntity.getM_fAvgPrice());
                my.setM_nHand(stockEntity.getM_nHand());
                map.put(stockEntity.getM_cCode(), my);
            }
        }
        return map;
    }

    /**
     * Builds the same fields as getMyRealtimeMap, only from StockEntity records.
     */
    public static Map<String, MyRealTime2> getStockRealtimeMap(List<StockEntity> result) {
        Map<String, MyRealTime2> map = new HashMap<>();
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                StockEntity stockEntity = result.get(i);
                MyRealTime2 my = new MyRealTime2(Double.valueOf(Double.parseDouble("" + stockEntity.getM_lOpen())), Double.valueOf(Double.parseDouble("" + stockEntity.getM_lMaxPrice())), Double.valueOf(Double.parseDouble("" + stockEntity.getM_lMinPrice())), Double.valueOf(Double.parseDouble("" + stockEntity.getM_lNewPrice())), "" + stockEntity.getM_lTotal(), "" + stockEntity.getM_nSecond());
                my.setCode(stockEntity.getM_cCode());
                my.setM_codeType(stockEntity.getM_cCodeType());
                my.setM_lTotal("" + stockEntity.getM_lTotal());
                my.setM_nSecond("" + stockEntity.getM_nSecond());
                my.setM_nHand(stockEntity.getM_nHand());
                my.setM_fAvgPrice(stockEntity.getM_fAvgPrice());
                map.put(stockEntity.getM_cCode(), my);
            }
        }
        return map;
    }

    /**
     * comparison_data must be non-null, since its getters are called unguarded. The returned
     * object holds identity, price unit, open/close time and previous close but no live prices;
     * those arrive later through savaMyRealtime.
     */
    public static MyRealTime2 getFromData(AllData comparison_data) {
        MyRealTime2 myRealTime2 = new MyRealTime2();
        myRealTime2.setOpen_close_time(comparison_data.getOpen_close_time());
        myRealTime2.setPriceunit(comparison_data.getPriceunit());
        // When AllData has no price unit, both open/close time and price unit are replaced by the
        // values StockBasic returns for this code and code type. That keeps the later
        // savaMyRealtime call from skipping the object.
        if (TextUtils.isEmpty(myRealTime2.getPriceunit())) {
            CodeEntity codeEntity = new CodeEntity();
            codeEntity.setCode(comparison_data.getStock_code());
            codeEntity.setM_code_type(comparison_data.getStock_codetype());
            MyRealTime2 myRealRimes = StockBasic.getMyRealRimes(codeEntity, MyApplication.getContext());
            myRealTime2.setOpen_close_time(myRealRimes.getOpen_close_time());
            myRealTime2.setPriceunit(myRealRimes.getPriceunit());
        }

        // Code and code type are set from AllData; the lookup above used them only to resolve the
        // price unit.
        myRealTime2.setCode(comparison_data.getStock_code());
        myRealTime2.setM_codeType(comparison_data.getStock_codetype());
        myRealTime2.setName(comparison_data.getStock_name());
        // Any exception while converting preclose is printed and swallowed. The object is still
        // returned with m_lPreClose1 left at its default.
        try {
            myRealTime2.setM_lPreClose1(Double.valueOf(comparison_data.getPreclose()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myRealTime2;
    }


}
