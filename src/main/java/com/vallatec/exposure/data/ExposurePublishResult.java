/*
 * Answer of a publish request: a succeed/message envelope whose result carries the new post's
 * code, two flags and four text fields (tip, official, trader, user).
 */
package com.vallatec.exposure.data;

/**
 * Answer of publishing an exposure (/Forum/topic/publish).
 */
public class ExposurePublishResult {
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
        private String code;
        private boolean isWhite;
        private boolean isAppendEnabled;
        private String tip;
        private String official;
        private String trader;
        private String user;

        public String getCode() {
            return code;
        }

        /**
         * The getter name doubles the prefix because the field itself starts with "is": isWhite
         * becomes isIsWhite, and isAppendEnabled becomes isIsAppendEnabled.
         */
        public boolean isIsWhite() {
            return isWhite;
        }

        public boolean isIsAppendEnabled() {
            return isAppendEnabled;
        }

        public String getTip() {
            return tip;
        }

        public String getOfficial() {
            return official;
        }

        public String getTrader() {
            return trader;
        }

        public String getUser() {
            return user;
        }
    }
}
