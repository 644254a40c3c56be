/*
 * Reads the Data object of the verification answer, keeping a success flag, a message and a result
 * string; getData stays null while Data is unset, so callers check it first.
 */
package com.velsania.wikibit.geetest;

/**
 * Answer of the captcha-checked verification request.
 */
public class YanzhengEntity {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private boolean succeed;
        private String message;
        private String result;

        public boolean isSucceed() {
            return succeed;
        }

        public String getMessage() {
            return message;
        }

        public String getResult() {
            return result;
        }
    }
}
