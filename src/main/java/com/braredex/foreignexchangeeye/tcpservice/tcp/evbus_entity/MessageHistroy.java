/*
 * An event carrying a raw byte payload, its short type and a string type. It can also carry the
 * code and code type that the payload belongs to.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity;

public class MessageHistroy {
    public short m_nType;
    public byte[] date;
    public String type;
    public String m_code;
    public short m_cCodeType;
    /**
     * The type2 parameter fills the string field type, which is separate from the numeric m_nType.
     * m_code stays null and m_cCodeType stays zero.
     */
    public MessageHistroy(short type, byte[] date,String type2) {
        this.m_nType = type;
        this.date = date;
        this.type=type2;
    }
    public MessageHistroy(short type, byte[] date, String type2, String code, short cCodeType) {
        this.m_nType = type;
        this.date = date;
        this.type=type2;
        this.m_code = code;
        this.m_cCodeType = cCodeType;
    }
}
