/*
 * Carries one record of price data for an instrument: name, code and code type; open, high, low,
 * latest and previous-close prices; five numbered buy and sell price/count pairs; and assorted
 * counts and text fields. Several constructors each fill a different subset of fields, and setters
 * fill the rest; anything not set stays null for boxed and reference fields and zero for
 * primitives. The object can be handed on in two ways. Java serialization carries every instance
 * field declared here. The Parcelable path writes a fixed subset in a fixed order and rebuilds the
 * object through the no-argument constructor and setters.
 */
package com.braredex.foreignexchangeeye.entity.markentity;

import android.os.Parcel;
import android.os.Parcelable;

import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AllData;

import java.io.Serializable;

import org.litepal.LitePal;

public class MyRealTime2 extends LitePal implements Parcelable, Serializable {

    /**
     * Pinned so that serialized bytes stay readable while the fields remain compatible; changing
     * the number makes Java deserialization reject earlier streams with InvalidClassException.
     */
    private static final long serialVersionUID = 8928125106928953577L;
    /**
     * Plain int count that appears in neither toString nor the parcel, so a parcelled copy always
     * reads 0 here.
     */
    private int m_lBuyCount;

    /**
     * 卖出
     */
    private int m_lSellCount;

    /**
     * 换手
     */
    private int m_nHand;

    /**
     * 成交时间
     */
    private short m_nTime;

    /**
     * 流通股本
     */
    private String m_liutongGuben;
    /**
     * 涨跌额
     */
    private int difference;

    /**
     * 上涨家数
     */
    private int m_nRiseCount;

    /**
     * 下跌家数
     */
    private int m_nFallCount;

    /**
     * 增仓
     */
    private int m_nTotalStock1;

    /**
     * 外盘
     */
    private long m_lOutside;

    /**
     * 内盘
     */
    private long m_lInside;

    /**
     * Buy levels 1 to 5 follow as price/count pairs, all double, so counts may hold fractions;
     * they default to 0.0 and are the only depth pairs that writeToParcel writes.
     */
    private double m_lBuyPrice1;

    private double m_lBuyCount1;

    private double m_lBuyPrice2;

    private double m_lBuyCount2;

    private double m_lBuyPrice3;

    private double m_lBuyCount3;

    private double m_lBuyPrice4;

    private double m_lBuyCount4;

    private double m_lBuyPrice5;

    private double m_lBuyCount5;

    /**
     * Sell levels 1 to 5 mirror the buy pairs, but none of them is written to the parcel, so a
     * parcelled copy reads 0.0 for every sell price and count.
     */
    private double m_lSellPrice1;

    private double m_lSellCount1;

    private double m_lSellPrice2;

    private double m_lSellCount2;

    private double m_lSellPrice3;

    private double m_lSellCount3;

    private double m_lSellPrice4;

    private double m_lSellCount4;

    private double m_lSellPrice5;

    private double m_lSellCount5;

    /**
     * 平均价格
     */
    private float m_fAvgPrice;


    /**
     * 时间
     */
    private String m_nSecond;

    /**
     * 手数
     */
    private String m_lTotal;

    /**
     * 持仓量
     */
    private int m_lChiCangLiang;


    /**
     * 买入价格
     */
    private double m_lBuyPrice;

    /**
     * 卖出价格
     */
    private double m_lSellPrice;

    /**
     * 单位
     */
    private String priceunit;

    /**
     * 开闭市
     */
    private String open_close_time;

    /**
     * 名称
     */
    private String name;

    /**
     * 代码
     */
    private String code;

    /**
     * 代码类型
     */
    private short m_codeType;

    /**
     * 开盘
     */
    private Double m_lOpen;

    /**
     * 最高
     */
    private Double m_lMaxPrice;

    /**
     * 最低
     */
    private Double m_lMinPrice;

    /**
     * 最新
     */
    private Double m_lNewPrice;

    /**
     * 昨收
     */
    private Double m_lPreClose1;

    /**
     * 昨持仓量
     */
    private int m_lPreCloseChiCang;

    /**
     * 昨结算价
     */
    private int m_lPreJieSuanPrice;

    public int getM_lBuyCount() {
        return m_lBuyCount;
    }

    public void setM_lBuyCount(int m_lBuyCount) {
        this.m_lBuyCount = m_lBuyCount;
    }

    public int getM_lSellCount() {
        return m_lSellCount;
    }

    public void setM_lSellCount(int m_lSellCount) {
        this.m_lSellCount = m_lSellCount;
    }

