/*
 * Holds one page of records in a DataBean reached through getData(). The DataBean carries a cursor
 * string, the list of ItemsBean rows and a totalItemsCount. Each row has order and product
 * strings, a payment amount, a status with its own colour string, and a goDetails flag. Nothing
 * here computes paging, so cursor and count are stored exactly as given.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class CreditlistEntity implements Serializable {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
        /**
         * Stored as an opaque String and never parsed here; it is null until set.
         */
        private String cursor;
        private List<ItemsBean> items;
        /**
         * Independent of items and not computed from items.size(), so a page of 10 rows can carry
         * a total of 250. When unset, the list is null and the count is 0.
         */
        private int totalItemsCount;

        public String getCursor() {
            return cursor;
        }

        public void setCursor(String cursor) {
            this.cursor = cursor;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public int getTotalItemsCount() {
            return totalItemsCount;
        }

        public void setTotalItemsCount(int totalItemsCount) {
            this.totalItemsCount = totalItemsCount;
        }

        /**
         * Static and Serializable, so rows can be created on their own and serialized as elements
         * of the items list.
         */
        public static class ItemsBean implements Serializable {
            private String code;
            /**
             * A primitive boolean read through isGoDetails; it is false unless set.
             */
            private boolean goDetails;
            private String orderId;
            /**
             * A double, so decimal amounts are approximate in binary: adding 0.1 and 0.2 gives
             * 0.30000000000000004.
             */
            private double payMent;
            private String productName;
            private String purchaseBody;
            private String status;
            private String statusColor;
            private String tag;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public boolean isGoDetails() {
                return goDetails;
            }

            public void setGoDetails(boolean goDetails) {
                this.goDetails = goDetails;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public double getPayMent() {
                return payMent;
            }

            public void setPayMent(double payMent) {
                this.payMent = payMent;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getPurchaseBody() {
                return purchaseBody;
            }

            public void setPurchaseBody(String purchaseBody) {
                this.purchaseBody = purchaseBody;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatusColor() {
                return statusColor;
            }

            public void setStatusColor(String statusColor) {
                this.statusColor = statusColor;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }
    }
}
