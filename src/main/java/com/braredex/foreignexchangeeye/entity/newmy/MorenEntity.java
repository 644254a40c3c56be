/*
 * Holds a response whose ResultBean carries twelve string fields: address parts, contact and phone
 * number, national codes and flag, and the adId and encryptedP values. The outer object wraps a
 * ContentBean with the succeed flag and that ResultBean, and unlike the login beans it has no
 * message field. Every class is a plain serializable holder, and each getter returns the stored
 * String as is, so unset fields read as null.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class MorenEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private ResultBean result;
        /**
         * Left false when unset. Callers should check it, and also check result, which stays null
         * unless setResult is called.
         */
        private boolean succeed;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        /**
         * All twelve fields are Strings, including codes and the phone number. No numeric parsing
         * or validation happens here, so any checks belong to the caller.
         */
        public static class ResultBean implements Serializable {
            private String adId;
            private String address;
            private String areaCode;
            private String city;
            private String contact;
            private String county;
            /**
             * Stored and returned unchanged; this class does nothing with the value beyond holding
             * it.
             */
            private String encryptedP;
            private String nationalCode;
            private String nationalFlag;
            /**
             * The setter accepts any string, including null or empty, and does not strip spaces or
             * prefixes.
             */
            private String phonenumber;
            private String province;
            /**
             * No length or format check is applied, and the value is kept exactly as set.
             */
            private String twoCharCode;

            public String getAdId() {
                return adId;
            }

            public void setAdId(String adId) {
                this.adId = adId;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getContact() {
                return contact;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public String getCounty() {
                return county;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public String getEncryptedP() {
                return encryptedP;
            }

            public void setEncryptedP(String encryptedP) {
                this.encryptedP = encryptedP;
            }

            public String getNationalCode() {
                return nationalCode;
            }

            public void setNationalCode(String nationalCode) {
                this.nationalCode = nationalCode;
            }

            public String getNationalFlag() {
                return nationalFlag;
            }

            public void setNationalFlag(String nationalFlag) {
                this.nationalFlag = nationalFlag;
            }

            public String getPhonenumber() {
                return phonenumber;
            }

            public void setPhonenumber(String phonenumber) {
                this.phonenumber = phonenumber;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getTwoCharCode() {
                return twoCharCode;
            }

            public void setTwoCharCode(String twoCharCode) {
                this.twoCharCode = twoCharCode;
            }
        }
    }
}
