/*
 * Holds a flat message string and a succeed flag, with no Content wrapper; succeed reads false
 * when never set.
 */
package com.braredex.foreignexchangeeye.entity.collect;

import java.io.Serializable;

public class LiuLan_NewsEntity implements Serializable {
    private String message;
    private boolean succeed;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }
}
