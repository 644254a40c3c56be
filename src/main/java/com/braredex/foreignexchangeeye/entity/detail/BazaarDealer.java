/*
 * Describes one dealer with seven text fields: status text and colour, logo, name, score, keywords
 * and link. The constructor sets all seven at once, taking them in declaration order, and each can
 * then be read or replaced through its own getter and setter. There is no empty constructor.
 */
package com.braredex.foreignexchangeeye.entity.detail;

public class BazaarDealer {

    private String dealer_statusTxt;
    private String dealer_statusColor;
    private String dealer_logoUrl;
    private String dealer_name;
    /**
     * The score is stored as text and never parsed here, so sorting or comparing it by number
     * needs conversion by the caller.
     */
    private String dealer_score;
    private String dealer_keyWords;
    private String dealer_href;

    public BazaarDealer(String dealer_statusTxt, String dealer_statusColor, String dealer_logoUrl, String dealer_name, String dealer_score, String dealer_keyWords, String dealer_href) {
        this.dealer_statusTxt = dealer_statusTxt;
        this.dealer_statusColor = dealer_statusColor;
        this.dealer_logoUrl = dealer_logoUrl;
        this.dealer_name = dealer_name;
        this.dealer_score = dealer_score;
        this.dealer_keyWords = dealer_keyWords;
        this.dealer_href = dealer_href;
    }

    /**
     * Lists all seven fields in declaration order, each value in quotes; a null field prints as
     * null inside the quotes.
     */
    @Override
    public String toString() {
        return "BazaarDealer{" +
                "dealer_statusTxt='" + dealer_statusTxt + '\'' +
                ", dealer_statusColor='" + dealer_statusColor + '\'' +
                ", dealer_logoUrl='" + dealer_logoUrl + '\'' +
                ", dealer_name='" + dealer_name + '\'' +
                ", dealer_score='" + dealer_score + '\'' +
                ", dealer_keyWords='" + dealer_keyWords + '\'' +
                ", dealer_href='" + dealer_href + '\'' +
                '}';
    }

    /**
     * The accessors below return or replace their field as is, with no null check or trimming.
     */
    public String getDealer_statusTxt() {
        return dealer_statusTxt;
    }

    public void setDealer_statusTxt(String dealer_statusTxt) {
        this.dealer_statusTxt = dealer_statusTxt;
    }

    public String getDealer_statusColor() {
        return dealer_statusColor;
    }

    public void setDealer_statusColor(String dealer_statusColor) {
        this.dealer_statusColor = dealer_statusColor;
    }

    public String getDealer_logoUrl() {
        return dealer_logoUrl;
    }

    public void setDealer_logoUrl(String dealer_logoUrl) {
        this.dealer_logoUrl = dealer_logoUrl;
    }

    public String getDealer_name() {
        return dealer_name;
    }

    public void setDealer_name(String dealer_name) {
        this.dealer_name = dealer_name;
    }

    public String getDealer_score() {
        return dealer_score;
    }

    public void setDealer_score(String dealer_score) {
        this.dealer_score = dealer_score;
    }

    public String getDealer_keyWords() {
        return dealer_keyWords;
    }

    public void setDealer_keyWords(String dealer_keyWords) {
        this.dealer_keyWords = dealer_keyWords;
    }

    /**
     * Returns the stored link text unchanged; nothing checks its form.
     */
    public String getDealer_href() {
        return dealer_href;
    }

    public void setDealer_href(String dealer_href) {
        this.dealer_href = dealer_href;
    }
}
