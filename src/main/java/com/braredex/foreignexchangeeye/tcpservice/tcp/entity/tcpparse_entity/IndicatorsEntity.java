/*
 * Carries one market-index snapshot as typed Java values and lets it pass between Android
 * components as a Parcelable. An instance is filled either through the full constructor or through
 * the empty constructor plus setters, which is the route createFromParcel takes. writeToParcel and
 * createFromParcel walk the fields in one shared fixed order, because a Parcel stores no field
 * names, so the two must change together. Short fields travel as boxed Short objects through
 * writeSerializable, while the ints and the float use typed writes.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 大盘指数实体类
 *
 */
public class IndicatorsEntity implements Parcelable {
	/**
	 * Held as a short to match the two-byte code type slot of IndicatorsEntityByte; it is
	 * parcelled as a boxed Short, not as an int.
	 */
	private short m_cCodeType;		//代码类型 0-深交所或期货、1-上交所 2-指数3-外汇4-贵金属、黄金
	private String m_cCode;					//代码
	/**
	 * Because prices are scaled integers, an opening price of 3245.678 is stored as 3245678 and
	 * must be divided by 1000 before display.
	 */
	private int m_lOpen;						//今天开盘价.乘了1000的整数

	private int m_lMaxPrice;					//最高价格.乘了1000的整数
	private int m_lMinPrice;					//最低价格.乘了1000的整数

	private int m_lNewPrice;					//最新指数	.乘了1000的整数
	private int m_lTotal;						//总手

	/**
	 * The only floating-point field; it is parcelled with writeFloat and readFloat rather than as
	 * a scaled integer.
	 */
	private float m_fAvgPrice;				  //平均价

	private short m_nRiseCount;				  //上涨数
	private short m_nFallCount;				  //下跌数
	private int m_nTotalStock1;			  //总股票数

	private int m_lBuyCount;				  //买数量
	private int m_lSellCount;				  //卖数量

	private short m_nType;
	private short m_nLead;
	private short m_nRiseTrend;
	private short m_nFallTrend;

	private short m_nNo2;

	private short m_nTotalStock2;

	private int m_lADL;
	private int m_lNo3;
	private int m_nHand;
	/**
	 * IndicatorsEntityByte has no slot of this name, so this value arrives only through
	 * setM_nSecond or the full constructor; it is parcelled last.
	 */
	private int m_nSecond;

	public int getM_nSecond() {
		return m_nSecond;
	}

	public void setM_nSecond(int m_nSecond) {
		this.m_nSecond = m_nSecond;
	}

	/**
	 * Leaves every number at zero and m_cCode null; createFromParcel starts from this and fills
	 * each field by setter.
	 */
	public IndicatorsEntity() {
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
	 * Zero tells the Android Parcel machinery that the parcel holds no special objects such as
	 * file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Parameters follow the field declaration order, which writeToParcel also follows; each is
	 * stored as given with no range or null check, so a null m_cCode stays null.
	 */
	public IndicatorsEntity(short m_cCodeType, String m_cCode, int m_lOpen, int m_lMaxPrice, int m_lMinPrice, int m_lNewPrice, int m_lTotal, float m_fAvgPrice, short m_nRiseCount, short m_nFallCount, int m_nTotalStock1, int m_lBuyCount, int m_lSellCount, short m_nType, short m_nLead, short m_nRiseTrend, short m_nFallTrend, short m_nNo2, short m_nTotalStock2, int m_lADL, int m_lNo3, int m_nHand, int m_nSecond) {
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
	 * Writes all 23 fields in declaration order, the exact order createFromParcel reads them back;
	 * flags is ignored. Inserting or moving a write without the matching read shifts every later
	 * value onto the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Autoboxes the short to Short and writes it as a serialized object, so the reader must
		// call readSerializable at the same position.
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

	/**
	 * Android finds this public static final field by name to rebuild instances from a Parcel and
	 * to allocate typed arrays.
	 */
	public static final Creator<IndicatorsEntity> CREATOR = new Creator<IndicatorsEntity>() {
		@Override
		public IndicatorsEntity createFromParcel(Parcel source) {
			IndicatorsEntity indicatorsEntity = new IndicatorsEntity();
			// readSerializable returns a Serializable, which the cast unboxes through Short; a
			// null or non-Short value at this position throws instead of yielding a number.
			indicatorsEntity.setM_cCodeType((short)source.readSerializable());
			indicatorsEntity.setM_cCode(source.readString());
			indicatorsEntity.setM_lOpen(source.readInt());
			indicatorsEntity.setM_lMaxPrice(source.readInt());
			indicatorsEntity.setM_lMinPrice(source.readInt());
			indicatorsEntity.setM_lNewPrice(source.readInt());
			indicatorsEntity.setM_lTotal(source.readInt());
			indicatorsEntity.setM_fAvgPrice(source.readFloat());
			indicatorsEntity.setM_nRiseCount((short)source.readSerializable());
			indicatorsEntity.setM_nFallCount((short)source.readSerializable());
			indicatorsEntity.setM_nTotalStock1(source.readInt());
			indicatorsEntity.setM_lBuyCount(source.readInt());
			indicatorsEntity.setM_lSellCount(source.readInt());
			indicatorsEntity.setM_nType((short)source.readSerializable());
			indicatorsEntity.setM_nLead((short)source.readSerializable());
			indicatorsEntity.setM_nRiseTrend((short)source.readSerializable());
			indicatorsEntity.setM_nFallTrend((short)source.readSerializable());
			indicatorsEntity.setM_nNo2((short)source.readSerializable());
			indicatorsEntity.setM_nTotalStock2((short)source.readSerializable());
			indicatorsEntity.setM_lADL(source.readInt());
			indicatorsEntity.setM_lNo3(source.readInt());
			indicatorsEntity.setM_nHand(source.readInt());
			// Read last, mirroring the last write in writeToParcel.
			indicatorsEntity.setM_nSecond(source.readInt());
			return indicatorsEntity;
		}

		// Returns an array of the requested size whose slots are all null.
		@Override
		public IndicatorsEntity[] newArray(int size) {
			return new IndicatorsEntity[size];
		}
	};

	/**
	 * Lists every field in declaration order with raw values: scaled prices are not divided back,
	 * and m_cCode prints as null when unset.
	 */
	@Override
	public String toString() {
		return "IndicatorsEntity [m_cCodeType=" + m_cCodeType
				+ ", m_cCode=" + m_cCode + ", m_lOpen=" + m_lOpen
				+ ", m_lMaxPrice=" + m_lMaxPrice + ", m_lMinPrice="
				+ m_lMinPrice + ", m_lNewPrice=" + m_lNewPrice + ", m_lTotal="
				+ m_lTotal + ", m_fAvgPrice=" + m_fAvgPrice + ", m_nRiseCount="
				+ m_nRiseCount + ", m_nFallCount=" + m_nFallCount
				+ ", m_nTotalStock1=" + m_nTotalStock1 + ", m_lBuyCount="
				+ m_lBuyCount + ", m_lSellCount=" + m_lSellCount + ", m_nType="
				+ m_nType + ", m_nLead=" + m_nLead + ", m_nRiseTrend="
				+ m_nRiseTrend + ", m_nFallTrend=" + m_nFallTrend + ", m_nNo2="
				+ m_nNo2 + ", m_nTotalStock2=" + m_nTotalStock2 + ", m_lADL="
				+ m_lADL + ", m_lNo3=" + m_lNo3 + ", m_nHand=" + m_nHand
				+ ", m_nSecond=" + m_nSecond +"]";
	}
}
