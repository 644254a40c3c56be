package com.vallatec.fx_hang_qing_library.tcpservice.tcp.entity.tcpparse_entity;

import org.litepal.crud.LitePalSupport;

/**
 * VIP代理商浏览记录（本地缓存）. LitePal row: the code viewed, the time of the view and the user it belongs to.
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
