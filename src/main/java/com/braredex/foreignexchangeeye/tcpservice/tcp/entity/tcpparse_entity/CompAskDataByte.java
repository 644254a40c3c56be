package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import struct.StructClass;
import struct.StructField;

/**
 * 组合请求包头 (0x8FFE). 4+4+2+1+1+4+2+6+2 = 26 bytes up to m_nAsk, then one 2-byte length per
 * sub-request: m_nLength is packed at whatever length the caller gives it (2 bytes per request).
 */
@StructClass
public class CompAskDataByte
{
    @StructField(order = 0) public byte[] m_head=new byte[4];
    @StructField(order = 1) public byte[] m_length=new byte[4];
    @StructField(order = 2) public byte[] m_nType=new byte[2];    //包协议代号
    @StructField(order = 3) public byte m_nIndex;
    @StructField(order = 4) public byte m_No;
    @StructField(order = 5) public byte[] m_lKey=new byte[4];	//Key
    @StructField(order = 6) public byte[] m_cCodeType=new byte[2];//合约类型
    @StructField(order = 7) public byte[] m_cCode=new byte[6];	//合约代码
    @StructField(order = 8) public byte[] m_nAsk=new byte[2];   //请求个数
    @StructField(order = 9) public byte[] m_nLength=new byte[2];//每个请求的长度
}
