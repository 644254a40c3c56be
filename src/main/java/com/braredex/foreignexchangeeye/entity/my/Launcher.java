/*
 * Plain serializable holder of three strings: code, type and url. Each is null until its setter
 * runs, and no format of url is checked.
 */
package com.braredex.foreignexchangeeye.entity.my;

import java.io.Serializable;

public class Launcher implements Serializable {
    private String code;
    private String type;
    private String url;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
