/*
 * Stores one search-history entry, a text and a code, as a LitePal table row; LitePalSupport
 * supplies the save and query methods, and the two private fields become the stored columns.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import org.litepal.crud.LitePalSupport;

/*
 * 搜索历史记录（本地缓存）
 * */
public class SearchData extends LitePalSupport {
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
