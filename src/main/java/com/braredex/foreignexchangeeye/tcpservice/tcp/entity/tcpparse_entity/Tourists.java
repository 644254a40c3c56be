/*
 * Stores a code string and an onclick string as a LitePal model. LitePalSupport gives it save and
 * query methods and maps each private field to a column.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import org.litepal.crud.LitePalSupport;

public class Tourists extends LitePalSupport {
    private String code;
    private String onclick;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOnclick() {
        return onclick;
    }

    public void setOnclick(String onclick) {
        this.onclick = onclick;
    }
}
