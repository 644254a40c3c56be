/*
 * Holds one response as plain data: an error code, a request id and a nested DataBean with a total
 * count and a list of per-symbol OrderDistributionBean entries. Each accessor reads or writes one
 * field, with no checks or copies, so nested objects and the list are shared by reference with
 * whoever set them.
 */
package com.vallatec.fxcloud.data;

import java.util.List;

public class OrderSpreadBean {

    /**
     * Stays null until setData is called, so readers of getData must allow for a missing body.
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
         * A long, unlike the int orderNum of each entry, so the total is not bound to the int
         * range.
         */
        private long TotalOrderNum;
        /**
         * The list reference is stored as given, so changes made through getOrderDistribution show
         * up here and in any other holder of the same list.
         */
        private List<OrderDistributionBean> orderDistribution;

        public long getTotalOrderNum() {
            return TotalOrderNum;
        }

        public void setTotalOrderNum(long TotalOrderNum) {
            this.TotalOrderNum = TotalOrderNum;
        }

        public List<OrderDistributionBean> getOrderDistribution() {
            return orderDistribution;
        }

        public void setOrderDistribution(List<OrderDistributionBean> orderDistribution) {
            this.orderDistribution = orderDistribution;
        }

        public static class OrderDistributionBean {
            private String Symbol;
            private int orderNum;
            /**
             * Lots, Profit and percentage are text rather than numbers, so any sum or comparison
             * needs parsing first.
             */
            private String Lots;
            private String Profit;
            private String percentage;
            private String color;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getSymbol() {
                return Symbol;
            }

            public void setSymbol(String Symbol) {
                this.Symbol = Symbol;
            }

            public int getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(int orderNum) {
                this.orderNum = orderNum;
            }

            public String getLots() {
                return Lots;
            }

            public void setLots(String Lots) {
                this.Lots = Lots;
            }

            public String getProfit() {
                return Profit;
            }

            public void setProfit(String Profit) {
                this.Profit = Profit;
            }

            public String getPercentage() {
                return percentage;
            }

            public void setPercentage(String percentage) {
                this.percentage = percentage;
            }
        }
    }
}
