/*
 * A flat record of fourteen String fields for a person's form: first and last name, identity
 * number, front and back identity images, bank card number and opening bank, phone, e-mail,
 * province, city and county codes, detailed address and ZCode. Each field has a plain getter and
 * setter with no checks, so null, empty or malformed values are stored as given, and every field
 * starts as null.
 */
package com.braredex.foreignexchangeeye.view.firstpage.help.model;

import java.io.Serializable;

public class GetHelpYouDataBean implements Serializable {
    private String bankCardNo;
    private String cityCode;
    private String countyCode;
    private String detailedAddress;
    /**
     * The capital E appears in the field and in getEMail and setEMail, so callers must use that
     * exact spelling.
     */
    private String EMail;
    private String firstName;
    /**
     * Both identity images are held as Strings, not as image data.
     */
    private String idBackImage;
    private String idFrontImage;
    private String idNumber;
    private String lastName;
    private String openBank;
    private String phoneNumber;
    /**
     * The province, city and county codes are Strings, the same type as the ids in RegionsBean.
     */
    private String provinceCode;
    /**
     * Kept as it stands, with a capital Z and C, in the field and in both accessors.
     */
    private String ZCode;

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getEMail() {
        return EMail;
    }

    public void setEMail(String EMail) {
        this.EMail = EMail;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getIdBackImage() {
        return idBackImage;
    }

    public void setIdBackImage(String idBackImage) {
        this.idBackImage = idBackImage;
    }

    public String getIdFrontImage() {
        return idFrontImage;
    }

    public void setIdFrontImage(String idFrontImage) {
        this.idFrontImage = idFrontImage;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getZCode() {
        return ZCode;
    }

    public void setZCode(String ZCode) {
        this.ZCode = ZCode;
    }
}
