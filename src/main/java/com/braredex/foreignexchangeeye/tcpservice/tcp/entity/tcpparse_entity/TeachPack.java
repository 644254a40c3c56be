package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import struct.StructClass;
import struct.StructField;

/**
 * 公式K线请求包 (0x0402). The 28-byte request header, then period count, compare count, begin
 * position, days, period and the code again: 28+2+2+4+2+2+2+6 = 48 bytes, so the length field is 40.
 * m_nIndex carries the index letter ('a'..'k').
 */
@StructClass
public class TeachPack
{
    @StructField(order = 0) public byte[] m_head=new byte[4];    //4
    @StructField(order = 1) public byte[] m_length=new byte[4];    //4
    @StructField(order = 2) public byte[] m_nType=new byte[2];    //包协议代号
    @StructField(order = 3) public byte m_nIndex;			//指标
    @StructField(order = 4) public byte m_No;
    @StructField(order = 5) public byte[] m_lKey=new byte[4];	//Key
    @StructField(order = 6) public byte[] m_cCodeType=new byte[2];//合约类型
    @StructField(order = 7) public byte[] m_cCode=new byte[6];	//合约代码
    @StructField(order = 8) public byte[] m_nSize=new byte[2];   //合约个数
    @StructField(order = 9) public byte[] m_nOption=new byte[2];//选项
    @StructField(order = 10) public byte[] m_nPeriodNum=new byte[2];//周期数目
    @StructField(order = 11) public byte[] m_nSize2=new byte[2];//对比指标个数
    @StructField(order = 12) public byte[] m_lBeginPosition=new byte[4];//从哪个位置开始请求
    @StructField(order = 13) public byte[] m_nDay=new byte[2];//周期天
    @StructField(order = 14) public byte[] m_cPeriod=new byte[2];//周期
    @StructField(order = 15) public byte[] m_cCodeType2=new byte[2];//合约类型
    @StructField(order = 16) public byte[] m_cCode2=new byte[6];	//合约代码
}
