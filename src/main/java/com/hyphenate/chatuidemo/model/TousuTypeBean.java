/*
 * The reply envelope for the complaint reasons has code, msg and Success outside. Its Data part
 * has succeed, message and a result list with one ResultBean per reason. The fields have no
 * setters, so parsing alone fills them.
 */
package com.hyphenate.chatuidemo.model;

import java.util.List;

/**
 * Complaint reasons (code and label).
 */
public class TousuTypeBean {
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
        private List<ResultBean> result;

        public boolean isSucceed() {
            return succeed;
        }

        public String getMessage() {
            return message;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            /**
             * The reason code is a String, not an int, so it keeps any leading zeros or letters
             * exactly as sent.
             */
            private String type;
            private String content;

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
