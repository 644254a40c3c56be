/*
 * Holds the deserialized reply describing how the current user relates to one other user. The
 * reply has an outer envelope (code, msg, success flag) wrapping an inner `DataBean`, whose
 * `ResultBean` carries four flags. The class offers only getters, so its fields are filled by
 * reflection-based deserialization.
 */
package com.hyphenate.easeui.model;

import java.io.Serializable;

/**
 * The chat settings with one user (friend, muted, pinned, blocked).
 */
public class IMUserInfoBean {
    private int code;
    private String msg;
    /**
     * The capitalized names `Data` and `Success` must match the reply's JSON keys, because a
     * field-name-based deserializer maps keys to these fields exactly as written.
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

        /**
         * Flags for the other user; a flag absent from the reply stays false.
         */
        public static class ResultBean {
            private boolean isfriend;
            private boolean isMuteNotification;
            private boolean isTop;
            private boolean isBlack;

            public boolean isIsfriend() {
                return isfriend;
            }

            public boolean isIsMuteNotification() {
                return isMuteNotification;
            }

            public boolean isIsTop() {
                return isTop;
            }

            public boolean isIsBlack() {
                return isBlack;
            }

            public static class UcBean implements Serializable {
            }
        }
    }
}
