/*
 * Holds a list of address records under a ContentBean that also carries a success flag. Each
 * ResultBean entry has every field of the single address in AddAddressEntity plus areaFlag,
 * nationalName and an int isDefault, all plain values with no validation. Every level implements
 * Serializable, so serializing the outer object reaches each entry of the list. No method here
 * sorts, filters or picks a default entry; that choice is left to callers.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class Address_ListEntity implements Serializable {
    /**
     * Spelled Content with a capital letter; reflection by field name sees that exact spelling,
     * while the getter pair exposes the bean property content.
     */
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Null, not empty, until set, so callers must check it before looping; getResult returns
         * the stored list itself, so adding or removing entries through it alters this bean.
         */
        private List<ResultBean> result;
        /**
         * Primitive boolean, false until set; it is independent of result, so a false flag can sit
         * next to a non-null list.
         */
        private boolean succeed;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        /**
         * Has no equals or hashCode of its own, so two entries with the same adId are still
         * different objects to collections and to List.contains.
         */
        public static class ResultBean implements Serializable {
            private String adId;
            private String address;
            private String areaCode;
            /**
             * areaFlag sits beside nationalFlag as a separate String; nothing here ties either
             * flag to a code field.
             */
            private String areaFlag;
            private String city;
            private String cityCode;
            private String contact;
            private String county;
            private String countyCode;
            /**
             * encryptedP is held exactly as set; no encryption or decryption happens in this
             * class.
             */
            private String encryptedP;
            /**
             * An int, not a boolean, so any integer is kept as given and an unset value reads as
             * 0; callers must compare it against a number, since Java does not treat an int as
             * true or false.
             */
            private int isDefault;
            /**
             * Codes kept as Strings keep any leading zeros, so "086" stays "086" where an int
             * would store 86.
             */
            private String nationalCode;
            private String nationalFlag;
            /**
             * nationalName is stored apart from nationalCode and nationalFlag; setting one never
             * updates the others.
             */
            private String nationalName;
            private String phonenumber;
            private String province;
            private String provinceCode;
            private String taiwancode;
            private String taiwanencryptedcode;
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

            public String getAreaFlag() {
                return areaFlag;
            }

            public void setAreaFlag(String areaFlag) {
                this.areaFlag = areaFlag;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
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

            public String getCountyCode() {
                return countyCode;
            }

            public void setCountyCode(String countyCode) {
                this.countyCode = countyCode;
            }

            public String getEncryptedP() {
                return encryptedP;
            }

            public void setEncryptedP(String encryptedP) {
                this.encryptedP = encryptedP;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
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

            public String getNationalName() {
                return nationalName;
            }

            public void setNationalName(String nationalName) {
                this.nationalName = nationalName;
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

            public String getProvinceCode() {
                return provinceCode;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }

            public String getTaiwancode() {
                return taiwancode;
            }

            public void setTaiwancode(String taiwancode) {
                this.taiwancode = taiwancode;
            }

            public String getTaiwanencryptedcode() {
                return taiwanencryptedcode;
            }

            public void setTaiwanencryptedcode(String taiwanencryptedcode) {
                this.taiwanencryptedcode = taiwanencryptedcode;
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
