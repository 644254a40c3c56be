/*
 * Copies live quote values from the per-market realtime map returned by
 * MarketUtil.getMyRealtimeMap onto MyRealTime2 records matched by code, and rescales a record's
 * prices by dividing them by a factor. Each method changes the record it is given in place and
 * returns that same object, so callers may use either the argument or the result.
 */
package com.libs.view.optional.util;

import com.braredex.foreignexchangeeye.entity.markentity.MyRealTime2;
import com.braredex.foreignexchangeeye.util_tool.DoubleUtil;

import java.util.List;
import java.util.Map;

/**
 * 详情页行情
 */

public class DetailsUtils {



    //行情数据
    public static List<MyRealTime2> saveDateToMyRealTime2(String MarketId, List<MyRealTime2> list) {
            // The map is fetched once per call; null entries and entries whose code is absent from
            // it are left unchanged.
            Map<String, MyRealTime2> map = MarketUtil.getMyRealtimeMap(MarketId);
            for (int i = 0; i < list.size(); i++) {
                MyRealTime2 m = list.get(i);
                if (m != null) {
                    MyRealTime2 myRealTime2 = map.get(m.getCode());
                    if (myRealTime2 != null) {
                        // Only the six price fields are copied here; the single-record overload
                        // below also copies total and second.
                        m.setM_lOpen(myRealTime2.getM_lOpen());
                        m.setM_lBuyPrice(myRealTime2.getM_lBuyPrice());
                        m.setM_lMaxPrice(myRealTime2.getM_lMaxPrice());
                        m.setM_lMinPrice(myRealTime2.getM_lMinPrice());
                        m.setM_lNewPrice(myRealTime2.getM_lNewPrice());
                        m.setM_lSellPrice(myRealTime2.getM_lSellPrice());
                    }
                }
            }

        return list;
    }

    public static MyRealTime2 saveDateToMyRealTime22(String MarketId, MyRealTime2 myRealTime2) {

            // The map is fetched before the null check, and a null record is returned as null.
            Map<String, MyRealTime2> map = MarketUtil.getMyRealtimeMap(MarketId);
            if (myRealTime2 != null) {
                MyRealTime2 detailsMyRealTime = map.get(myRealTime2.getCode());
                if (detailsMyRealTime != null) {
                    myRealTime2.setM_lOpen(detailsMyRealTime.getM_lOpen());
                    myRealTime2.setM_lBuyPrice(detailsMyRealTime.getM_lBuyPrice());
                    myRealTime2.setM_lMaxPrice(detailsMyRealTime.getM_lMaxPrice());
                    myRealTime2.setM_lMinPrice(detailsMyRealTime.getM_lMinPrice());
                    myRealTime2.setM_lNewPrice(detailsMyRealTime.getM_lNewPrice());
                    myRealTime2.setM_lSellPrice(detailsMyRealTime.getM_lSellPrice());
                    myRealTime2.setM_lTotal(detailsMyRealTime.getM_lTotal());
                    myRealTime2.setM_nSecond(detailsMyRealTime.getM_nSecond());
                }
            }

        return myRealTime2;
    }
    public static MyRealTime2 saveDateToMyRealTime22(String MarketId, String c) {
            Map<String, MyRealTime2> map = MarketUtil.getMyRealtimeMap(MarketId);
            // Returns the object stored under code c, or null when c is absent.
            MyRealTime2 detailsMyRealTime = map.get(c);
        return detailsMyRealTime;
    }

    public static MyRealTime2 saveDateToMyRealTime22(MyRealTime2 myRealTime2, double pd) {
        // Makes no change when max, min, new or open is null. Each quotient passes through
        // DoubleUtil.getDoubleToStringThree and is parsed back, so the stored price keeps only
        // what that string form holds.
        if ( myRealTime2.getM_lMaxPrice() == null || myRealTime2.getM_lMinPrice() == null
                || myRealTime2.getM_lNewPrice() == null || myRealTime2.getM_lOpen() == null) {
        } else {
                myRealTime2.setM_lBuyPrice(Double.parseDouble(DoubleUtil.getDoubleToStringThree(myRealTime2.getM_lBuyPrice() / pd)));
                myRealTime2.setM_lMaxPrice(Double.parseDouble(DoubleUtil.getDoubleToStringThree(myRealTime2.getM_lMaxPrice() / pd)));
                myRealTime2.setM_lMinPrice(Double.parseDouble(DoubleUtil.getDoubleToStringThree(myRealTime2.getM_lMinPrice() / pd)));
                myRealTime2.setM_lNewPrice(Double.parseDouble(DoubleUtil.getDoubleToStringThree(myRealTime2.getM_lNewPrice() / pd)));
                myRealTime2.setM_lOpen(Double.parseDouble(DoubleUtil.getDoubleToStringThree(myRealTime2.getM_lOpen() / pd)));
                myRealTime2.setM_lSellPrice(Double.parseDouble(DoubleUtil.getDoubleToStringThree(myRealTime2.getM_lSellPrice() / pd)));
                myRealTime2.setM_lBuyCount(myRealTime2.getM_lBuyCount());
                myRealTime2.setM_lSellCount(myRealTime2.getM_lSellCount());
        }
        return myRealTime2;
    }

    public static MyRealTime2 saveDateToMyRealTime22waihui(MyRealTime2 myRealTime2, double pd) {
        // Uses the same null guard but stores the raw quotients: with pd of 100, a new price of
        // 12345.0 becomes 123.45. A pd of zero gives infinity or NaN under double division rather
        // than an exception.
        if (myRealTime2.getM_lMaxPrice() == null || myRealTime2.getM_lMinPrice() == null
                || myRealTime2.getM_lNewPrice() == null || myRealTime2.getM_lOpen() == null) {
        } else {
            myRealTime2.setM_lBuyPrice(myRealTime2.getM_lBuyPrice() / pd);
            myRealTime2.setM_lMaxPrice(myRealTime2.getM_lMaxPrice() / pd);
            myRealTime2.setM_lMinPrice(myRealTime2.getM_lMinPrice() / pd);
            myRealTime2.setM_lNewPrice(myRealTime2.getM_lNewPrice() / pd);
            myRealTime2.setM_lOpen(myRealTime2.getM_lOpen() / pd);
            myRealTime2.setM_lSellPrice(myRealTime2.getM_lSellPrice() / pd);

            myRealTime2.setM_nHand(myRealTime2.getM_nHand());
        }
        return myRealTime2;
    }

}
