/*
 * An event carrying a raw byte payload with the values that come with it: the code, code type,
 * size, date and previous close. Every field is public and is set only by the single constructor.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity;

public class MessageWuri {
    public short m_nType;
    public short m_cCodeType;
    public short hm_nSize;
    public int hm_lDate;
    public byte[] date;
    public int hm_lPrevClose;
    public String hcode;
    /**
     * The parameter names drop the h prefix of the fields. The array passed as data is stored in
     * the field named date by reference, so later changes to it by the caller show through.
     */
    public MessageWuri(short type, short cCodeType, short nSize, int lDate, byte[] data, int lPrevClose, String code) {
        this.m_nType = type;
        this.m_cCodeType = cCodeType;
        this.hm_nSize = nSize;
        this.hm_lDate = lDate;
        this.date = data;
        this.hm_lPrevClose = lPrevClose;
        this.hcode = code;
    }
}
