/*
 * The reply envelope has code, msg and Success, plus a Data part whose int result is read as the
 * open type. A missing result key leaves 0, which cannot be told apart from a sent 0.
 */
package com.hyphenate.chatuidemo.model;

/**
 * How a shared card opens (/IMAPI/im/getshareopentype): result is the open type.
 */
public class ImGetshareopentypeBean {
    private int code;
    private String msg;
    private DataBean Data;
    private boolean Success;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return Data;
    }

    public boolean isSuccess() {
        return Success;
    }

    public static class DataBean {
        private boolean succeed;
        private String message;
        /**
         * This result is an int, unlike the String result of the group-change reply.
         */
        private int result;

        public boolean isSucceed() {
            return succeed;
        }

        public String getMessage() {
            return message;
        }

        public int getResult() {
            return result;
        }
    }
}
