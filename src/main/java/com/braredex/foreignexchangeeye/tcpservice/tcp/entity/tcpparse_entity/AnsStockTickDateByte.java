package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import struct.StructClass;
import struct.StructField;

/**
 * 分笔应答包头 (0x0601). The answer from m_nType on: type, index, no, key, code type, code, then
 * the record count: 2+1+1+4+2+6+4 = 20 bytes. StockTickDateByte records follow.
 */
@StructClass
public class AnsStockTickDateByte {
    @StructField(order = 0)
    public byte[] m_nType = new byte[2];
    @StructField(order = 1)
    public byte m_nIndex;
    @StructField(order = 2)
    public byte m_No;
    @StructField(order = 3)
    public byte[] m_lKey = new byte[4];
    @StructField(order = 4)
    public byte[] m_cCodeType = new byte[2];//合约类型
    @StructField(order = 5)
    public byte[] m_cCode = new byte[6];//合约代码
    @StructField(order = 6)
    public byte[] m_nSize = new byte[4];//分笔条数
}
