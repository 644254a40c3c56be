/*
 * Serializable record of eight text fields (company, Chinese and English names, period, exchange,
 * gold and silver amounts, account URL). All eight are filled by one constructor, and each can be
 * replaced through its setter.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;

/**返利BEAN*/
public class Rebates implements Serializable {
    private String company;//返利公司
    private String chineseName;
    private String englishName;
    private String period;
    /**
     * The amounts are text, not numbers, so they must be parsed before summing or comparing.
     */
    private String exchangeAmount;
    private String goldAmount;
    private String silverAmount;
    private String accountUrl;//开户地址

    /**
     * This is the only constructor, so every instance starts with all eight values in this
     * argument order. Because every argument is a String, swapping two adjacent ones such as
     * goldAmount and silverAmount still compiles. Nulls are stored as given.
     */
    public Rebates(String company, String chineseName, String englishName,
                   String period, String exchangeAmount, String goldAmount, String silverAmount,
                   String accountUrl) {
        super();
        this.company = company;
        this.chineseName = chineseName;
        this.englishName = englishName;
        this.period = period;
        this.exchangeAmount = exchangeAmount;
        this.goldAmount = goldAmount;
        this.silverAmount = silverAmount;
        this.accountUrl = accountUrl;

    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getExchangeAmount() {
        return exchangeAmount;
    }

    public void setExchangeAmount(String exchangeAmount) {
        this.exchangeAmount = exchangeAmount;
    }

    public String getGoldAmount() {
        return goldAmount;
    }

    public void setGoldAmount(String goldAmount) {
        this.goldAmount = goldAmount;
    }

    public String getSilverAmount() {
        return silverAmount;
    }

    public void setSilverAmount(String silverAmount) {
        this.silverAmount = silverAmount;
    }

    public String getAccountUrl() {
        return accountUrl;
    }

    public void setAccountUrl(String accountUrl) {
        this.accountUrl = accountUrl;
    }
}
