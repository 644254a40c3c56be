/*
 * Carries one security's indicator snapshot and passes it between Android components as a
 * Parcelable. The snapshot holds open, high, low and latest price, total volume, average price,
 * rise and fall counts, buy and sell totals, and several fields marked unused. A producer fills it
 * through the 23-argument constructor or the setters. writeToParcel flattens every field into the
 * Parcel, and CREATOR.createFromParcel builds a fresh instance with the no-arg constructor and
 * reads the values back through the setters. The two methods share no field names or version tag,
 * so the order and type of each write and read are the whole contract between them.
 */
package com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity;

import android.os.Parcel;
import android.os.Parcelable;

import protect.strings.StringDecoder;

/**
 * 指标数包
 */
public class IndicatorsEntity implements Parcelable {
    /**
     * This and the other short fields go through writeSerializable and readSerializable rather
     * than a primitive write, so each is boxed to a Short in the Parcel and unboxed on the way
     * back.
     */
    private short m_cCodeType;    // 代码类型 (下同类型)
    /**
     * May be null: writeString accepts null and readString returns it, so the code survives a
     * round trip either way.
     */
    private String m_cCode;            // 证券代码  (下同代码)
    private int m_lOpen;              // 开盘价 (下同开盘价)
    private int m_lMaxPrice;          // 最高价 (下同最高价)
    private int m_lMinPrice;          // 最低价 (下同最低价)
    private int m_lNewPrice;          // 最新价 (下同最新价)
    private int m_lTotal;             // 总成交量 (下同总量)
    /**
     * The one float field; its writeFloat and readFloat pair sits eighth in both parcel sequences,
     * between m_lTotal and m_nRiseCount.
     */
    private float m_fAvgPrice;       // 均价 (下同均价)
    private short m_nRiseCount;        // 上涨家数 (下同上涨家数)
    private short m_nFallCount;       // 下跌家数   (下同下跌家数)
    private int m_nTotalStock1;    // 领先指标1 (下同领先指标1)  涨停/跌停
    private int m_lBuyCount;          // 委买盘 (下同委买盘)
    private int m_lSellCount;         // 委卖盘  (下同委卖盘)
    private short m_nType;            // 类型(不用)
    private short m_nLead;            // 领先顺序(不用)
    private short m_nRiseTrend;        // 上涨趋势(不用)
    private short m_nFallTrend;        // 下跌趋势(不用)
    private short m_nNo2;            // 领先指标2(不用)
    private short m_nTotalStock2;   // 合计指标2(不用)
    /**
     * This field and the three after it carry no description; they are written and read as ints in
     * the last four parcel slots, in declaration order.
     */
    private int m_lADL;
    private int m_lNo3;
    private int m_nHand;
    private int m_nSecond;

    /**
     * The accessors for the last-declared field sit here, ahead of the others, but its parcel slot
     * is still the final one.
     */
    public int getM_nSecond() {
        return m_nSecond;
    }

    public void setM_nSecond(int m_nSecond) {
        this.m_nSecond = m_nSecond;
    }

