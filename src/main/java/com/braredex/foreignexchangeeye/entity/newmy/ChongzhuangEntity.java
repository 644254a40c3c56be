/*
 * Wraps one int errorCode with a getter and setter; an unset code reads as 0.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class ChongzhuangEntity implements Serializable {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
