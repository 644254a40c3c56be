/*
 * Mirrors the raw layout of one index reply record as fixed-width byte arrays that the struct
 * library fills in the sequence given by each StructField order. The widths add up to 112 bytes;
 * for example m_lOpen starts at byte 32, after 2 code-type bytes, 6 code bytes and 24 unread
 * bytes. Changing any array length or order value shifts every later field.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import struct.StructClass;
import struct.StructField;

/**
 * 大盘指数返回包的实体类（与返回包结构相同的字节数组）
 *
 */
@StructClass
public class IndicatorsEntityByte {
	
	@StructField(order = 0)
	public byte[] m_cCodeType = new byte[2];			//代码类型 0-深交所或期货、1-上交所 2-指数 3-外汇4-贵金属

	@StructField(order = 1)
	public byte[] m_cCode = new byte[6];				//代码
	
	/**
	 * These 24 bytes are held here but have no typed counterpart in IndicatorsEntity.
	 */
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
	
	@StructField(order = 7)
	public byte[] m_lTotal = new byte[4];			//总手
	
	@StructField(order = 8)
	public byte[] m_fAvgPrice = new byte[4];  		//平均价
	
	@StructField(order = 9)
	public byte[] m_nRiseCount = new byte[2];		  //上涨数
	
	@StructField(order = 10)
	public byte[] m_nFallCount = new byte[2];		  //下跌数
	
	@StructField(order = 11)
	public byte[] m_nTotalStock1 = new byte[4];	  //总股票数
	
	@StructField(order = 12)
	public byte[] m_lBuyCount = new byte[4];		  //买数量
	
	@StructField(order = 13)
	public byte[] m_lSellCount = new byte[4];		  //卖数量
	
	@StructField(order = 14)
	public byte[] m_nType = new byte[2];
	
	@StructField(order = 15)
	public byte[] m_nLead = new byte[2];
	
	@StructField(order = 16)
	public byte[] m_nRiseTrend = new byte[2];
	
	@StructField(order = 17)
	public byte[] m_nFallTrend = new byte[2];
	
	/**
	 * Ten bytes wide, so m_nTotalStock2 begins at byte 90.
	 */
	@StructField(order = 18)
	public byte[] m_nNo2 = new byte[10];
	
	@StructField(order = 19)
	public byte[] m_nTotalStock2 = new byte[2];
	
	@StructField(order = 20)
	public byte[] m_lADL = new byte[4];
	
	@StructField(order = 21)
	public byte[] m_lNo3 = new byte[12];

	/**
	 * Last slot, covering bytes 108 to 111.
	 */
	@StructField(order = 22)
	public byte[] m_nHand = new byte[4];
}
