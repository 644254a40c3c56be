/*
 * Outer code, msg and Success describe the call as a whole. The nested DataBean carries its own
 * succeed flag and message, plus the string result. With no setters or constructor, the fields can
 * only be filled by reflection, such as a JSON parser, and a missing key leaves its default of 0,
 * false or null.
 */
package com.hyphenate.chatuidemo.model;

/**
 * Answer of a group change (create, add/remove members, transfer, rename…): result is the group id.
 */
public class ImCreateGroupBean {
    private int code;
    private String msg;
    /**
     * Capitalised to match the reply's key, since a parser that works from field names matches
     * them exactly as written.
     */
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
