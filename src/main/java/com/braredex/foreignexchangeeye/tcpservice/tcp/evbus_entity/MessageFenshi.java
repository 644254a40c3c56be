/*
 * An event carrying a raw byte payload with its type and a short value named nHisLen2. It can also
 * carry the code and code type that the payload belongs to.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity;

public class MessageFenshi {
    public short m_nType;
    public byte[] date;
    public short nHisLen2;
    public String m_code;
    public short m_cCodeType;
    /**
     * This constructor leaves m_code null and m_cCodeType at zero, so readers must not rely on
     * either field when this form is used.
     */
    public MessageFenshi(short type, byte[] date,short nHisLen2) {
        this.m_nType = type;
        this.date = date;
        this.nHisLen2=nHisLen2;
    }
    public MessageFenshi(short type, byte[] date,short nHisLen2,String code,short cCodeType) {
        this.m_nType = type;
        this.date = date;
        this.nHisLen2=nHisLen2;
        this.m_code = code;
        this.m_cCodeType = cCodeType;
    }
}
