package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import struct.StructClass;
import struct.StructField;

/**
 * 历史分时请求包 (0x0304). The 28-byte request header of TrendPack, then the day offset and the
 * code again: 4+4+2+1+1+4+2+6+2+2+4+2+6 = 40 bytes, so the length field is 32.
 */
@StructClass
public class HistoryTrendPack
{
    @StructField(order = 0) public byte[] m_head=new byte[4];    //4
    @StructField(order = 1) public byte[] m_length=new byte[4];    //4
    @StructField(order = 2) public byte[] m_nType=new byte[2];    //包协议代号
    @StructField(order = 3) public byte m_nIndex;
    @StructField(order = 4) public byte m_No;
    @StructField(order = 5) public byte[] m_lKey=new byte[4];	//Key
    @StructField(order = 6) public byte[] m_cCodeType=new byte[2];//合约类型
    @StructField(order = 7) public byte[] m_cCode=new byte[6];	//合约代码
    @StructField(order = 8) public byte[] m_nSize=new byte[2];   //合约个数
    @StructField(order = 9) public byte[] m_nOption=new byte[2];//选项
    @StructField(order = 10) public byte[] m_lDate=new byte[4];	//日期(负数：往前第几天)
    @StructField(order = 11) public byte[] m_cCodeType2=new byte[2];//合约类型
    @StructField(order = 12) public byte[] m_cCode2=new byte[6];	//合约代码
}
