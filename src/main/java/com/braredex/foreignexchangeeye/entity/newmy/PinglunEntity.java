/*
 * Holds a reply whose Data part carries a message, an integer result and a succeed flag. Data is
 * null until set, so check getData() before reading any inner value.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class PinglunEntity implements Serializable {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
        private String message;
        /**
         * result and succeed are primitives, so if never set they read as 0 and false, which looks
         * the same as a real 0 or false.
         */
        private int result;
        private boolean succeed;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }
    }
}
