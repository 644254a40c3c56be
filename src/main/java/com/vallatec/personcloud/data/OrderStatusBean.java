/*
 * Reports the state of a payment order inside the package's usual envelope of error code, request
 * id and Data. The nested DataBean pairs payment fields (platform, app id, payment id, amount,
 * trade status, finish time, return code) with the provisioned host's data: user id, zone, host
 * password, language code, host id, configuration and months. Every member is a plain accessor;
 * nothing is computed or validated.
 */
package com.vallatec.personcloud.data;

import java.io.Serializable;

public class OrderStatusBean implements Serializable {

    /**
     * Null until set, so callers should reach getData().getOrder_Status() only after checking it.
     */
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

    /**
     * Serializable like the outer class, so a whole status object, including the host password
     * string, passes through Java serialization intact.
     */
    public static class DataBean implements Serializable {

        private String order_id;
        private String platform;
        private String app_id;
        private String payment_id;
        private String amount;
        private String trade_status;
        private String finished_at;
        private String return_code;
        /**
         * An int, while trade_status and return_code are strings. The class keeps them
         * independent, so a caller deciding success must choose which one to test.
         */
        private int Order_Status;
        private String UserId;

        private String Zone;
        /**
         * Stored and returned by getUHostPwd as plain text; this class applies no masking.
         */
        private String UHostPwd;

        /**
         * Numeric here, whereas OrderDetailBean keeps Language as a String.
         */
        private int      Language;
        private String      UHostId;//主机ID
        private int      Config;
        /**
         * Defaults to 0 when never set, as do Language, Config and Order_Status.
         */
        private int Months;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getPayment_id() {
            return payment_id;
        }

        public void setPayment_id(String payment_id) {
            this.payment_id = payment_id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTrade_status() {
            return trade_status;
        }

        public void setTrade_status(String trade_status) {
            this.trade_status = trade_status;
        }

        public String getFinished_at() {
            return finished_at;
        }

        public void setFinished_at(String finished_at) {
            this.finished_at = finished_at;
        }

        public String getReturn_code() {
            return return_code;
        }

        public void setReturn_code(String return_code) {
            this.return_code = return_code;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getZone() {
            return Zone;
        }

        public void setZone(String zone) {
            Zone = zone;
        }

        public String getUHostPwd() {
            return UHostPwd;
        }

        /**
         * The setter parameters are named uHostPwd and uHostId, but both setters assign the
         * capitalized fields, so getUHostPwd and getUHostId return what was set.
         */
        public void setUHostPwd(String uHostPwd) {
            UHostPwd = uHostPwd;
        }

        public int getLanguage() {
            return Language;
        }

        public void setLanguage(int language) {
            Language = language;
        }

        public String getUHostId() {
            return UHostId;
        }

        public void setUHostId(String uHostId) {
            UHostId = uHostId;
        }

        public int getConfig() {
            return Config;
        }

        public void setConfig(int config) {
            Config = config;
        }

        public int getMonths() {
            return Months;
        }

        public void setMonths(int months) {
            Months = months;
        }

        public int getOrder_Status() {
            return Order_Status;
        }

        public void setOrder_Status(int orderStatus) {
            Order_Status = orderStatus;
        }
    }
}
