/*
 * Holds one real-time quote for a single instrument and lets it cross Android component boundaries
 * as a Parcelable. The quote covers code, market type, open, high, low and latest price, volume,
 * open interest, five buy and five sell levels, previous close and settlement, a time value and
 * outside and inside volume. writeToParcel flattens the fields in a fixed sequence. The CREATOR's
 * createFromParcel reads them back in exactly that sequence through the setters, so the two
 * methods form one wire format and must be edited together. Instances are plain mutable holders
 * filled through setters or the five-argument constructor, with no validation or derived values.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RealTime2 implements Parcelable {

    /**
     * Declared first but written late: writeToParcel puts it after m_lPreCloseChiCang, so
     * declaration order says nothing about parcel order.
     */
    private int m_nSecond;//服务器时间,秒
    /**
     * Kept as a primitive short, so it can never be null here; in the parcel it travels as a boxed
     * Short through writeSerializable rather than as an int.
     */
    private short m_cCodeType;//市场类型
    private String m_cCode;//商品代码
    /**
     * Prices are stored as the raw ints received; nothing in this class scales or checks them, so
     * any decimal placement is left to the code that fills and reads them.
     */
    private int m_lOpen;//开盘价
    private int m_lMaxPrice;//最高价
    private int m_lMinPrice;//最低价
    private int m_lNewPrice;//最新价
    private int m_lTotal;//总成交量
    private int m_lChiCangLiang;//持仓量
    private int m_lBuyPrice1;//买入价格一
    private int m_lBuyCount1;//买入数量一
    private int m_lSellPrice1;//卖出价格一
    private int m_lSellCount1;//卖出数量一
    private int m_lPreJieSuanPrice;//前结算价
    private int m_lBuyPrice2;//买入价格二
    /**
     * Level-one counts are ints, while levels two to five use short, so these deeper counts hold
     * at most 32767; a caller narrowing a larger count with a cast before calling the setter would
     * get a wrapped value.
     */
    private short m_lBuyCount2;//买入数量二
    private int m_lBuyPrice3;//买入价格三
    private short m_lBuyCount3;//买入数量三
    private int m_lBuyPrice4;//买入价格四
    private short m_lBuyCount4;//买入数量四
    private int m_lBuyPrice5;//买入价格五
    private short m_lBuyCount5;//买入数量五
    private int m_lSellPrice2;//卖出价格二
    private short m_lSellCount2;//卖出数量二
    private int m_lSellPrice3;//卖出价格三
    private short m_lSellCount3;//卖出数量三
    private int m_lSellPrice4;//卖出价格四
    private short m_lSellCount4;//卖出数量四
    private int m_lSellPrice5;//卖出价格五
    private short m_lSellCount5;//卖出数量五
    private int m_lPreClose1;//昨收盘
    private int m_nHand;
    private int m_lPreCloseChiCang;//昨持仓
    /**
     * m_lOutside and m_lInside are written to the parcel as longs, after m_nSecond.
     */
    private long m_lOutside;//外盘
    private long m_lInside;//内盘
    public int getM_nSecond() {
        return m_nSecond;
    }

    public void setM_nSecond(int m_nSecond) {
        this.m_nSecond = m_nSecond;
    }

    public short getM_cCodeType() {
        return m_cCodeType;
    }

    public void setM_cCodeType(short m_cCodeType) {
        this.m_cCodeType = m_cCodeType;
    }

    public String getM_cCode() {
        return m_cCode;
    }

    public void setM_cCode(String m_cCode) {
        this.m_cCode = m_cCode;
    }

    public int getM_lOpen() {
        return m_lOpen;
    }

    public void setM_lOpen(int m_lOpen) {
        this.m_lOpen = m_lOpen;
    }

    public int getM_lMaxPrice() {
        return m_lMaxPrice;
    }

    public void setM_lMaxPrice(int m_lMaxPrice) {
        this.m_lMaxPrice = m_lMaxPrice;
    }

    public int getM_lMinPrice() {
        return m_lMinPrice;
    }

    public void setM_lMinPrice(int m_lMinPrice) {
        this.m_lMinPrice = m_lMinPrice;
    }

    public int getM_lNewPrice() {
        return m_lNewPrice;
    }

    public void setM_lNewPrice(int m_lNewPrice) {
        this.m_lNewPrice = m_lNewPrice;
    }

    public int getM_lTotal() {
        return m_lTotal;
    }

    public void setM_lTotal(int m_lTotal) {
        this.m_lTotal = m_lTotal;
    }

    public int getM_lChiCangLiang() {
        return m_lChiCangLiang;
    }

    public void setM_lChiCangLiang(int m_lChiCangLiang) {
        this.m_lChiCangLiang = m_lChiCangLiang;
    }

    public int getM_lBuyPrice1() {
        return m_lBuyPrice1;
    }

    public void setM_lBuyPrice1(int m_lBuyPrice1) {
        this.m_lBuyPrice1 = m_lBuyPrice1;
    }

    public int getM_lBuyCount1() {
        return m_lBuyCount1;
    }

    public void setM_lBuyCount1(int m_lBuyCount1) {
        this.m_lBuyCount1 = m_lBuyCount1;
    }

    public int getM_lSellPrice1() {
        return m_lSellPrice1;
    }

    public void setM_lSellPrice1(int m_lSellPrice1) {
        this.m_lSellPrice1 = m_lSellPrice1;
    }

    public int getM_lSellCount1() {
        return m_lSellCount1;
    }

    public void setM_lSellCount1(int m_lSellCount1) {
        this.m_lSellCount1 = m_lSellCount1;
    }

    public int getM_lPreJieSuanPrice() {
        return m_lPreJieSuanPrice;
    }

    public void setM_lPreJieSuanPrice(int m_lPreJieSuanPrice) {
        this.m_lPreJieSuanPrice = m_lPreJieSuanPrice;
    }

    public int getM_lBuyPrice2() {
        return m_lBuyPrice2;
    }

    public void setM_lBuyPrice2(int m_lBuyPrice2) {
        this.m_lBuyPrice2 = m_lBuyPrice2;
    }

    public short getM_lBuyCount2() {
        return m_lBuyCount2;
    }

    public void setM_lBuyCount2(short m_lBuyCount2) {
        this.m_lBuyCount2 = m_lBuyCount2;
    }

    public int getM_lBuyPrice3() {
        return m_lBuyPrice3;
    }

    public void setM_lBuyPrice3(int m_lBuyPrice3) {
        this.m_lBuyPrice3 = m_lBuyPrice3;
    }

    public short getM_lBuyCount3() {
        return m_lBuyCount3;
    }

    public void setM_lBuyCount3(short m_lBuyCount3) {
        this.m_lBuyCount3 = m_lBuyCount3;
    }

    public int getM_lBuyPrice4() {
        return m_lBuyPrice4;
    }

    public void setM_lBuyPrice4(int m_lBuyPrice4) {
        this.m_lBuyPrice4 = m_lBuyPrice4;
    }

    public short getM_lBuyCount4() {
        return m_lBuyCount4;
    }

    public void setM_lBuyCount4(short m_lBuyCount4) {
        this.m_lBuyCount4 = m_lBuyCount4;
    }

    public int getM_lBuyPrice5() {
        return m_lBuyPrice5;
    }

    public void setM_lBuyPrice5(int m_lBuyPrice5) {
        this.m_lBuyPrice5 = m_lBuyPrice5;
    }

    public short getM_lBuyCount5() {
        return m_lBuyCount5;
    }

    public void setM_lBuyCount5(short m_lBuyCount5) {
        this.m_lBuyCount5 = m_lBuyCount5;
    }

    public int getM_lSellPrice2() {
        return m_lSellPrice2;
    }

    public void setM_lSellPrice2(int m_lSellPrice2) {
        this.m_lSellPrice2 = m_lSellPrice2;
    }

    public short getM_lSellCount2() {
        return m_lSellCount2;
    }

    public void setM_lSellCount2(short m_lSellCount2) {
        this.m_lSellCount2 = m_lSellCount2;
    }

    public int getM_lSellPrice3() {
        return m_lSellPrice3;
    }

    public void setM_lSellPrice3(int m_lSellPrice3) {
        this.m_lSellPrice3 = m_lSellPrice3;
    }

    public short getM_lSellCount3() {
        return m_lSellCount3;
    }

    public void setM_lSellCount3(short m_lSellCount3) {
        this.m_lSellCount3 = m_lSellCount3;
    }

    public int getM_lSellPrice4() {
        return m_lSellPrice4;
    }

    public void setM_lSellPrice4(int m_lSellPrice4) {
        this.m_lSellPrice4 = m_lSellPrice4;
    }

    public short getM_lSellCount4() {
        return m_lSellCount4;
    }

    public void setM_lSellCount4(short m_lSellCount4) {
        this.m_lSellCount4 = m_lSellCount4;
    }

    public int getM_lSellPrice5() {
        return m_lSellPrice5;
    }

    public void setM_lSellPrice5(int m_lSellPrice5) {
        this.m_lSellPrice5 = m_lSellPrice5;
    }

    public short getM_lSellCount5() {
        return m_lSellCount5;
    }

    public void setM_lSellCount5(short m_lSellCount5) {
        this.m_lSellCount5 = m_lSellCount5;
    }

    public int getM_lPreClose1() {
        return m_lPreClose1;
    }

    public void setM_lPreClose1(int m_lPreClose1) {
        this.m_lPreClose1 = m_lPreClose1;
    }

    public int getM_nHand() {
        return m_nHand;
    }

    public void setM_nHand(int m_nHand) {
        this.m_nHand = m_nHand;
    }

    public int getM_lPreCloseChiCang() {
        return m_lPreCloseChiCang;
    }

    public void setM_lPreCloseChiCang(int m_lPreCloseChiCang) {
        this.m_lPreCloseChiCang = m_lPreCloseChiCang;
    }

    public long getM_lOutside() {
        return m_lOutside;
    }

    public void setM_lOutside(long m_lOutside) {
        this.m_lOutside = m_lOutside;
    }

    public long getM_lInside() {
        return m_lInside;
    }

    public void setM_lInside(long m_lInside) {
        this.m_lInside = m_lInside;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed sequence that createFromParcel mirrors one for one; inserting,
     * removing or reordering a write without the matching read makes every later read pick up the
     * wrong bytes. The flags argument is ignored. Ints go through writeInt, the two longs through
     * writeLong, and each short field is autoboxed to Short and written with writeSerializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The code string goes first; writeString accepts a null code, and readString then returns
        // null for it.
        dest.writeString(m_cCode);
        // Autoboxing turns the short into a Short, which is Serializable, so the reader must use
        // readSerializable and cast to Short at this position, not readInt.
        dest.writeSerializable(m_cCodeType);
        dest.writeInt(m_lOpen);
        dest.writeInt(m_lMaxPrice);
        dest.writeInt(m_lMinPrice);
        dest.writeInt(m_lNewPrice);
        dest.writeInt(m_lTotal);
        dest.writeInt(m_lChiCangLiang);
        dest.writeInt(m_lBuyPrice1);
        dest.writeInt(m_lBuyCount1);
        dest.writeInt(m_lSellPrice1);
        dest.writeInt(m_lSellCount1);
        dest.writeInt(m_lPreJieSuanPrice);
        dest.writeInt(m_lBuyPrice2);
        // The same boxed-Short path is used for every buy and sell count from level two to five;
        // each one sits right after its price, matching the read order.
        dest.writeSerializable(m_lBuyCount2);
        dest.writeInt(m_lBuyPrice3);
        dest.writeSerializable(m_lBuyCount3);
        dest.writeInt(m_lBuyPrice4);
        dest.writeSerializable(m_lBuyCount4);
        dest.writeInt(m_lBuyPrice5);
        dest.writeSerializable(m_lBuyCount5);
        dest.writeInt(m_lSellPrice2);
        dest.writeSerializable(m_lSellCount2);
        dest.writeInt(m_lSellPrice3);
        dest.writeSerializable(m_lSellCount3);
        dest.writeInt(m_lSellPrice4);
        dest.writeSerializable(m_lSellCount4);
        dest.writeInt(m_lSellPrice5);
        dest.writeSerializable(m_lSellCount5);
        dest.writeInt(m_lPreClose1);
        dest.writeInt(m_nHand);
        dest.writeInt(m_lPreCloseChiCang);
        // m_nSecond is written here, near the end, rather than where it is declared, and
        // createFromParcel reads it at the same point.
        dest.writeInt(m_nSecond);
        dest.writeLong(m_lOutside);
        dest.writeLong(m_lInside);
    }

    /**
     * Required by the Parcelable contract: Android looks up this public static CREATOR field to
     * rebuild RealTime2 objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<RealTime2> CREATOR = new Creator<RealTime2>() {
        // Returns an array of the requested size whose slots are all null.
        @Override
        public RealTime2[] newArray(int size) {
            return new RealTime2[size];
        }

        // Starts from the no-argument constructor and fills each field through its setter, reading
        // in exactly the order writeToParcel wrote, so the restored object matches the written one
        // field for field.
        @Override
        public RealTime2 createFromParcel(Parcel source) {
            RealTime2 realTime2 = new RealTime2();
            realTime2.setM_cCode(source.readString());
            // readSerializable returns an Object; the cast to Short and the unboxing into the
            // short setter succeed because writeToParcel stored a boxed Short at this position,
            // and a null here would throw NullPointerException on unboxing.
            realTime2.setM_cCodeType((Short) source.readSerializable());
            realTime2.setM_lOpen(source.readInt());
            realTime2.setM_lMaxPrice(source.readInt());
            realTime2.setM_lMinPrice(source.readInt());
            realTime2.setM_lNewPrice(source.readInt());
            realTime2.setM_lTotal(source.readInt());
            realTime2.setM_lChiCangLiang(source.readInt());
            realTime2.setM_lBuyPrice1(source.readInt());
            realTime2.setM_lBuyCount1(source.readInt());
            realTime2.setM_lSellPrice1(source.readInt());
            realTime2.setM_lSellCount1(source.readInt());
            realTime2.setM_lPreJieSuanPrice(source.readInt());
            realTime2.setM_lBuyPrice2(source.readInt());
            realTime2.setM_lBuyCount2((Short) source.readSerializable());
            realTime2.setM_lBuyPrice3(source.readInt());
            realTime2.setM_lBuyCount3((Short) source.readSerializable());
            realTime2.setM_lBuyPrice4(source.readInt());
            realTime2.setM_lBuyCount4((Short) source.readSerializable());
            realTime2.setM_lBuyPrice5(source.readInt());
            realTime2.setM_lBuyCount5((Short) source.readSerializable());
            realTime2.setM_lSellPrice2(source.readInt());
            realTime2.setM_lSellCount2((Short) source.readSerializable());
            realTime2.setM_lSellPrice3(source.readInt());
            realTime2.setM_lSellCount3((Short) source.readSerializable());
            realTime2.setM_lSellPrice4(source.readInt());
            realTime2.setM_lSellCount4((Short) source.readSerializable());
            realTime2.setM_lSellPrice5(source.readInt());
            realTime2.setM_lSellCount5((Short) source.readSerializable());
            realTime2.setM_lPreClose1(source.readInt());
            realTime2.setM_nHand(source.readInt());
            realTime2.setM_lPreCloseChiCang(source.readInt());
            // The time value is read here, after the previous-day open interest, matching its late
            // position in writeToParcel.
            realTime2.setM_nSecond(source.readInt());
            realTime2.setM_lOutside(source.readLong());
            realTime2.setM_lInside(source.readLong());
            return realTime2;
        }
    };
    /**
     * Sets only open, high, low, latest price and total volume; every other numeric field stays 0
     * and m_cCode stays null, which writeToParcel still handles.
     */
    public RealTime2(int m_lOpen, int m_lMaxPrice, int m_lMinPrice, int m_lNewPrice, int m_lTotal) {
        this.m_lOpen = m_lOpen;
        this.m_lMaxPrice = m_lMaxPrice;
        this.m_lMinPrice = m_lMinPrice;
        this.m_lNewPrice = m_lNewPrice;
        this.m_lTotal = m_lTotal;
    }

    /**
     * createFromParcel needs this constructor because it builds an empty object and fills it
     * through setters; all numbers start at 0 and the code at null.
     */
    public RealTime2() {
    }
}
