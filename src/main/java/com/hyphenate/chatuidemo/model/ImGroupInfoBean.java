/*
 * The reply envelope for a group's details has code, msg and Success outside, and a Data part with
 * its own succeed and message. Its result is a single ResultBean holding the group name and
 * avatar. The fields have no setters, so they are filled only by reflection.
 */
package com.hyphenate.chatuidemo.model;

/**
 * One group's details (/IMAPI/im/getgroupinfo).
 */
public class ImGroupInfoBean {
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
         * Null when the reply has no result key, so it must be checked before the name or avatar
         * is read.
         */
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
            private String groupname;
            private String groupavatar;

            public String getGroupname() {
                return groupname;
            }

            public String getGroupavatar() {
                return groupavatar;
            }
        }
    }
}
