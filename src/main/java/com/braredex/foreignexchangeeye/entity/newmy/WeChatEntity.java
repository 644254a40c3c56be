/*
 * Pairs a plain String payload with a top-level success flag; until their setters run, Data is
 * null and Success is false.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class WeChatEntity implements Serializable {
    private String Data;
    private boolean Success;

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }
}
