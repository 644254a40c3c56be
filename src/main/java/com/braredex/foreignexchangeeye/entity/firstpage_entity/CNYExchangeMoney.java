/*
 * Carries one currency's rate quote as strings, keyed by currencyCode and countryCode. It holds
 * buying, selling, cash-buying and cash-selling rates plus standard and publishedAt. It implements
 * Serializable, so instances can be written with Java object serialization. It offers a
 * no-argument constructor, a four-value constructor for a selling-only quote and a full
 * constructor.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
 * removing or retyping a field changes it and makes previously serialized instances fail to
 * deserialize.
 */
public class CNYExchangeMoney implements Serializable {
    private String currencyCode;//货币代号
    private String countryCode;//国家代码
    private String name;
    /**
     * Rates are kept as text, so a caller must parse them, for example with BigDecimal, before
     * comparing or converting.
     */
    private String buying;//购买
    private String selling;//出售
    private String cashBuying;//现金购买
    private String cashSelling;//现金销售
    private String standard;
    private String publishedAt;

    public CNYExchangeMoney() {
    }

    /**
     * Sets only the code, country, name and selling rate. buying, cashBuying, cashSelling,
     * standard and publishedAt stay null, so callers must null-check them on objects built this
     * way.
     */
    public CNYExchangeMoney(String currencyCode, String countryCode, String name, String selling) {
        this.currencyCode = currencyCode;
        this.countryCode = countryCode;
        this.name = name;
        this.selling = selling;
    }

    public CNYExchangeMoney(String currencyCode, String countryCode, String name, String buying, String selling,
                            String cashBuying, String cashSelling, String standard, String publishedAt) {
        this.currencyCode = currencyCode;
        this.countryCode = countryCode;
        this.name = name;
        this.buying = buying;
        this.selling = selling;
        this.cashBuying = cashBuying;
        this.cashSelling = cashSelling;
        this.standard = standard;
        this.publishedAt = publishedAt;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBuying() {
        return buying;
    }

    public void setBuying(String buying) {
        this.buying = buying;
    }

    public String getSelling() {
        return selling;
    }

    public void setSelling(String selling) {
        this.selling = selling;
    }

    public String getCashBuying() {
        return cashBuying;
    }

    public void setCashBuying(String cashBuying) {
        this.cashBuying = cashBuying;
    }

    public String getCashSelling() {
        return cashSelling;
    }

    public void setCashSelling(String cashSelling) {
        this.cashSelling = cashSelling;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }
}
