/*
 * Stores one searchable instrument as a LitePal row: market type, code, name, the name's pinyin,
 * the pinyin initials and the previous close, with the last kept as a String rather than a number.
 * LitePal builds the columns from these field names, so renaming any field, including
 * Stock_namne_pinyin as spelled, changes the stored column.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import org.litepal.crud.LitePalSupport;

/*
 * 搜索股票基本数据
 * */
public class SouGuData extends LitePalSupport {
    private short stock_codetype;//股票类型
    private String Stock_code;//股票代码
    private String Stock_name;//股票名称
    private String Stock_namne_pinyin;//股票拼音
    private String stock_name_pinyin_shouzimu;//股票拼音首字母
    /**
     * Held as text, so any numeric use of the previous close needs parsing by the caller; a null
     * or unparsable value is not checked here.
     */
    private String preclose;//股票昨收盘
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

    public String getStock_namne_pinyin() {
        return Stock_namne_pinyin;
    }

    public void setStock_namne_pinyin(String stock_namne_pinyin) {
        Stock_namne_pinyin = stock_namne_pinyin;
    }

    public String getStock_name_pinyin_shouzimu() {
        return stock_name_pinyin_shouzimu;
    }

    public void setStock_name_pinyin_shouzimu(String stock_name_pinyin_shouzimu) {
        this.stock_name_pinyin_shouzimu = stock_name_pinyin_shouzimu;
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
}