    public int getM_nHand() {
        return m_nHand;
    }

    public void setM_nHand(int m_nHand) {
        this.m_nHand = m_nHand;
    }

    public short getM_nTime() {
        return m_nTime;
    }

    /**
     * A short holds only -32768 to 32767, so a larger int time needs a cast that keeps just the
     * low 16 bits: (short) 40000 becomes -25536.
     */
    public void setM_nTime(short m_nTime) {
        this.m_nTime = m_nTime;
    }

    public String getM_liutongGuben() {
        return m_liutongGuben;
    }

    public void setM_liutongGuben(String m_liutongGuben) {
        this.m_liutongGuben = m_liutongGuben;
    }

    public int getDifference() {
        return difference;
    }

    /**
     * Stores whole numbers only, so a fractional change must be cast first, and (int) 1.75 becomes
     * 1.
     */
    public void setDifference(int difference) {
        this.difference = difference;
    }

    public int getM_nRiseCount() {
        return m_nRiseCount;
    }

    public void setM_nRiseCount(int m_nRiseCount) {
        this.m_nRiseCount = m_nRiseCount;
    }

    public int getM_nFallCount() {
        return m_nFallCount;
    }

    public void setM_nFallCount(int m_nFallCount) {
        this.m_nFallCount = m_nFallCount;
    }

    public int getM_nTotalStock1() {
        return m_nTotalStock1;
    }

    public void setM_nTotalStock1(int m_nTotalStock1) {
        this.m_nTotalStock1 = m_nTotalStock1;
    }

    public long getM_lOutside() {
        return m_lOutside;
    }

    /**
     * Held as a long, unlike the int counts beside it, so values past 2147483647 fit without
     * wrapping.
     */
    public void setM_lOutside(long m_lOutside) {
        this.m_lOutside = m_lOutside;
    }

    public long getM_lInside() {
        return m_lInside;
    }

    public void setM_lInside(long m_lInside) {
        this.m_lInside = m_lInside;
    }

    public double getM_lBuyPrice1() {
        return m_lBuyPrice1;
    }

    public void setM_lBuyPrice1(double m_lBuyPrice1) {
        this.m_lBuyPrice1 = m_lBuyPrice1;
    }

    public double getM_lBuyCount1() {
        return m_lBuyCount1;
    }

    public void setM_lBuyCount1(double m_lBuyCount1) {
        this.m_lBuyCount1 = m_lBuyCount1;
    }

    public double getM_lBuyPrice2() {
        return m_lBuyPrice2;
    }

    public void setM_lBuyPrice2(double m_lBuyPrice2) {
        this.m_lBuyPrice2 = m_lBuyPrice2;
    }

    public double getM_lBuyCount2() {
        return m_lBuyCount2;
    }

    public void setM_lBuyCount2(double m_lBuyCount2) {
        this.m_lBuyCount2 = m_lBuyCount2;
    }

    public double getM_lBuyPrice3() {
        return m_lBuyPrice3;
    }

    public void setM_lBuyPrice3(double m_lBuyPrice3) {
        this.m_lBuyPrice3 = m_lBuyPrice3;
    }

    public double getM_lBuyCount3() {
        return m_lBuyCount3;
    }

    public void setM_lBuyCount3(double m_lBuyCount3) {
        this.m_lBuyCount3 = m_lBuyCount3;
    }

    public double getM_lBuyPrice4() {
        return m_lBuyPrice4;
    }

    public void setM_lBuyPrice4(double m_lBuyPrice4) {
        this.m_lBuyPrice4 = m_lBuyPrice4;
    }

    public double getM_lBuyCount4() {
        return m_lBuyCount4;
    }

    public void setM_lBuyCount4(double m_lBuyCount4) {
        this.m_lBuyCount4 = m_lBuyCount4;
    }

    public double getM_lBuyPrice5() {
        return m_lBuyPrice5;
    }

    public void setM_lBuyPrice5(double m_lBuyPrice5) {
        this.m_lBuyPrice5 = m_lBuyPrice5;
    }

    public double getM_lBuyCount5() {
        return m_lBuyCount5;
    }

    public void setM_lBuyCount5(double m_lBuyCount5) {
        this.m_lBuyCount5 = m_lBuyCount5;
    }

    public double getM_lSellPrice1() {
        return m_lSellPrice1;
    }

    public void setM_lSellPrice1(double m_lSellPrice1) {
        this.m_lSellPrice1 = m_lSellPrice1;
    }

