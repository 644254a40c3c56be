/*
 * LitePal-backed row for one instrument: code type, code, name, previous close, price unit,
 * open/close time and date, all held as strings except the short code type. Extending
 * LitePalSupport lets LitePal save and query these rows, and Serializable lets a row be written
 * with Java serialization.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

import protect.strings.StringDecoder;

public class AllData extends LitePalSupport implements Serializable {
    /**
     * Fixed so Java deserialization accepts instances written earlier; changing it makes reading
     * those serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7517552627638126000L;
    /**
     * 代码类型
     */
    private short stock_codetype;
    /**
     * 代码
     */
    private String Stock_code;
    /**
     * 名称
     */
    private String Stock_name;
    /**
     * 昨收价
     */
    private String preclose;
    /**
     * Kept as a String like preclose; nothing here parses or checks it.
     */
    private String priceunit;
    /**
     * 开/收盘时间
     */
    private String open_close_time;
    /**
     * 日期
     */
    private String date;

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

    public String getPriceunit() {
        return priceunit;
    }

    public void setPriceunit(String priceunit) {
        this.priceunit = priceunit;
    }

    public String getOpen_close_time() {
        return open_close_time;
    }

    public void setOpen_close_time(String open_close_time) {
        this.open_close_time = open_close_time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Joins StringDecoder.decode results on fixed arguments with name, code, code type, previous
     * close, price unit and open/close time in that order; date is not part of the text, and a
     * null field prints as null.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("NhsbMxYDFlcsJAMYFBwoGRYaEko")
                + Stock_name + StringDecoder.decode("W1ckAxgUHCgUGBMSSg") + Stock_code + StringDecoder.decode("W1cEAxgUHCgUGBMSAw4HEko")+stock_codetype
                +StringDecoder.decode("W1cHBRIUGxgEEko") + preclose + StringDecoder.decode("W1cHBR4UEgIZHgNK")+priceunit+StringDecoder.decode("W1cYBxIZKBQbGAQSKAMeGhJK") +open_close_time+ StringDecoder.decode("Kg");
    }
}
