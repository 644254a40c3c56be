/*
 * Holds the details of one order inside the envelope of error code, request id and Data used
 * elsewhere in this package. The nested DataBean stores amount, content text, creation and expiry
 * times, numeric order status and type, language, region, server account, order id, trade status,
 * finish time and an integer configuration. Times and amount are stored as strings, so any date or
 * number handling happens in callers.
 */
package com.vallatec.personcloud.data;

import java.io.Serializable;

public class OrderDetailBean implements Serializable {

    /**
     * Null until set, so readers must check it before reaching into the nested fields.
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
     * Field names mix styles (CreateTime, order_id, Order_Status). The getters keep those names,
     * so getOrder_Status and setOrder_Status match the field even though the setter parameter is
     * named orderStatus.
     */
    public static class DataBean implements Serializable {

        private String amount;
        private String content;
        private String CreateTime;
        private String ExpireTime;
        /**
         * Two status values exist side by side: this int order status and the string trade_status.
         * The class does not relate one to the other.
         */
        private int Order_Status;
        /**
         * Held as a String here, while OrderStatusBean keeps its Language as an int, so the two
         * values cannot be assigned to each other directly.
         */
        private String Language;
        private String Region;
        private String ServerAccount;
        private String order_id;
        private String finished_at;
        private String trade_status;
        private int order_type;
        /**
         * Defaults to 0 when unset, as do order_type and Order_Status.
         */
        private int    Config;
        public int getConfig() {
            return Config;
        }

        public void setConfig(int config) {
            Config = config;
        }
        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getExpireTime() {
            return ExpireTime;
        }

        public void setExpireTime(String expireTime) {
            ExpireTime = expireTime;
        }

        public int getOrder_Status() {
            return Order_Status;
        }

        public void setOrder_Status(int orderStatus) {
            Order_Status = orderStatus;
        }

        public String getLanguage() {
            return Language;
        }

        public void setLanguage(String language) {
            Language = language;
        }

        public String getRegion() {
            return Region;
        }

        public void setRegion(String region) {
            Region = region;
        }

        public String getServerAccount() {
            return ServerAccount;
        }

        public void setServerAccount(String serverAccount) {
            ServerAccount = serverAccount;
        }
    }
}
