/*
 * Mirrors the raw quote record: 56 bytes read in StructField order. Its first 48 bytes match
 * IndicatorsEntityByte field for field, and the buy and sell prices follow.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import struct.StructClass;
import struct.StructField;

/**
 * 实时行情返回包的实体类（与返回包结构相同的字节数组）
 *
 */
@StructClass
public class RealDateByte {
	
	@StructField(order = 0)
	public byte[] m_cCodeType = new byte[2];			//代码类型 0-深交所或期货、1-上交所 2-指数 3-外汇4-贵金属

	@StructField(order = 1)
	public byte[] m_cCode = new byte[6];				//代码
	
	@StructField(order = 2)
	public byte[] m_othData = new byte[24];				//未知内容
	
	@StructField(order = 3)
	public byte[] m_lOpen = new byte[4];					//今天开盘价.乘了1000的整数
	
	@StructField(order = 4)
	public byte[] m_lMaxPrice = new byte[4];				//最高价格.乘了1000的整数
	
	@StructField(order = 5)
	public byte[] m_lMinPrice = new byte[4];				//最低价格.乘了1000的整数
	
	@StructField(order = 6)
	public byte[] m_lNewPrice = new byte[4];				//最新指数	.乘了1000的整数
	
	/**
	 * Occupies bytes 48 to 51, where the index record places m_lTotal instead.
	 */
	@StructField(order = 7)
	public byte[] m_lBuyPrice = new byte[4];			//买价
	
	@StructField(order = 8)
	public byte[] m_lSellPrice = new byte[4];  		//卖价

	
}
