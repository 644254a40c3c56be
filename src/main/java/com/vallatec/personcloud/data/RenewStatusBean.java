/*
 * Holds a response made of an error code, a request id and a DataBean of three boolean conditions,
 * each with only a getter and a setter. The outer class and DataBean both implement Serializable.
 */
package com.vallatec.personcloud.data;

import java.io.Serializable;

public class RenewStatusBean implements Serializable{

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

    public static class DataBean implements Serializable {

        /**
         * Primitive booleans default to false, so a condition never set reads the same as one
         * explicitly set to false. Nothing here tells an absent value from a negative one.
         */
        private boolean ConditionTime;
        private boolean ConditionBinding;
        private boolean ConditionTrade;

        public boolean isConditionTime() {
            return ConditionTime;
        }

        public void setConditionTime(boolean ConditionTime) {
            this.ConditionTime = ConditionTime;
        }

        public boolean isConditionBinding() {
            return ConditionBinding;
        }

        public void setConditionBinding(boolean ConditionBinding) {
            this.ConditionBinding = ConditionBinding;
        }

        public boolean isConditionTrade() {
            return ConditionTrade;
        }

        public void setConditionTrade(boolean ConditionTrade) {
            this.ConditionTrade = ConditionTrade;
        }
    }
}
