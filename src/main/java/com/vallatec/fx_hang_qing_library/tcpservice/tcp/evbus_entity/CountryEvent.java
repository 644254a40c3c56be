package com.vallatec.fx_hang_qing_library.tcpservice.tcp.evbus_entity;

/**
 * EventBus message sent when the chosen country or language changes: a message code and its text.
 */
public class CountryEvent {
    private final short what;
    private final String content;

    public CountryEvent(short what, String content) {
        this.what = what;
        this.content = content;
    }

    public short getWhat() {
        return what;
    }

    public String getContent() {
        return content;
    }
}
