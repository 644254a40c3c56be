/*
 * Holds a code and a code type, both as strings, with plain accessors and no checks; either field
 * stays null until it is set.
 */
package com.braredex.foreignexchangeeye.entity.markentity;

public class ZixuanData {
    private String code;
    private String codetype;

    public void setCodetype(String codetype) {
        this.codetype = codetype;
    }

    public String getCodetype() {

        return codetype;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
