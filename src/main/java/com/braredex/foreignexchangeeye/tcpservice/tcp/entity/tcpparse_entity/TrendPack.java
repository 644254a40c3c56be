/*
 * Declares a fixed-size binary request for the struct library, which packs the public fields by
 * their order value. The array lengths fix the size at 4+4+2+1+1+4+2+6+2+2+2+6 = 36 bytes.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import struct.StructClass;
import struct.StructField;

@StructClass
public class TrendPack
{
    /**
     * The arrays are allocated here because their lengths set how many bytes are packed. Putting
     * in an array of another length changes the layout and the packet size.
     */
    @StructField(order = 0) public byte[] m_head=new byte[4];    //4
    @StructField(order = 1) public byte[] m_length=new byte[4];    //4
    @StructField(order = 2) public byte[] m_nType=new byte[2];    //包协议代号
    @StructField(order = 3) public byte m_nIndex;			//日线. 1分钟. 5分钟．15分钟．30分钟
    @StructField(order = 4) public byte m_No;			    //查询历史数据时，第一次查询此值为0，  第二次查询此值为第一次查询包回应的次数(回应包的最后一个字节)
    @StructField(order = 5) public byte[] m_lKey=new byte[4];	//Key
    @StructField(order = 6) public byte[] m_cCodeType=new byte[2];//合约类型
    @StructField(order = 7) public byte[] m_cCode=new byte[6];	//合约代码

    @StructField(order = 8) public byte[] m_nSize=new byte[2];   //合约个数
    @StructField(order = 9) public byte[] m_nOption=new byte[2];//选项
    @StructField(order = 10) public byte[] m_cCodeType2=new byte[2];//合约类型
    @StructField(order = 11) public byte[] m_cCode2=new byte[6];	//合约代码

}
