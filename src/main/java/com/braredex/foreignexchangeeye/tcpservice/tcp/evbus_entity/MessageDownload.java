/*
 * Pairs a short message type with a text payload, both set once by the only constructor.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity;

public  class  MessageDownload {
    public short m_nType;
    public String messag;
    public MessageDownload(short type, String messag) {
        this.m_nType=type;
        this.messag = messag;
    }
}
