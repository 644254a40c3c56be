/*
 * Wraps a response made of an error code, a request id and a nested DataBean, which says whether a
 * host may be requested and carries a tip text.
 */
package com.vallatec.personcloud.data;

/**
 * Desc 云用户申请状态
 */
public class CloudApplyRight {

    private DataBean Data;
    /**
     * Stays 0 when never set, so this class alone cannot tell 0 apart from an absent code.
     */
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

    public static class DataBean {

        /**
         * Defaults to false, so an unfilled DataBean reads as not allowed.
         */
        private boolean canAskForUHost;
        private String tip;


        public boolean isCanAskForUHost() {
            return canAskForUHost;
        }

        public void setCanAskForUHost(boolean canAskForUHost) {
            this.canAskForUHost = canAskForUHost;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }
}