    /**
     * Needed by CREATOR, which starts from an instance with zero numbers and a null code and then
     * fills each field through its setter.
     */
    public IndicatorsEntity() {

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

    public float getM_fAvgPrice() {
        return m_fAvgPrice;
    }

    public void setM_fAvgPrice(float m_fAvgPrice) {
        this.m_fAvgPrice = m_fAvgPrice;
    }

    public short getM_nRiseCount() {
        return m_nRiseCount;
    }

    public void setM_nRiseCount(short m_nRiseCount) {
        this.m_nRiseCount = m_nRiseCount;
    }

    public short getM_nFallCount() {
        return m_nFallCount;
    }

    public void setM_nFallCount(short m_nFallCount) {
        this.m_nFallCount = m_nFallCount;
    }

    public int getM_nTotalStock1() {
        return m_nTotalStock1;
    }

    public void setM_nTotalStock1(int m_nTotalStock1) {
        this.m_nTotalStock1 = m_nTotalStock1;
    }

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

    public short getM_nType() {
        return m_nType;
    }

    public void setM_nType(short m_nType) {
        this.m_nType = m_nType;
    }

    public short getM_nLead() {
        return m_nLead;
    }

    public void setM_nLead(short m_nLead) {
        this.m_nLead = m_nLead;
    }

    public short getM_nRiseTrend() {
        return m_nRiseTrend;
    }

    public void setM_nRiseTrend(short m_nRiseTrend) {
        this.m_nRiseTrend = m_nRiseTrend;
    }

    public short getM_nFallTrend() {
        return m_nFallTrend;
    }

    public void setM_nFallTrend(short m_nFallTrend) {
        this.m_nFallTrend = m_nFallTrend;
    }

    public short getM_nNo2() {
        return m_nNo2;
    }

    public void setM_nNo2(short m_nNo2) {
        this.m_nNo2 = m_nNo2;
    }

    public short getM_nTotalStock2() {
        return m_nTotalStock2;
    }

    public void setM_nTotalStock2(short m_nTotalStock2) {
        this.m_nTotalStock2 = m_nTotalStock2;
    }

    public int getM_lADL() {
        return m_lADL;
    }

    public void setM_lADL(int m_lADL) {
        this.m_lADL = m_lADL;
    }

    public int getM_lNo3() {
        return m_lNo3;
    }

    public void setM_lNo3(int m_lNo3) {
        this.m_lNo3 = m_lNo3;
    }

    public int getM_nHand() {
        return m_nHand;
    }

    public void setM_nHand(int m_nHand) {
        this.m_nHand = m_nHand;
    }

    /**
     * Takes all 23 values in field declaration order, the same order the Parcel uses; many
     * adjacent parameters share a type, so swapped arguments still compile.
     */
    public IndicatorsEntity(short m_cCodeType, String m_cCode, int m_lOpen, int m_lMaxPrice, int m_lMinPrice,
                            int m_lNewPrice, int m_lTotal, float m_fAvgPrice, short m_nRiseCount, short m_nFallCount,
                            int m_nTotalStock1, int m_lBuyCount, int m_lSellCount, short m_nType, short m_nLead,
                            short m_nRiseTrend, short m_nFallTrend, short m_nNo2, short m_nTotalStock2, int m_lADL,
                            int m_lNo3, int m_nHand, int m_nSecond) {
        this.m_cCodeType = m_cCodeType;
        this.m_cCode = m_cCode;
        this.m_lOpen = m_lOpen;
        this.m_lMaxPrice = m_lMaxPrice;
        this.m_lMinPrice = m_lMinPrice;
        this.m_lNewPrice = m_lNewPrice;
        this.m_lTotal = m_lTotal;
        this.m_fAvgPrice = m_fAvgPrice;
        this.m_nRiseCount = m_nRiseCount;
        this.m_nFallCount = m_nFallCount;
        this.m_nTotalStock1 = m_nTotalStock1;
        this.m_lBuyCount = m_lBuyCount;
        this.m_lSellCount = m_lSellCount;
        this.m_nType = m_nType;
        this.m_nLead = m_nLead;
        this.m_nRiseTrend = m_nRiseTrend;
        this.m_nFallTrend = m_nFallTrend;
        this.m_nNo2 = m_nNo2;
        this.m_nTotalStock2 = m_nTotalStock2;
        this.m_lADL = m_lADL;
        this.m_lNo3 = m_lNo3;
        this.m_nHand = m_nHand;
        this.m_nSecond = m_nSecond;
    }


    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel,
     * so its name and modifiers must stay as they are.
     */
    public static final Creator<IndicatorsEntity> CREATOR = new Creator<IndicatorsEntity>() {
        @Override
        public IndicatorsEntity createFromParcel(Parcel in) {
            IndicatorsEntity indicatorsEntity = new IndicatorsEntity();
            // Casts the Serializable to Short and unboxes it; this works because writeToParcel
            // boxed a primitive short, so the value is never null. Trace: m_cCodeType 17 is
            // written as Short 17, read back as Short 17 and stored as 17.
            indicatorsEntity.setM_cCodeType((short) in.readSerializable());
            indicatorsEntity.setM_cCode(in.readString());
            indicatorsEntity.setM_lOpen(in.readInt());
            indicatorsEntity.setM_lMaxPrice(in.readInt());
            indicatorsEntity.setM_lMinPrice(in.readInt());
            indicatorsEntity.setM_lNewPrice(in.readInt());
            indicatorsEntity.setM_lTotal(in.readInt());
            indicatorsEntity.setM_fAvgPrice(in.readFloat());
            indicatorsEntity.setM_nRiseCount((short) in.readSerializable());
            indicatorsEntity.setM_nFallCount((short) in.readSerializable());
            indicatorsEntity.setM_nTotalStock1(in.readInt());
            indicatorsEntity.setM_lBuyCount(in.readInt());
            indicatorsEntity.setM_lSellCount(in.readInt());
            indicatorsEntity.setM_nType((short) in.readSerializable());
            indicatorsEntity.setM_nLead((short) in.readSerializable());
            indicatorsEntity.setM_nRiseTrend((short) in.readSerializable());
            indicatorsEntity.setM_nFallTrend((short) in.readSerializable());
            indicatorsEntity.setM_nNo2((short) in.readSerializable());
            indicatorsEntity.setM_nTotalStock2((short) in.readSerializable());
            indicatorsEntity.setM_lADL(in.readInt());
            indicatorsEntity.setM_lNo3(in.readInt());
            indicatorsEntity.setM_nHand(in.readInt());
            indicatorsEntity.setM_nSecond(in.readInt());
            return indicatorsEntity;
        }

        @Override
        public IndicatorsEntity[] newArray(int size) {
            return new IndicatorsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero says the flattened form holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first of 23 writes; the sequence mirrors createFromParcel step for step, so any
        // field added, removed or retyped must change in both at the same position.
        dest.writeSerializable(m_cCodeType);
        dest.writeString(m_cCode);
        dest.writeInt(m_lOpen);
        dest.writeInt(m_lMaxPrice);
        dest.writeInt(m_lMinPrice);
        dest.writeInt(m_lNewPrice);
        dest.writeInt(m_lTotal);
        dest.writeFloat(m_fAvgPrice);
        dest.writeSerializable(m_nRiseCount);
        dest.writeSerializable(m_nFallCount);
        dest.writeInt(m_nTotalStock1);
        dest.writeInt(m_lBuyCount);
        dest.writeInt(m_lSellCount);
        // m_nType through m_nTotalStock2 are marked unused in their field comments yet still
        // occupy six parcel slots, so dropping them here without dropping the matching reads would
        // shift everything after them.
        dest.writeSerializable(m_nType);
        dest.writeSerializable(m_nLead);
        dest.writeSerializable(m_nRiseTrend);
        dest.writeSerializable(m_nFallTrend);
        dest.writeSerializable(m_nNo2);
        dest.writeSerializable(m_nTotalStock2);
        dest.writeInt(m_lADL);
        dest.writeInt(m_lNo3);
        dest.writeInt(m_nHand);
        dest.writeInt(m_nSecond);
    }

    @Override
    public String toString() {
        // Joins StringDecoder labels with all 23 values; the code prints as null when it is unset.
        return StringDecoder.decode("PhkTHhQWAxgFBDIZAx4DDlcsGigUNBgTEiMOBxJK") + m_cCodeType
                + StringDecoder.decode("W1caKBQ0GBMSSg") + m_cCode
                + StringDecoder.decode("W1caKBs4BxIZSg") + m_lOpen
                + StringDecoder.decode("W1caKBs6Fg8nBR4UEko") + m_lMaxPrice
                + StringDecoder.decode("W1caKBs6HhknBR4UEko") + m_lMinPrice
                + StringDecoder.decode("W1caKBs5EgAnBR4UEko") + m_lNewPrice
                + StringDecoder.decode("W1caKBsjGAMWG0o") + m_lTotal
                + StringDecoder.decode("W1caKBE2ARAnBR4UEko") + m_fAvgPrice
                + StringDecoder.decode("W1caKBklHgQSNBgCGQNK") + m_nRiseCount
                + StringDecoder.decode("W1caKBkxFhsbNBgCGQNK") + m_nFallCount
                + StringDecoder.decode("W1caKBkjGAMWGyQDGBQcRko") + m_nTotalStock1
                + StringDecoder.decode("W1caKBs1Ag40GAIZA0o") + m_lBuyCount
                + StringDecoder.decode("W1caKBskEhsbNBgCGQNK") + m_lSellCount
                + StringDecoder.decode("W1caKBkjDgcSSg") + m_nType
                + StringDecoder.decode("W1caKBk7EhYTSg") + m_nLead
                + StringDecoder.decode("W1caKBklHgQSIwUSGRNK") + m_nRiseTrend
                + StringDecoder.decode("W1caKBkxFhsbIwUSGRNK") + m_nFallTrend
                + StringDecoder.decode("W1caKBk5GEVK") + m_nNo2
                + StringDecoder.decode("W1caKBkjGAMWGyQDGBQcRUo") + m_nTotalStock2
                + StringDecoder.decode("W1caKBs2MztK") + m_lADL
                + StringDecoder.decode("W1caKBs5GERK") + m_lNo3
                + StringDecoder.decode("W1caKBk_FhkTSg") + m_nHand
                + StringDecoder.decode("W1caKBkkEhQYGRNK") + m_nSecond
                + StringDecoder.decode("Kg");
    }
}
