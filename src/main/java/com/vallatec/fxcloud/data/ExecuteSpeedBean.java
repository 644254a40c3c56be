/*
 * Holds an order-execution statistics response: an error code, a request id and one data block of
 * rates and slip figures. Every figure is a String, so the caller parses or formats it. The class
 * computes nothing.
 */
package com.vallatec.fxcloud.data;

public class ExecuteSpeedBean {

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
         * Each rate is stored on its own; the class never checks that related rates, such as the
         * three slip rates, add up to any total.
         */
        private String failedRate;
        private String noSlipRate;
        private String positiveSlipRate;
        private String negetiveSlipRate;
        /**
         * avgSlip and maxSlip are separate values; nothing here keeps avgSlip at or below maxSlip.
         */
        private String avgSlip;
        private String maxSlip;
        private String reCommitRate;

        public String getReCommitRate() {
            return reCommitRate;
        }

        public void setReCommitRate(String reCommitRate) {
            this.reCommitRate = reCommitRate;
        }

        public String getFailedRate() {
            return failedRate;
        }

        public void setFailedRate(String failedRate) {
            this.failedRate = failedRate;
        }

        public String getNoSlipRate() {
            return noSlipRate;
        }

        public void setNoSlipRate(String noSlipRate) {
            this.noSlipRate = noSlipRate;
        }

        public String getPositiveSlipRate() {
            return positiveSlipRate;
        }

        public void setPositiveSlipRate(String positiveSlipRate) {
            this.positiveSlipRate = positiveSlipRate;
        }

        public String getNegetiveSlipRate() {
            return negetiveSlipRate;
        }

        public void setNegetiveSlipRate(String negetiveSlipRate) {
            this.negetiveSlipRate = negetiveSlipRate;
        }

        public String getMaxSlip() {
            return maxSlip;
        }

        public void setMaxSlip(String maxSlip) {
            this.maxSlip = maxSlip;
        }

        public String getAvgSlip() {
            return avgSlip;
        }

        public void setAvgSlip(String avgSlip) {
            this.avgSlip = avgSlip;
        }
    }
}
