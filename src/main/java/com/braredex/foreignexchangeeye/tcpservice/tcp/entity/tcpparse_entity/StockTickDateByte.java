package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import struct.StructClass;
import struct.StructField;

/**
 * 一条分笔记录, 20 bytes: time (minutes), two bytes buy/sell flag, then four ints.
 */
@StructClass
public class StockTickDateByte {
    @StructField(order = 0)
    public byte[] m_nTime = new byte[2];//成交时间(分钟)
    @StructField(order = 1)
    public byte[] m_nBuyOrSell = new byte[2];//买卖方向
    @StructField(order = 2)
    public byte[] m_lNewPrice = new byte[4];//现价
    @StructField(order = 3)
    public byte[] m_lCurrent = new byte[4];//现手
    @StructField(order = 4)
    public byte[] m_lBuyPrice = new byte[4];//买价
    @StructField(order = 5)
    public byte[] m_lSellPrice = new byte[4];//卖价
}
