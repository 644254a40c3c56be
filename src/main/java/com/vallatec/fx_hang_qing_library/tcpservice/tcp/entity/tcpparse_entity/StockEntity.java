/*
 * Holds one quote snapshot for a single code: the code and its type, a time value, two long
 * totals, several prices, a total, five buy and five sell price/count pairs, and three more
 * integers. An instance is filled either through the no-argument constructor and the setters, or
 * through the long constructor. It is passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep, because a Parcel carries no
 * field names: both walk the same 34 fields in the same order with matching types. toString joins
 * every field into one readable line.
 */
package com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity;

import android.os.Parcel;
import android.os.Parcelable;

import protect.strings.StringDecoder;

public class StockEntity implements Parcelable {


    /**
     * A short that is parcelled with writeSerializable, so it travels as a boxed Short object
     * rather than as a plain int, and the reading side must cast it back to Short.
     */
    private short m_cCodeType;
    /**
     * May be null; Parcel.writeString and readString carry a null through unchanged.
     */
    private String m_cCode;

    /**
     * Stored as a short but parcelled as an int and narrowed back on read, which is lossless
     * because the value started as a short.
     */
    private short m_nTime;


    /**
     * These are the only two long fields, and they use writeLong and readLong. The long
     * constructor does not set them, so they keep their default 0 unless a setter runs.
     */
    private long m_lOutside;
    private long m_lInside;

    /**
     * Most prices are ints, but m_lNewPrice is a float despite its l prefix, and m_fAvgPrice is
     * also a float. These two are the only fields parcelled with writeFloat and readFloat, so
     * changing any field's type means changing both the write call and the read call.
     */
    private int m_lOpen;
    private int m_lMaxPrice;
    private int m_lMinPrice;
    private float m_lNewPrice;
    private int m_lTotal;
    private float m_fAvgPrice;

    /**
     * Five numbered buy levels. Each level is written as its price and then its count, from level
     * 1 to level 5.
     */
    private int m_lBuyPrice1;
    private int m_lBuyCount1;
    private int m_lBuyPrice2;
    private int m_lBuyCount2;
    private int m_lBuyPrice3;
    private int m_lBuyCount3;
    private int m_lBuyPrice4;
    private int m_lBuyCount4;
    private int m_lBuyPrice5;
    private int m_lBuyCount5;

    /**
     * Five sell levels with the same price-then-count layout; in the parcel they come straight
     * after buy level 5.
     */
    private int m_lSellPrice1;
    private int m_lSellCount1;
    private int m_lSellPrice2;
    private int m_lSellCount2;
    private int m_lSellPrice3;
    private int m_lSellCount3;
    private int m_lSellPrice4;
    private int m_lSellCount4;
    private int m_lSellPrice5;
    private int m_lSellCount5;

    /**
     * These three ints are the last values written and read, in this order.
     */
    private int m_nHand;
    private int m_lNationalDebtRatio;

