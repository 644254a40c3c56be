package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import org.litepal.crud.LitePalSupport;

/*
 * 代理商搜索历史记录（本地缓存）
 * */
public class AgentsSearch extends LitePalSupport {
    /**
     * Same columns as SearchData. DailiShangSearchActivity deletes rows by the "History_text"
     * column, so the field names are the column names.
     */
    private String History_text;
    private String History_code;

    public String getHistory_text() {
        return History_text;
    }

    public void setHistory_text(String history_text) {
        History_text = history_text;
    }

    public String getHistory_code() {
        return History_code;
    }

    public void setHistory_code(String history_code) {
        History_code = history_code;
    }
}
