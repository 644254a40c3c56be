/*
 * Holds one response as plain data: an error code, a request id and a DataBean with a total cost,
 * four cost parts and a percentage string for each part. Accessors read and write single fields
 * with no checks, and nothing ties the parts to the total.
 */
package com.vallatec.fxcloud.data;

public class TraderCostBean {

    /**
     * Null until setData runs, so callers reading cost figures must check getData first.
     */
    private DataBean Data;
    private int ErrorCode;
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
         * The only double in DataBean; it defaults to 0.0 when never set, while the string parts
         * default to null.
         */
        private double TotalCost;
        /**
         * Each part and its percentage are separate strings, and the bean never computes a
         * percentage from a part and TotalCost, so both must be set together to stay in step.
         */
        private String SpreadCost;
        private String CommissionCost;
        private String SwapCost;
        private String SilpCost;
        private String SpreadCostPercentage;
        private String CommissionCostPercentage;
        private String SwapCostPercentage;
        private String SilpCostPercentage;

        public double getTotalCost() {
            return TotalCost;
        }

        public void setTotalCost(double TotalCost) {
            this.TotalCost = TotalCost;
        }

        public String getSpreadCost() {
            return SpreadCost;
        }

        public void setSpreadCost(String SpreadCost) {
            this.SpreadCost = SpreadCost;
        }

        public String getSpreadCostPercentage() {
            return SpreadCostPercentage;
        }

        public void setSpreadCostPercentage(String SpreadCostPercentage) {
            this.SpreadCostPercentage = SpreadCostPercentage;
        }

        public String getCommissionCost() {
            return CommissionCost;
        }

        public void setCommissionCost(String CommissionCost) {
            this.CommissionCost = CommissionCost;
        }

        public String getCommissionCostPercentage() {
            return CommissionCostPercentage;
        }

        public void setCommissionCostPercentage(String CommissionCostPercentage) {
            this.CommissionCostPercentage = CommissionCostPercentage;
        }

        public String getSwapCost() {
            return SwapCost;
        }

        public void setSwapCost(String SwapCost) {
            this.SwapCost = SwapCost;
        }

        public String getSwapCostPercentage() {
            return SwapCostPercentage;
        }

        public void setSwapCostPercentage(String SwapCostPercentage) {
            this.SwapCostPercentage = SwapCostPercentage;
        }

        public String getSilpCost() {
            return SilpCost;
        }

        public void setSilpCost(String SilpCost) {
            this.SilpCost = SilpCost;
        }

        public String getSilpCostPercentage() {
            return SilpCostPercentage;
        }

        public void setSilpCostPercentage(String SilpCostPercentage) {
            this.SilpCostPercentage = SilpCostPercentage;
        }
    }
}
