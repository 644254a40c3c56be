/*
 * Holds a flat status record of an int code, a String Data and a String msg, with no nested beans;
 * code reads 0 and the Strings read null until set.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class AliEntity implements Serializable {
    private int code;
    private String Data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