    public double getM_lSellCount1() {
        return m_lSellCount1;
    }

    public void setM_lSellCount1(double m_lSellCount1) {
        this.m_lSellCount1 = m_lSellCount1;
    }

    public double getM_lSellPrice2() {
        return m_lSellPrice2;
    }

    public void setM_lSellPrice2(double m_lSellPrice2) {
        this.m_lSellPrice2 = m_lSellPrice2;
    }

    public double getM_lSellCount2() {
        return m_lSellCount2;
    }

    public void setM_lSellCount2(double m_lSellCount2) {
        this.m_lSellCount2 = m_lSellCount2;
    }

    public double getM_lSellPrice3() {
        return m_lSellPrice3;
    }

    public void setM_lSellPrice3(double m_lSellPrice3) {
        this.m_lSellPrice3 = m_lSellPrice3;
    }

    public double getM_lSellCount3() {
        return m_lSellCount3;
    }

    public void setM_lSellCount3(double m_lSellCount3) {
        this.m_lSellCount3 = m_lSellCount3;
    }

    public double getM_lSellPrice4() {
        return m_lSellPrice4;
    }

    public void setM_lSellPrice4(double m_lSellPrice4) {
        this.m_lSellPrice4 = m_lSellPrice4;
    }

    public double getM_lSellCount4() {
        return m_lSellCount4;
    }

    public void setM_lSellCount4(double m_lSellCount4) {
        this.m_lSellCount4 = m_lSellCount4;
    }

    public double getM_lSellPrice5() {
        return m_lSellPrice5;
    }

    public void setM_lSellPrice5(double m_lSellPrice5) {
        this.m_lSellPrice5 = m_lSellPrice5;
    }

    public double getM_lSellCount5() {
        return m_lSellCount5;
    }

    /**
     * Two setters share this name; a call with a double argument lands here.
     */
    public void setM_lSellCount5(double m_lSellCount5) {
        this.m_lSellCount5 = m_lSellCount5;
    }

    /**
     * Java picks this overload over the double one when the argument is an int; the value widens
     * to double, so 3 is stored as 3.0 through either setter, and no other level has this extra
     * overload.
     */
    public void setM_lSellCount5(int m_lSellCount5) {
        this.m_lSellCount5 = m_lSellCount5;
    }

    public float getM_fAvgPrice() {
        return m_fAvgPrice;
    }

    /**
     * A float keeps about seven significant digits, so 1.23456789 is stored as roughly 1.2345679.
     */
    public void setM_fAvgPrice(float m_fAvgPrice) {
        this.m_fAvgPrice = m_fAvgPrice;
    }

    public String getM_nSecond() {
        return m_nSecond;
    }

    public void setM_nSecond(String m_nSecond) {
        this.m_nSecond = m_nSecond;
    }

    public String getM_lTotal() {
        return m_lTotal;
    }

    /**
     * Kept as text and never parsed here, so nothing checks that it is numeric; m_nSecond is
     * handled the same way.
     */
    public void setM_lTotal(String m_lTotal) {
        this.m_lTotal = m_lTotal;
    }

    public int getM_lChiCangLiang() {
        return m_lChiCangLiang;
    }

    /**
     * Held as an int and neither printed by toString nor written to the parcel.
     */
    public void setM_lChiCangLiang(int m_lChiCangLiang) {
        this.m_lChiCangLiang = m_lChiCangLiang;
    }

    public double getM_lBuyPrice() {
        return m_lBuyPrice;
    }

    public void setM_lBuyPrice(double m_lBuyPrice) {
        this.m_lBuyPrice = m_lBuyPrice;
    }

    public double getM_lSellPrice() {
        return m_lSellPrice;
    }

    public void setM_lSellPrice(double m_lSellPrice) {
        this.m_lSellPrice = m_lSellPrice;
    }

    public String getPriceunit() {
        return priceunit;
    }

    public void setPriceunit(String priceunit) {
        this.priceunit = priceunit;
    }

    public String getOpen_close_time() {
        return open_close_time;
    }