    private int m_nSecond;

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel; removing or
     * renaming it breaks unparcelling.
     */
    public static final Creator<StockEntity> CREATOR = new Creator<StockEntity>() {
        @Override
        public StockEntity[] newArray(int size) {
            // Returns an array filled with nulls; the caller fills the slots.
            return new StockEntity[size];
        }

        // Reads the fields in the same order and with the same types as writeToParcel writes them.
        @Override
        public StockEntity createFromParcel(Parcel parcel) {
            // Needs the public no-argument constructor, then restores each field through its
            // setter.
            StockEntity stockEntity = new StockEntity();
            // The cast to Short matches the boxing done by writeSerializable, and the Short is
            // then unboxed to short by the setter. If the write side switched to writeInt, this
            // line would have to switch to readInt as well, or every later read would be
            // misaligned.
            stockEntity.setM_cCodeType((Short) parcel.readSerializable());
            stockEntity.setM_cCode(parcel.readString());
            // The narrowing cast is exact because writeToParcel widened a short, for example -5 is
            // written as the int -5 and read back as the short -5.
            stockEntity.setM_nTime((short) parcel.readInt());

            stockEntity.setM_lOutside(parcel.readLong());
            stockEntity.setM_lInside(parcel.readLong());

            stockEntity.setM_lOpen(parcel.readInt());
            stockEntity.setM_lMaxPrice(parcel.readInt());
            stockEntity.setM_lMinPrice(parcel.readInt());
            // This must stay readFloat to match writeFloat. Reading it with readInt would return
            // the float's raw bits and not its value.
            stockEntity.setM_lNewPrice(parcel.readFloat());

            stockEntity.setM_lTotal(parcel.readInt());
            // The second and last float in the sequence; the 23 int reads that follow rely on both
            // floats being consumed here.
            stockEntity.setM_fAvgPrice(parcel.readFloat());
            stockEntity.setM_lBuyPrice1(parcel.readInt());
            stockEntity.setM_lBuyCount1(parcel.readInt());
            stockEntity.setM_lBuyPrice2(parcel.readInt());
            stockEntity.setM_lBuyCount2(parcel.readInt());

            stockEntity.setM_lBuyPrice3(parcel.readInt());
            stockEntity.setM_lBuyCount3(parcel.readInt());
            stockEntity.setM_lBuyPrice4(parcel.readInt());
            stockEntity.setM_lBuyCount4(parcel.readInt());

            stockEntity.setM_lBuyPrice5(parcel.readInt());
            stockEntity.setM_lBuyCount5(parcel.readInt());
            stockEntity.setM_lSellPrice1(parcel.readInt());
            stockEntity.setM_lSellCount1(parcel.readInt());

            stockEntity.setM_lSellPrice2(parcel.readInt());
            stockEntity.setM_lSellCount2(parcel.readInt());
            stockEntity.setM_lSellPrice3(parcel.readInt());
            stockEntity.setM_lSellCount3(parcel.readInt());

            stockEntity.setM_lSellPrice4(parcel.readInt());
            stockEntity.setM_lSellCount4(parcel.readInt());
            stockEntity.setM_lSellPrice5(parcel.readInt());
            stockEntity.setM_lSellCount5(parcel.readInt());

            stockEntity.setM_nHand(parcel.readInt());
            stockEntity.setM_lNationalDebtRatio(parcel.readInt());
            stockEntity.setM_nSecond(parcel.readInt());

            return stockEntity;
        }
    };

    public short getM_nTime() {
        return m_nTime;
    }

