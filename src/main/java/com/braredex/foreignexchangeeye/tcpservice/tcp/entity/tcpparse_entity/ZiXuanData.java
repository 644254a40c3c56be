/*
 * Persists an instrument entry through LitePal, with a name, a code, a short code type, a type
 * string, a long value and a previous close kept as text. LitePalSupport supplies the save and
 * query methods and maps each private field to a column.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import org.litepal.crud.LitePalSupport;

public class ZiXuanData extends LitePalSupport {
    private String type;
    private long Datatime;
    /**
     * Two fields share one declaration, but each still becomes its own column.
     */
    private String Stock_name,Stock_code;
    private short stock_codetype;
    /**
     * The previous close is stored as a String, so callers must convert it before doing any
     * arithmetic.
     */
    private String preclose;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getDatatime() {
        return Datatime;
    }

    public void setDatatime(long datatime) {
        Datatime = datatime;
    }

    public String getStock_name() {
        return Stock_name;
    }

    public void setStock_name(String stock_name) {
        Stock_name = stock_name;
    }

    public String getStock_code() {
        return Stock_code;
    }

    public void setStock_code(String stock_code) {
        Stock_code = stock_code;
    }

    public short getStock_codetype() {
        return stock_codetype;
    }

    public void setStock_codetype(short stock_codetype) {
        this.stock_codetype = stock_codetype;
    }

    public String getPreclose() {
        return preclose;
    }

    public void setPreclose(String preclose) {
        this.preclose = preclose;
    }
}
