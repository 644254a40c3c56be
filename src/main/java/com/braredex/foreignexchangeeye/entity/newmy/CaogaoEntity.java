/*
 * Holds a nested result: the outer object owns one DataBean with a text message and a succeed
 * flag, which callers reach through getData().
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class CaogaoEntity implements Serializable {
    /**
     * Null until setData runs, so check getData() before reading message or succeed.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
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
}
