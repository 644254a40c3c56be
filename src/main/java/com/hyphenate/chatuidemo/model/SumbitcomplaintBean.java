/*
 * Pairs a picture's base64 text with its file extension. Both are set and read through plain
 * accessors with no checks.
 */
package com.hyphenate.chatuidemo.model;

/**
 * One picture of a complaint, ready for upload.
 */
public class SumbitcomplaintBean {
    private String base64;
    private String ext;

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
