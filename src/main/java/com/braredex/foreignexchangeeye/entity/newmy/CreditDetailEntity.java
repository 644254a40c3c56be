/*
 * Holds one record's detail in a DataBean beside an outer Success flag. The DataBean gathers
 * status strings with paired colour strings, order identifiers and date, an email, language
 * fields, a PDF url, a payment amount and an isClick flag. Everything is plain storage reached
 * through getData(), and no method derives or checks a value. Whether a status matches its colour
 * string therefore depends on whoever fills the bean.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class CreditDetailEntity implements Serializable {
    private DataBean Data;
    /**
     * Independent of Data, so a true Success does not ensure Data was set, and getData() may still
     * return null.
     */
    private boolean Success;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    /**
     * Static, so it can be built without a CreditDetailEntity, and Serializable, so it is written
     * along with the outer object.
     */
    public static class DataBean implements Serializable {
        private String createColor;
        private String createStatus;
        private String email;
        /**
         * Read through isIsClick and written through setIsClick; it defaults to false.
         */
        private boolean isClick;
        private String language;
        private String languageType;
        private String orderColor;
        /**
         * Kept as a String, so no date parsing or validation happens here, and any format supplied
         * is returned unchanged.
         */
        private String orderDate;
        private String orderId;
        /**
         * A double, so decimal amounts are stored in binary floating point: 0.1 plus 0.2 gives
         * 0.30000000000000004. Sums of payMent values therefore show rounding error unless they
         * are rounded before display or comparison.
         */
        private double payMent;
        private String pdfSeeUrl;
        private String purchaseBody;
        /**
         * sengEmailColor and sengEmailStatus keep this spelling in getSengEmailColor,
         * setSengEmailColor, getSengEmailStatus and setSengEmailStatus, so callers must use the
         * same names.
         */
        private String sengEmailColor;
        private String sengEmailStatus;
        private String status;
        private String tag;

        public String getCreateColor() {
            return createColor;
        }

        public void setCreateColor(String createColor) {
            this.createColor = createColor;
        }

        public String getCreateStatus() {
            return createStatus;
        }

        public void setCreateStatus(String createStatus) {
            this.createStatus = createStatus;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public boolean isIsClick() {
            return isClick;
        }

        public void setIsClick(boolean isClick) {
            this.isClick = isClick;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getLanguageType() {
            return languageType;
        }

        public void setLanguageType(String languageType) {
            this.languageType = languageType;
        }

        public String getOrderColor() {
            return orderColor;
        }

        public void setOrderColor(String orderColor) {
            this.orderColor = orderColor;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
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

        public String getPdfSeeUrl() {
            return pdfSeeUrl;
        }

        public void setPdfSeeUrl(String pdfSeeUrl) {
            this.pdfSeeUrl = pdfSeeUrl;
        }

        public String getPurchaseBody() {
            return purchaseBody;
        }

        public void setPurchaseBody(String purchaseBody) {
            this.purchaseBody = purchaseBody;
        }

        public String getSengEmailColor() {
            return sengEmailColor;
        }

        public void setSengEmailColor(String sengEmailColor) {
            this.sengEmailColor = sengEmailColor;
        }

        public String getSengEmailStatus() {
            return sengEmailStatus;
        }

        public void setSengEmailStatus(String sengEmailStatus) {
            this.sengEmailStatus = sengEmailStatus;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