    public void setOpen_close_time(String open_close_time) {
        this.open_close_time = open_close_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public short getM_codeType() {
        return m_codeType;
    }

    /**
     * Takes a short; the parcel carries it as an int, and the AllData constructor copies it
     * straight from AllData.
     */
    public void setM_codeType(short m_codeType) {
        this.m_codeType = m_codeType;
    }

    /**
     * Boxed, so this returns null until a constructor or setter gives it a value; assigning the
     * result to a double unboxes it and throws NullPointerException in that case. The same holds
     * for the other four Double getters below.
     */
    public Double getM_lOpen() {
        return m_lOpen;
    }

    public void setM_lOpen(Double m_lOpen) {
        this.m_lOpen = m_lOpen;
    }

    public Double getM_lMaxPrice() {
        return m_lMaxPrice;
    }

    public void setM_lMaxPrice(Double m_lMaxPrice) {
        this.m_lMaxPrice = m_lMaxPrice;
    }

    public Double getM_lMinPrice() {
        return m_lMinPrice;
    }

    public void setM_lMinPrice(Double m_lMinPrice) {
        this.m_lMinPrice = m_lMinPrice;
    }

    public Double getM_lNewPrice() {
        return m_lNewPrice;
    }

    public void setM_lNewPrice(Double m_lNewPrice) {
        this.m_lNewPrice = m_lNewPrice;
    }

    /**
     * Null after the no-argument, three-, six- and seven-argument constructors; set by the
     * two-argument, AllData, four-argument and full constructors.
     */
    public Double getM_lPreClose1() {
        return m_lPreClose1;
    }

    public void setM_lPreClose1(Double m_lPreClose1) {
        this.m_lPreClose1 = m_lPreClose1;
    }

    public int getM_lPreCloseChiCang() {
        return m_lPreCloseChiCang;
    }

    public void setM_lPreCloseChiCang(int m_lPreCloseChiCang) {
        this.m_lPreCloseChiCang = m_lPreCloseChiCang;
    }

    /**
     * Held as an int, so only whole values fit, and it is neither printed by toString nor
     * parcelled.
     */
    public int getM_lPreJieSuanPrice() {
        return m_lPreJieSuanPrice;
    }

    public void setM_lPreJieSuanPrice(int m_lPreJieSuanPrice) {
        this.m_lPreJieSuanPrice = m_lPreJieSuanPrice;
    }

    /**
     * Leaves m_lPreClose1 null until it is set.
     */
    public MyRealTime2(Double m_lOpen, Double m_lMaxPrice, Double m_lMinPrice,
                       Double m_lNewPrice, String m_lTotal, String m_nSecond,
                       float m_fAvgPrice) {
        super();
        this.m_lOpen = m_lOpen;
        this.m_lMaxPrice = m_lMaxPrice;
        this.m_lMinPrice = m_lMinPrice;
        this.m_lNewPrice = m_lNewPrice;
        this.m_lTotal = m_lTotal;
        this.m_nSecond = m_nSecond;
        // m_fAvgPrice is the only primitive this constructor sets; the six other arguments may be
        // null and are stored as given.
        this.m_fAvgPrice = m_fAvgPrice;
    }


    /**
     * Same as the constructor above without m_fAvgPrice, which stays 0.0f.
     */
    public MyRealTime2(Double m_lOpen, Double m_lMaxPrice, Double m_lMinPrice,
                       Double m_lNewPrice, String m_lTotal, String m_nSecond) {
        super();
        this.m_lOpen = m_lOpen;
        this.m_lMaxPrice = m_lMaxPrice;
        this.m_lMinPrice = m_lMinPrice;
        this.m_lNewPrice = m_lNewPrice;
        this.m_lTotal = m_lTotal;
        this.m_nSecond = m_nSecond;
    }

    /**
     * Sets only the high, low and latest prices; m_lOpen, m_lPreClose1, name and code stay null.
     */
    public MyRealTime2(Double m_lMaxPrice, Double m_lMinPrice,
                       Double m_lNewPrice) {
        super();
        this.m_lMaxPrice = m_lMaxPrice;
        this.m_lMinPrice = m_lMinPrice;
        this.m_lNewPrice = m_lNewPrice;
    }

    /**
     * Sets only the latest price and m_lPreClose1; every other field keeps its default.
     */
    public MyRealTime2(Double m_lNewPrice, Double m_lPreClose1) {
        super();
        this.m_lNewPrice = m_lNewPrice;
        this.m_lPreClose1 = m_lPreClose1;
    }

    /**
     * The previous close arrives as text and is parsed here. Double.parseDouble throws
     * NullPointerException for null and NumberFormatException for text such as "abc", so a record
     * without a numeric preclose cannot be built this way; "6.8512" becomes 6.8512. A null allData
     * also throws here.
     */
    public MyRealTime2(AllData allData) {
        super();
        m_lPreClose1 = Double.parseDouble(allData.getPreclose());
        name = allData.getStock_name();
        code = allData.getStock_code();
        m_codeType = allData.getStock_codetype();
    }

    /**
     * Java inserts the implicit super() call, so this starts like the other constructors. preclose
     * is stored as given, so unlike the AllData constructor it accepts null.
     */
    public MyRealTime2(String name,String code, short codetype,Double preclose){


        m_lPreClose1 = preclose;
        this.name = name;
        this.code = code;
        m_codeType = codetype;
    }

    /**
     * createFromParcel uses this constructor and then fills fields through setters; every field
     * starts at null or 0.
     */
    public MyRealTime2() {
        super();
    }

    /**
     * Fills every field the parcel carries except m_fAvgPrice and the five buy pairs, which stay
     * 0; the sell pairs and the other counts stay 0 as well.
     */
    public MyRealTime2(Double m_lOpen, Double m_lMaxPrice, Double m_lMinPrice,
                       Double m_lNewPrice, Double m_lPreClose1, String name,
                       String code, short m_codeType, String open_close_time,
                       String priceunit, double m_lBuyPrice, double m_lSellPrice,
                       String m_lTotal, String m_nSecond) {
        super();
        this.m_lOpen = m_lOpen;
        this.m_lMaxPrice = m_lMaxPrice;
        this.m_lMinPrice = m_lMinPrice;
        this.m_lNewPrice = m_lNewPrice;
        this.m_lPreClose1 = m_lPreClose1;
        this.name = name;
        this.code = code;
        this.m_codeType = m_codeType;
        this.open_close_time = open_close_time;
        this.priceunit = priceunit;
        this.m_lBuyPrice = m_lBuyPrice;
        this.m_lSellPrice = m_lSellPrice;
        this.m_lTotal = m_lTotal;
        this.m_nSecond = m_nSecond;

    }

    /**
     * Lists prices, depth pairs and most counts, but leaves out m_lBuyCount, m_lSellCount,
     * m_nHand, m_lChiCangLiang, m_lPreCloseChiCang and m_lPreJieSuanPrice. Null boxed prices print
     * as "null" instead of throwing.
     */
    @Override
    public String toString() {
        return "MyRealTime2 [m_lOpen=" + m_lOpen + ", m_lMaxPrice="
                + m_lMaxPrice + ", m_lMinPrice=" + m_lMinPrice
                + ", m_lNewPrice=" + m_lNewPrice + ", m_lTotal=" + m_lTotal
                + ", m_lPreClose1=" + m_lPreClose1 + ", m_fAvgPrice="
                + m_fAvgPrice + ", name=" + name + ", code=" + code
                + ", m_codeType=" + m_codeType + ", open_close_time="
                + open_close_time + ", priceunit=" + priceunit
                + ", m_lBuyPrice=" + m_lBuyPrice + ", m_lSellPrice="
                + m_lSellPrice + ", m_nSecond=" + m_nSecond
                + ", m_lBuyPrice1=" + m_lBuyPrice1 + ", m_lBuyCount1="
                + m_lBuyCount1 + ", m_lBuyPrice2=" + m_lBuyPrice2
                + ", m_lBuyCount2=" + m_lBuyCount2 + ", m_lBuyPrice3="
                + m_lBuyPrice3 + ", m_lBuyCount3=" + m_lBuyCount3
                + ", m_lBuyPrice4=" + m_lBuyPrice4 + ", m_lBuyCount4="
                + m_lBuyCount4 + ", m_lBuyPrice5=" + m_lBuyPrice5
                + ", m_lBuyCount5=" + m_lBuyCount5 + ", m_lSellPrice1="
                + m_lSellPrice1 + ", m_lSellCount1=" + m_lSellCount1
                + ", m_lSellPrice2=" + m_lSellPrice2 + ", m_lSellCount2="
                + m_lSellCount2 + ", m_lSellPrice3=" + m_lSellPrice3
                + ", m_lSellCount3=" + m_lSellCount3 + ", m_lSellPrice4="
                + m_lSellPrice4 + ", m_lSellCount4=" + m_lSellCount4
                + ", m_lSellPrice5=" + m_lSellPrice5 + ", m_lSellCount5="
                + m_lSellCount5 + ", m_lOutside=" + m_lOutside + ", m_lInside="
                + m_lInside + ", m_nRiseCount=" + m_nRiseCount + ", m_nFallCount="
                + m_nFallCount + ", m_nTotalStock1=" + m_nTotalStock1
                + ", difference=" + difference + ", m_liutongGuben="
                + m_liutongGuben + ", m_nTime=" + m_nTime + "]";
    }

    /**
     * Returning 0 tells the framework that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 25 values: the five boxed prices, m_lTotal, m_fAvgPrice, name, code, code type,
     * open_close_time, priceunit, the two single buy and sell prices, m_nSecond and the five buy
     * pairs. Any field not in this list comes back as 0 or null on the reading side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel read for read. Inserting or moving one write
        // shifts every later read. The five boxed prices are written as values, so null is kept.
        dest.writeValue(m_lOpen);
        dest.writeValue(m_lMaxPrice);
        dest.writeValue(m_lMinPrice);
        dest.writeValue(m_lNewPrice);
        // writeString accepts null, and readString returns it as null, so unset strings survive
        // the round trip.
        dest.writeString(m_lTotal);
        dest.writeValue(m_lPreClose1);
        dest.writeFloat(m_fAvgPrice);
        dest.writeString(name);
        dest.writeString(code);
        // The short widens to int for writing, and createFromParcel casts it back. This is exact
        // because every short fits in an int: -7 goes out as -7 and returns as -7.
        dest.writeInt(m_codeType);
        dest.writeString(open_close_time);
        dest.writeString(priceunit);
        dest.writeDouble(m_lBuyPrice);
        dest.writeDouble(m_lSellPrice);
        dest.writeString(m_nSecond);
        dest.writeDouble(m_lBuyPrice1);
        dest.writeDouble(m_lBuyCount1);
        dest.writeDouble(m_lBuyPrice2);
        dest.writeDouble(m_lBuyCount2);
        dest.writeDouble(m_lBuyPrice3);
        dest.writeDouble(m_lBuyCount3);
        dest.writeDouble(m_lBuyPrice4);
        dest.writeDouble(m_lBuyCount4);
        dest.writeDouble(m_lBuyPrice5);
        dest.writeDouble(m_lBuyCount5);
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild parcelled objects, so
     * renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<MyRealTime2> CREATOR = new Creator<MyRealTime2>() {

        // Returns an array of the requested size with every slot null.
        @Override
        public MyRealTime2[] newArray(int size) {
            return new MyRealTime2[size];
        }

        @Override
        public MyRealTime2 createFromParcel(Parcel source) {
            // Reads happen in exactly the order writeToParcel wrote them. The boxed prices are
            // read back as values, so a written null stays null.
            MyRealTime2 myRealTime2 = new MyRealTime2();
            myRealTime2.setM_lOpen((Double) source.readValue(Double.class.getClassLoader()));
            myRealTime2.setM_lMaxPrice((Double) source.readValue(Double.class.getClassLoader()));
            myRealTime2.setM_lMinPrice((Double) source.readValue(Double.class.getClassLoader()));
            myRealTime2.setM_lNewPrice((Double) source.readValue(Double.class.getClassLoader()));
            myRealTime2.setM_lTotal(source.readString());
            myRealTime2.setM_lPreClose1((Double) source.readValue(Double.class.getClassLoader()));
            myRealTime2.setM_fAvgPrice(source.readFloat());
            myRealTime2.setName(source.readString());
            myRealTime2.setCode(source.readString());
            // The cast undoes the int widening done in writeToParcel.
            myRealTime2.setM_codeType((short)source.readInt());
            myRealTime2.setOpen_close_time(source.readString());
            myRealTime2.setPriceunit(source.readString());
            myRealTime2.setM_lBuyPrice(source.readDouble());
            myRealTime2.setM_lSellPrice(source.readDouble());
            myRealTime2.setM_nSecond(source.readString());
            myRealTime2.setM_lBuyPrice1(source.readDouble());
            myRealTime2.setM_lBuyCount1(source.readDouble());
            myRealTime2.setM_lBuyPrice2(source.readDouble());
            myRealTime2.setM_lBuyCount2(source.readDouble());
            myRealTime2.setM_lBuyPrice3(source.readDouble());
            myRealTime2.setM_lBuyCount3(source.readDouble());
            myRealTime2.setM_lBuyPrice4(source.readDouble());
            myRealTime2.setM_lBuyCount4(source.readDouble());
            myRealTime2.setM_lBuyPrice5(source.readDouble());
            myRealTime2.setM_lBuyCount5(source.readDouble());

            // Fields absent from the parcel keep the defaults from the no-argument constructor.
            return myRealTime2;
        }
    };

}
