/*
 * Carries one real-time quote as typed values and lets it pass between Android components as a
 * Parcelable. Instances start empty and are filled by setters, which is also how createFromParcel
 * rebuilds them. writeToParcel and createFromParcel share one fixed field order, ending with
 * m_nSecond and then m_lTotal, and must change together. Unlike IndicatorsEntity, the total volume
 * is held as a String and there is no full constructor.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实时行情实体类
 *
 */
public class RealDate implements Parcelable {

	private short m_cCodeType;		//代码类型 0-深交所或期货、1-上交所 2-指数3-外汇4-贵金属、黄金
	private String m_cCode;					//代码
	private int m_lOpen;						//今天开盘价.乘了1000的整数

	private int m_lMaxPrice;					//最高价格.乘了1000的整数
	private int m_lMinPrice;					//最低价格.乘了1000的整数

	private int m_lNewPrice;					//最新指数	.乘了1000的整数
	private int m_lBuyPrice;				  //买价
	private int m_lSellPrice;				//卖价
	/**
	 * RealDateByte has no slot for this value, so only setM_nSecond supplies it.
	 */
	private int m_nSecond;
	public String getM_lTotal() {
		return m_lTotal;
	}

	public void setM_lTotal(String m_lTotal) {
		this.m_lTotal = m_lTotal;
	}

	/**
	 * A String, unlike the int total in IndicatorsEntity, and parcelled with writeString, so a
	 * null value survives the round trip.
	 */
	private String m_lTotal;				//总手
	public int getM_nSecond() {
		return m_nSecond;
	}

	public void setM_nSecond(int m_nSecond) {
		this.m_nSecond = m_nSecond;
	}


	/**
	 * All numbers start at zero and both strings at null until set.
	 */
	public RealDate() {
		super();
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

	public int getM_lBuyPrice() {
		return m_lBuyPrice;
	}

	public void setM_lBuyPrice(int m_lBuyPrice) {
		this.m_lBuyPrice = m_lBuyPrice;
	}

	public int getM_lSellPrice() {
		return m_lSellPrice;
	}

	public void setM_lSellPrice(int m_lSellPrice) {
		this.m_lSellPrice = m_lSellPrice;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Ten values go out in the order createFromParcel reads them; moving m_lTotal or m_nSecond
	 * here without changing the reader would misread every value after the change.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(m_cCodeType);
		dest.writeString(m_cCode);
		dest.writeInt(m_lOpen);
		dest.writeInt(m_lMaxPrice);
		dest.writeInt(m_lMinPrice);
		dest.writeInt(m_lNewPrice);
		dest.writeInt(m_lBuyPrice);
		dest.writeInt(m_lSellPrice);
		dest.writeInt(m_nSecond);
		dest.writeString(m_lTotal);

	}

	public static final Creator<RealDate> CREATOR = new Creator<RealDate>() {
		@Override
		public RealDate createFromParcel(Parcel source) {
			RealDate realDate = new RealDate();
			// The cast unboxes the Short written by writeSerializable; a value of another type at
			// this position throws ClassCastException.
			realDate.setM_cCodeType((short)source.readSerializable());
			realDate.setM_cCode(source.readString());
			realDate.setM_lOpen(source.readInt());
			realDate.setM_lMaxPrice(source.readInt());
			realDate.setM_lMinPrice(source.readInt());
			realDate.setM_lNewPrice(source.readInt());
			realDate.setM_lBuyPrice(source.readInt());
			realDate.setM_lSellPrice(source.readInt());
			realDate.setM_nSecond(source.readInt());
			realDate.setM_lTotal(source.readString());
			return realDate;
		}

		@Override
		public RealDate[] newArray(int size) {
			return new RealDate[size];
		}
	};


}
