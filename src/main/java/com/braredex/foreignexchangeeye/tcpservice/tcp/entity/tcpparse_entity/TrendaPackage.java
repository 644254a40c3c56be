/*
 * Holds one period's price record for a contract and moves it between Android components as a
 * Parcelable. writeToParcel writes the ten fields in a fixed order, and CREATOR.createFromParcel
 * reads them back through the setters in that same order. The two sequences must stay in step,
 * since a Parcel keeps no field names and a mismatch shifts every later value.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TrendaPackage implements Parcelable {

    public static final Creator<TrendaPackage> CREATOR = new Creator<TrendaPackage>() {
        @Override
        public TrendaPackage[] newArray(int i) {
            return new TrendaPackage[i];
        }

        @Override
        public TrendaPackage createFromParcel(Parcel parcel) {
            TrendaPackage tp=new TrendaPackage();
            // The short code type was written with writeSerializable, so it comes back as a boxed
            // Short that is cast and unboxed here. Changing only one side to writeInt or readInt
            // would misread every field after it.
            tp.setM_cCodeType((Short) parcel.readSerializable());
            // The contract code goes through writeString and readString, so a null code survives
            // the round trip.
            tp.setM_cCode(parcel.readString());
            tp.setM_lDate(parcel.readInt());
            tp.setM_lOpenPrice(parcel.readInt());
            tp.setM_lMaxPrice(parcel.readInt());
            tp.setM_lMinPrice(parcel.readInt());
            tp.setM_lClosePrice(parcel.readInt());
            tp.setM_lMoney(parcel.readInt());
            tp.setM_lTotal(parcel.readInt());
            tp.setM_lNationalDebtRatio(parcel.readInt());
            return tp;
        }
    };

    private short m_cCodeType;//合约类型
    private  String m_cCode;	 //合约代码
    private int m_lDate;		//时间(日/分)
    /**
     * The prices, amount and volume are ints, so a fractional value can only be held if it is
     * scaled before it is stored.
     */
    private int m_lOpenPrice;	//开盘价
    private int m_lMaxPrice;	//最高价
    private int m_lMinPrice;	//最低价
    private int m_lClosePrice;//收盘价
    private int m_lMoney;		//成交金额
    private int m_lTotal;		//成交量
    private int m_lNationalDebtRatio;//国债利率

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

    public int getM_lDate() {
        return m_lDate;
    }

    public void setM_lDate(int m_lDate) {
        this.m_lDate = m_lDate;
    }

    public int getM_lOpenPrice() {
        return m_lOpenPrice;
    }

    public void setM_lOpenPrice(int m_lOpenPrice) {
        this.m_lOpenPrice = m_lOpenPrice;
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

    public int getM_lClosePrice() {
        return m_lClosePrice;
    }

    public void setM_lClosePrice(int m_lClosePrice) {
        this.m_lClosePrice = m_lClosePrice;
    }

    public int getM_lMoney() {
        return m_lMoney;
    }

    public void setM_lMoney(int m_lMoney) {
        this.m_lMoney = m_lMoney;
    }

    public int getM_lTotal() {
        return m_lTotal;
    }

    public void setM_lTotal(int m_lTotal) {
        this.m_lTotal = m_lTotal;
    }

    public int getM_lNationalDebtRatio() {
        return m_lNationalDebtRatio;
    }

    public void setM_lNationalDebtRatio(int m_lNationalDebtRatio) {
        this.m_lNationalDebtRatio = m_lNationalDebtRatio;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
                // The write order is the code type, the code, then eight ints: date, open, high,
                // low, close, amount, volume and rate. createFromParcel must read them in exactly
                // this sequence.
                parcel.writeSerializable(m_cCodeType);
                parcel.writeString(m_cCode);
                parcel.writeInt(m_lDate);
                parcel.writeInt(m_lOpenPrice);
                parcel.writeInt(m_lMaxPrice);
                parcel.writeInt(m_lMinPrice);
                parcel.writeInt(m_lClosePrice);
                parcel.writeInt(m_lMoney);
                parcel.writeInt(m_lTotal);
                parcel.writeInt(m_lNationalDebtRatio);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
