/*
 * Eight bytes in order: a two-byte code type then a six-byte code, the same widths the record
 * layouts use.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import struct.StructClass;
import struct.StructField;

//附加的代码类型和代码
@StructClass
public class MCodeByte {
	@StructField(order=0)
	public byte[] m_cCodeType2 = new byte[2];
	
	@StructField(order=1)
	public byte[] m_cCode2 = new byte[6];
}
