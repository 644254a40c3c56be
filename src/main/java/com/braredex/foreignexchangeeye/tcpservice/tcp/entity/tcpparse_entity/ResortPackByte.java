/*
 * Lays out a 52-byte request for the struct library. It starts with a 4-byte head, a 4-byte
 * length, a 2-byte type and 18 opaque bytes. Then come market type, start position, count, an
 * ascending flag, an alignment byte and a column ID, followed by 12 more opaque bytes.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import struct.StructClass;
import struct.StructField;

@StructClass
public class ResortPackByte {
    public ResortPackByte() {
    }

    @StructField(order = 0)
    public byte[] m_head = new byte[4];
    @StructField(order = 1)
    public byte[] m_length = new byte[4];
    @StructField(order = 2)
    public byte[] m_nType = new byte[2];
    /**
     * With the 10 bytes before it, this array puts m_cCodeType3 at offset 28.
     */
    @StructField(order = 3)
    public byte[] data = new byte[18];
    @StructField(order = 4)
    public byte[] m_cCodeType3= new byte[2];//市场类型
    @StructField(order = 5)
    public byte[] m_nBegin = new byte[2];//请求的起始位置
    @StructField(order = 6)
    public byte[] m_nCount = new byte[2];//请求的数量
    @StructField(order = 7)
    public byte[] m_bAscending = new byte[1];//是否升序
    @StructField(order = 8)
    public byte[] m_cAlignment = new byte[1];//对齐
    @StructField(order = 9)
    public byte[] m_nColID = new byte[4];//字段ID
    @StructField(order = 10)
    public byte[] data2 = new byte[12];
}
