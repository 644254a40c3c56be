package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import struct.StructClass;
import struct.StructField;

/**
 * 历史分时请求（不带包头）: HistoryTrendPack without m_head and m_length, so 32 bytes. Several of
 * these follow a CompAskDataByte header in one 0x8FFE packet.
 */
@StructClass
public class History2TrendPack
{
    @StructField(order = 0) public byte[] m_nType=new byte[2];    //包协议代号
    @StructField(order = 1) public byte m_nIndex;
    @StructField(order = 2) public byte m_No;
    @StructField(order = 3) public byte[] m_lKey=new byte[4];	//Key
    @StructField(order = 4) public byte[] m_cCodeType=new byte[2];//合约类型
    @StructField(order = 5) public byte[] m_cCode=new byte[6];	//合约代码
    @StructField(order = 6) public byte[] m_nSize=new byte[2];   //合约个数
    @StructField(order = 7) public byte[] m_nOption=new byte[2];//选项
    @StructField(order = 8) public byte[] m_lDate=new byte[4];	//日期(负数：往前第几天)
    @StructField(order = 9) public byte[] m_cCodeType2=new byte[2];//合约类型
    @StructField(order = 10) public byte[] m_cCode2=new byte[6];	//合约代码
}
