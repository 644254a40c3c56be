/*
 * Holds a list of finished orders next to an error code; the class has no setters, so its values
 * come only from a mapper that writes the fields by their names.
 */
package com.vallatec.personcloud.data;

import java.util.List;

/**
 * Cloud order list (mt4Os): {"Data":[…],"ErrorCode":200,"requestId"} as OrderStatusBean.
 */
public class CloudOrderBean {
    private List<DataBean> Data;
    private int ErrorCode;

    public List<DataBean> getData() {
        return Data;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public static class DataBean {
        private String order_id;
        /**
         * The amount is kept as text, so any sum or comparison on it needs parsing first.
         */
        private String amount;
        private String finished_at;

        public String getOrder_id() {
            return order_id;
        }

        public String getAmount() {
            return amount;
        }

        public String getFinished_at() {
            return finished_at;
        }
    }
}
