package com.braredex.foreignexchangeeye.entity.my;

import org.litepal.crud.LitePalSupport;

/**
 * VIP agent browse record (local cache). LitePal row: the code viewed, the time of the view and the
 * user it belongs to. Field names are the column names; the feed service clears the table with
 * LitePal.deleteAll.
 */
public class VipAgent extends LitePalSupport {
    private String code;
    private String onclick;
    private String user_id;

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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