    public void setM_nTime(short m_nTime) {
        this.m_nTime = m_nTime;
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

    public int getM_nSecond() {
        return m_nSecond;
    }

    public void setM_nSecond(int m_nSecond) {
        this.m_nSecond = m_nSecond;
    }

    /**
     * Used by CREATOR. Until setters run, every numeric field is 0 and m_cCode is null.
     */
    public StockEntity() {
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

    public float getM_lNewPrice() {
        return m_lNewPrice;
    }

    public void setM_lNewPrice(float m_lNewPrice) {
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

    public int getM_lBuyPrice2() {
        return m_lBuyPrice2;
    }

    public void setM_lBuyPrice2(int m_lBuyPrice2) {
        this.m_lBuyPrice2 = m_lBuyPrice2;
    }

    public int getM_lBuyCount2() {
        return m_lBuyCount2;
    }

    public void setM_lBuyCount2(int m_lBuyCount2) {
        this.m_lBuyCount2 = m_lBuyCount2;
    }

    public int getM_lBuyPrice3() {
        return m_lBuyPrice3;
    }

    public void setM_lBuyPrice3(int m_lBuyPrice3) {
        this.m_lBuyPrice3 = m_lBuyPrice3;
    }

    public int getM_lBuyCount3() {
        return m_lBuyCount3;
    }

    public void setM_lBuyCount3(int m_lBuyCount3) {
        this.m_lBuyCount3 = m_lBuyCount3;
    }

    public int getM_lBuyPrice4() {
        return m_lBuyPrice4;
    }

    public void setM_lBuyPrice4(int m_lBuyPrice4) {
        this.m_lBuyPrice4 = m_lBuyPrice4;
    }

    public int getM_lBuyCount4() {
        return m_lBuyCount4;
    }

    public void setM_lBuyCount4(int m_lBuyCount4) {
        this.m_lBuyCount4 = m_lBuyCount4;
    }

    public int getM_lBuyPrice5() {
        return m_lBuyPrice5;
    }

    public void setM_lBuyPrice5(int m_lBuyPrice5) {
        this.m_lBuyPrice5 = m_lBuyPrice5;
    }

    public int getM_lBuyCount5() {
        return m_lBuyCount5;
    }

    public void setM_lBuyCount5(int m_lBuyCount5) {
        this.m_lBuyCount5 = m_lBuyCount5;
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

    public int getM_lSellPrice2() {
        return m_lSellPrice2;
    }

    public void setM_lSellPrice2(int m_lSellPrice2) {
        this.m_lSellPrice2 = m_lSellPrice2;
    }

    public int getM_lSellCount2() {
        return m_lSellCount2;
    }

    public void setM_lSellCount2(int m_lSellCount2) {
        this.m_lSellCount2 = m_lSellCount2;
    }

    public int getM_lSellPrice3() {
        return m_lSellPrice3;
    }

    public void setM_lSellPrice3(int m_lSellPrice3) {
        this.m_lSellPrice3 = m_lSellPrice3;
    }

    public int getM_lSellCount3() {
        return m_lSellCount3;
    }

    public void setM_lSellCount3(int m_lSellCount3) {
        this.m_lSellCount3 = m_lSellCount3;
    }

    public int getM_lSellPrice4() {
        return m_lSellPrice4;
    }

    public void setM_lSellPrice4(int m_lSellPrice4) {
        this.m_lSellPrice4 = m_lSellPrice4;
    }

    public int getM_lSellCount4() {
        return m_lSellCount4;
    }

    public void setM_lSellCount4(int m_lSellCount4) {
        this.m_lSellCount4 = m_lSellCount4;
    }

    public int getM_lSellPrice5() {
        return m_lSellPrice5;
    }

    public void setM_lSellPrice5(int m_lSellPrice5) {
        this.m_lSellPrice5 = m_lSellPrice5;
    }

    public int getM_lSellCount5() {
        return m_lSellCount5;
    }

    public void setM_lSellCount5(int m_lSellCount5) {
        this.m_lSellCount5 = m_lSellCount5;
    }

    public int getM_nHand() {
        return m_nHand;
    }

    public void setM_nHand(int m_nHand) {
        this.m_nHand = m_nHand;
    }

    public int getM_lNationalDebtRatio() {
        return m_lNationalDebtRatio;
    }

    public void setM_lNationalDebtRatio(int m_lNationalDebtRatio) {
        this.m_lNationalDebtRatio = m_lNationalDebtRatio;
    }

    @Override
    public String toString() {
        // Concatenates a decoded label before each field value, in the order of the field
        // declarations, and ends with a decoded closing string. Floats print in Java's default
        // float format and a null m_cCode prints as "null". Each label is decoded again on every
        // call.
        return StringDecoder.decode("JAMYFBwyGQMeAw5XLBooFDQYExIjDgcSSg") + m_cCodeType + StringDecoder.decode("W1caKBQ0GBMSSg") + m_cCode + StringDecoder.decode("W1caKBkjHhoSSg") + m_nTime +
                StringDecoder.decode("W1caKBs4AgMEHhMSSg") + m_lOutside +
                StringDecoder.decode("W1caKBs-GQQeExJK") + m_lInside +
                StringDecoder.decode("W1caKBs4BxIZSg") + m_lOpen +
                StringDecoder.decode("W1caKBs6Fg8nBR4UEko") + m_lMaxPrice +
                StringDecoder.decode("W1caKBs6HhknBR4UEko") + m_lMinPrice +
                StringDecoder.decode("W1caKBs5EgAnBR4UEko") + m_lNewPrice +
                StringDecoder.decode("W1caKBsjGAMWG0o") + m_lTotal +
                StringDecoder.decode("W1caKBE2ARAnBR4UEko") + m_fAvgPrice +
                StringDecoder.decode("W1caKBs1Ag4nBR4UEkZK") + m_lBuyPrice1 +
                StringDecoder.decode("W1caKBs1Ag40GAIZA0ZK") + m_lBuyCount1 +
                StringDecoder.decode("W1caKBs1Ag4nBR4UEkVK") + m_lBuyPrice2 +
                StringDecoder.decode("W1caKBs1Ag40GAIZA0VK") + m_lBuyCount2 +
                StringDecoder.decode("W1caKBs1Ag4nBR4UEkRK") + m_lBuyPrice3 +
                StringDecoder.decode("W1caKBs1Ag40GAIZA0RK") + m_lBuyCount3 +
                StringDecoder.decode("W1caKBs1Ag4nBR4UEkNK") + m_lBuyPrice4 +
                StringDecoder.decode("W1caKBs1Ag40GAIZA0NK") + m_lBuyCount4 +
                StringDecoder.decode("W1caKBs1Ag4nBR4UEkJK") + m_lBuyPrice5 +
                StringDecoder.decode("W1caKBs1Ag40GAIZA0JK") + m_lBuyCount5 +
                StringDecoder.decode("W1caKBskEhsbJwUeFBJGSg") + m_lSellPrice1 +
                StringDecoder.decode("W1caKBskEhsbNBgCGQNGSg") + m_lSellCount1 +
                StringDecoder.decode("W1caKBskEhsbJwUeFBJFSg") + m_lSellPrice2 +
                StringDecoder.decode("W1caKBskEhsbNBgCGQNFSg") + m_lSellCount2 +
                StringDecoder.decode("W1caKBskEhsbJwUeFBJESg") + m_lSellPrice3 +
                StringDecoder.decode("W1caKBskEhsbNBgCGQNESg") + m_lSellCount3 +
                StringDecoder.decode("W1caKBskEhsbJwUeFBJDSg") + m_lSellPrice4 +
                StringDecoder.decode("W1caKBskEhsbNBgCGQNDSg") + m_lSellCount4 +
                StringDecoder.decode("W1caKBskEhsbJwUeFBJCSg") + m_lSellPrice5 +
                StringDecoder.decode("W1caKBskEhsbNBgCGQNCSg") + m_lSellCount5 +
                StringDecoder.decode("W1caKBk_FhkTSg") + m_nHand +
                StringDecoder.decode("W1caKBs5FgMeGBkWGzMSFQMlFgMeGEo") + m_lNationalDebtRatio + StringDecoder.decode("W1caKBkkEhQYGRNK") + m_nSecond +
                StringDecoder.decode("Kg");
    }

    /**
     * Sets every field except m_nTime, m_lOutside and m_lInside, which stay 0. lNewPrice arrives
     * as an int and is widened to float, which is exact only up to a magnitude of 16,777,216; for
     * example, 16,777,217 is stored as 16,777,216. The last parameter shares the field's name, so
     * the assignment needs this.
     */
    public StockEntity(short cCodeType, String cCode, int lOpen, int lMaxPrice, int lMinPrice, int lNewPrice, int lTotal, float fAvgPrice, int lBuyPrice1, int lBuyCount1, int lBuyPrice2, int lBuyCount2, int lBuyPrice3, int lBuyCount3, int lBuyPrice4, int lBuyCount4, int lBuyPrice5, int lBuyCount5, int lSellPrice1, int lSellCount1, int lSellPrice2, int lSellCount2, int lSellPrice3, int lSellCount3, int lSellPrice4, int lSellCount4, int lSellPrice5, int lSellCount5, int nHand, int lNationalDebtRatio, int m_nSecond) {
        this.m_cCodeType = cCodeType;
        this.m_cCode = cCode;

        this.m_lOpen = lOpen;
        this.m_lMaxPrice = lMaxPrice;
        this.m_lMinPrice = lMinPrice;
        this.m_lNewPrice = lNewPrice;
        this.m_lTotal = lTotal;
        this.m_fAvgPrice = fAvgPrice;

        this.m_lBuyPrice1 = lBuyPrice1;
        this.m_lBuyCount1 = lBuyCount1;
        this.m_lBuyPrice2 = lBuyPrice2;
        this.m_lBuyCount2 = lBuyCount2;
        this.m_lBuyPrice3 = lBuyPrice3;
        this.m_lBuyCount3 = lBuyCount3;
        this.m_lBuyPrice4 = lBuyPrice4;
        this.m_lBuyCount4 = lBuyCount4;
        this.m_lBuyPrice5 = lBuyPrice5;
        this.m_lBuyCount5 = lBuyCount5;


        this.m_lSellPrice1 = lSellPrice1;
        this.m_lSellCount1 = lSellCount1;
        this.m_lSellPrice2 = lSellPrice2;
        this.m_lSellCount2 = lSellCount2;
        this.m_lSellPrice3 = lSellPrice3;
        this.m_lSellCount3 = lSellCount3;
        this.m_lSellPrice4 = lSellPrice4;
        this.m_lSellCount4 = lSellCount4;
        this.m_lSellPrice5 = lSellPrice5;
        this.m_lSellCount5 = lSellCount5;

        this.m_nHand = nHand;
        this.m_lNationalDebtRatio = lNationalDebtRatio;

        this.m_nSecond = m_nSecond;
    }


    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // The order of the calls below is the whole wire format and must match createFromParcel
        // line for line. The flags argument i is not used.
        parcel.writeSerializable(m_cCodeType);
        parcel.writeString(m_cCode);
        // The short is widened to an int here; createFromParcel narrows it back.
        parcel.writeInt(m_nTime);
        parcel.writeLong(m_lOutside);
        parcel.writeLong(m_lInside);

        parcel.writeInt(m_lOpen);
        parcel.writeInt(m_lMaxPrice);
        parcel.writeInt(m_lMinPrice);
        // One of only two float writes. Its position, after the three int prices and before
        // m_lTotal, fixes where readFloat happens on the other side.
        parcel.writeFloat(m_lNewPrice);
        parcel.writeInt(m_lTotal);
        parcel.writeFloat(m_fAvgPrice);

        parcel.writeInt(m_lBuyPrice1);
        parcel.writeInt(m_lBuyCount1);
        parcel.writeInt(m_lBuyPrice2);
        parcel.writeInt(m_lBuyCount2);
        parcel.writeInt(m_lBuyPrice3);
        parcel.writeInt(m_lBuyCount3);
        parcel.writeInt(m_lBuyPrice4);
        parcel.writeInt(m_lBuyCount4);
        parcel.writeInt(m_lBuyPrice5);
        parcel.writeInt(m_lBuyCount5);
        // Sell levels start right after buy level 5, again as price then count.
        parcel.writeInt(m_lSellPrice1);
        parcel.writeInt(m_lSellCount1);
        parcel.writeInt(m_lSellPrice2);
        parcel.writeInt(m_lSellCount2);
        parcel.writeInt(m_lSellPrice3);
        parcel.writeInt(m_lSellCount3);
        parcel.writeInt(m_lSellPrice4);
        parcel.writeInt(m_lSellCount4);
        parcel.writeInt(m_lSellPrice5);
        parcel.writeInt(m_lSellCount5);
        // The final three ints. Any field added to the class must be appended here and at the same
        // point in createFromParcel, or an instance rebuilt from a parcel will have shifted
        // values.
        parcel.writeInt(m_nHand);
        parcel.writeInt(m_lNationalDebtRatio);
        parcel.writeInt(m_nSecond);
    }
}
