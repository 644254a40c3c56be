/*
 * Wraps a response envelope of error code, request id and a DataBean holding a single integer show
 * status. Outer class and DataBean both implement Serializable, so the whole object can go through
 * Java serialization.
 */
package com.vallatec.personcloud.data;

import java.io.Serializable;

public class EAShowOrderBean implements Serializable {

    private DataBean Data;
    private int ErrorCode;
    private String requestId;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public static class DataBean implements Serializable {

        /**
         * Reads 0 when never set, the same as an explicit status of 0.
         */
        private int showStatus;

        public int getShowStatus() {
            return showStatus;
        }

        public void setShowStatus(int showStatus) {
            this.showStatus = showStatus;
        }
    }
}
