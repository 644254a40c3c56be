/*
 * Holds a response with an int ErrorCode, a requestId and a DataBean that pairs three boolean
 * conditions with one description String each, plus a separate result String. Nothing computes
 * across fields: result is not derived from the conditions, and each description is stored apart
 * from its flag.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

public class EaDataEntity {

    /**
     * Plain int with nothing checked here; it defaults to 0 when never set, so an unset code and
     * an explicit 0 look the same.
     */
    private int ErrorCode;
    private DataBean Data;
    private String requestId;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public static class DataBean {

        /**
         * Each condition flag defaults to false until set, so an unfilled DataBean reports all
         * three conditions as false.
         */
        private boolean ConditionLoginUHost;
        /**
         * Descriptions are independent of their flags: setting ConditionTrade to true leaves
         * ConditionTradeDescription as whatever was last stored, possibly null.
         */
        private String ConditionLoginUHostDescription;
        /**
         * A single String kept apart from the three flags; nothing here sets it from them.
         */
        private String result;
        private boolean ConditionBinding;
        private String ConditionBindingDescription;
        private boolean ConditionTrade;
        private String ConditionTradeDescription;

        public boolean isConditionBinding() {
            return ConditionBinding;
        }

        public void setConditionBinding(boolean ConditionBinding) {
            this.ConditionBinding = ConditionBinding;
        }

        public String getConditionBindingDescription() {
            return ConditionBindingDescription;
        }

        public void setConditionBindingDescription(String ConditionBindingDescription) {
            this.ConditionBindingDescription = ConditionBindingDescription;
        }

        public boolean isConditionTrade() {
            return ConditionTrade;
        }

        public void setConditionTrade(boolean ConditionTrade) {
            this.ConditionTrade = ConditionTrade;
        }

        public String getConditionTradeDescription() {
            return ConditionTradeDescription;
        }

        public void setConditionTradeDescription(String ConditionTradeDescription) {
            this.ConditionTradeDescription = ConditionTradeDescription;
        }

        public boolean isConditionLoginUHost() {
            return ConditionLoginUHost;
        }

        public void setConditionLoginUHost(boolean ConditionLoginUHost) {
            this.ConditionLoginUHost = ConditionLoginUHost;
        }

        public String getConditionLoginUHostDescription() {
            return ConditionLoginUHostDescription;
        }

        public void setConditionLoginUHostDescription(String ConditionLoginUHostDescription) {
            this.ConditionLoginUHostDescription = ConditionLoginUHostDescription;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
