/*
 * Flat value object pairing a code and an ename string with an int type; type reads 0 when unset,
 * and the setter enforces no range.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;

public class Top200Entity implements Serializable {
    private String code;
    private String ename;
    private int type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
