/*
 * Holds a single String code with a getter and a setter; it is null until set.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class AkeSanEntity implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
