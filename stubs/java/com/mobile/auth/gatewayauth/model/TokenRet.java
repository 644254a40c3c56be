/*
 * Stand-in for the one-tap phone-number login SDK's TokenRet (gatewayauth): the result that
 * listeners receive as JSON ({"code","msg","token",...}).
 */
package com.mobile.auth.gatewayauth.model;

public class TokenRet {

    private String vendorName;
    private String code;
    private String msg;
    private String token;

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
