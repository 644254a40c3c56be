/*
 * Lays out a fixed 28-byte packet header in StructField order. It has the same fields as the start
 * of LoginPack, but m_head is fixed at four bytes and nothing follows m_nOption.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import struct.StructClass;
import struct.StructField;

@StructClass
public class RealPack {
	@StructField(order = 0)
	public byte[] m_head = new byte[4];

	@StructField(order = 1)
	public byte[] m_length = new byte[4];
	
	@StructField(order = 2)
	public byte[] m_nType = new byte[2];
	
	@StructField(order = 3)
	public byte m_nIndex;
	
	@StructField(order = 4)
	public byte m_No;

	@StructField(order = 5)
	public byte[] m_lKey = new byte[4];
	
	@StructField(order = 6)
	public byte[] m_cCodeType  = new byte[2];
	
	@StructField(order = 7)
	public byte[] m_cCode  = new byte[6];
	
	@StructField(order = 8)
	public byte[] m_nSize  = new byte[2];
	
	@StructField(order = 9)
	public byte[] m_nOption  = new byte[2];
}
