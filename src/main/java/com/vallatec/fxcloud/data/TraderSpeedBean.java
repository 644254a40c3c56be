/*
 * Holds one response as plain data: an error code, a request id and a DataBean with several
 * average speed values plus a unit string. Each accessor reads or writes a single field, with no
 * conversion or checks.
 */
package com.vallatec.fxcloud.data;

public class TraderSpeedBean {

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
         * All speed values are strings, so comparing the dealer average with the all-dealer
         * average means parsing both first; null means the value was never set.
         */
        private String dealerAvgTradeSpeed;
        private String allDealerAvgTradeSpeed;
        private String openAvgTradeSpeed;
        private String closeAvgTradeSpeed;
        private String avgTradeSpeed;
        /**
         * The speeds carry no unit of their own; unit is a separate field the bean does not tie to
         * them, so a display that pairs number and unit must read both.
         */
        private String unit;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getDealerAvgTradeSpeed() {
            return dealerAvgTradeSpeed;
        }

        public void setDealerAvgTradeSpeed(String dealerAvgTradeSpeed) {
            this.dealerAvgTradeSpeed = dealerAvgTradeSpeed;
        }

        public String getAllDealerAvgTradeSpeed() {
            return allDealerAvgTradeSpeed;
        }

        public void setAllDealerAvgTradeSpeed(String allDealerAvgTradeSpeed) {
            this.allDealerAvgTradeSpeed = allDealerAvgTradeSpeed;
        }

        public String getOpenAvgTradeSpeed() {
            return openAvgTradeSpeed;
        }

        public void setOpenAvgTradeSpeed(String openAvgTradeSpeed) {
            this.openAvgTradeSpeed = openAvgTradeSpeed;
        }

        public String getCloseAvgTradeSpeed() {
            return closeAvgTradeSpeed;
        }

        public void setCloseAvgTradeSpeed(String closeAvgTradeSpeed) {
            this.closeAvgTradeSpeed = closeAvgTradeSpeed;
        }

        public String getAvgTradeSpeed() {
            return avgTradeSpeed;
        }

        public void setAvgTradeSpeed(String avgTradeSpeed) {
            this.avgTradeSpeed = avgTradeSpeed;
        }
    }
}
