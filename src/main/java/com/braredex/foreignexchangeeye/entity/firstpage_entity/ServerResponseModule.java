/*
 * Flat value object with four string fields and an int entry, each exposed through a plain getter
 * and setter pair with no checks or conversion.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;

public class ServerResponseModule implements Serializable {
    private String btnCode;
    /**
     * Primitive, so it reads 0 rather than null when never set, and a missing value cannot be told
     * apart from an explicit 0.
     */
    private int entry;
    private String imgUrl;
    private String key;
    private String name;

    public String getBtnCode() {
        return btnCode;
    }

    public void setBtnCode(String btnCode) {
        this.btnCode = btnCode;
    }

    public int getEntry() {
        return entry;
    }

    public void setEntry(int entry) {
        this.entry = entry;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
