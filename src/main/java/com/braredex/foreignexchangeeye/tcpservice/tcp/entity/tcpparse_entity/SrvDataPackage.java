/*
 * Describes a 12-byte packet for the struct library: a 4-byte head, a 4-byte length and a 2-byte
 * type, the same first 10 bytes as ResortPackByte, followed by two single bytes held as plain byte
 * fields.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import struct.StructClass;
import struct.StructField;

@StructClass
public class SrvDataPackage {
    public SrvDataPackage() {
    }

    @StructField(order = 0)
    public byte[] head = new byte[4];

    @StructField(order = 1)
    public byte[] length = new byte[4];

    @StructField(order = 2)
    public byte[] m_nType = new byte[2];

    @StructField(order = 3)
    public byte m_nIndex;
    @StructField(order = 4)
    public byte m_cOperator;
}
