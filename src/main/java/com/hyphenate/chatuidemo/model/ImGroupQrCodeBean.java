/*
 * The reply envelope for a group's QR code has code, msg and Success outside. Its Data part holds
 * a single result with qrcontent and extendcontent as text. Only the values are held here; nothing
 * in this class builds or draws a code.
 */
package com.hyphenate.chatuidemo.model;

/**
 * A group's QR code (/IMAPI/im/getgroupqrcode).
 */
public class ImGroupQrCodeBean {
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
        private ResultBean result;

        public boolean isSucceed() {
            return succeed;
        }

        public String getMessage() {
            return message;
        }

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            /**
             * Both strings are returned exactly as parsed, or null when their key is absent.
             */
            private String qrcontent;
            private String extendcontent;

            public String getQrcontent() {
                return qrcontent;
            }

            public String getExtendcontent() {
                return extendcontent;
            }
        }
    }
}
