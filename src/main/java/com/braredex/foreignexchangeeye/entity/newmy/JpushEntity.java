/*
 * Holds a single string field, braredex, with a plain getter and setter and nothing else.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class JpushEntity implements Serializable {
    private String braredex;

    public String getBraredex() {
        return braredex;
    }

    public void setBraredex(String braredex) {
        this.braredex = braredex;
    }
}
