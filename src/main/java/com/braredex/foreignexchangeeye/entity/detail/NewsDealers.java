/*
 * Describes one dealer with link, logo, status text and colour, name, score and keywords strings
 * plus a boolean self flag. The constructor takes all eight in declaration order, and setters can
 * replace each one later. AgentNewsDealers holds the same eight kinds of value, mostly under
 * agent_ names, and adds three nested beans that are absent here.
 */
package com.braredex.foreignexchangeeye.entity.detail;

public class NewsDealers {

    private String dealer_href;
    private String dealer_logoUrl;
    private String dealer_statusTxt;
    private String dealer_statusColor;
    private String dealer_name;
    /**
     * Kept as a String; nothing here parses it or checks a range.
     */
    private String dealer_score;
    private String dealer_keyWords;
    /**
     * False unless set true by the constructor or by setIs_self.
     */
    private boolean is_self;

    public NewsDealers(String dealer_href, String dealer_logoUrl, String dealer_statusTxt, String dealer_statusColor, String dealer_name, String dealer_score, String dealer_keyWords, boolean is_self) {
        this.dealer_href = dealer_href;
        this.dealer_logoUrl = dealer_logoUrl;
        this.dealer_statusTxt = dealer_statusTxt;
        this.dealer_statusColor = dealer_statusColor;
        this.dealer_name = dealer_name;
        this.dealer_score = dealer_score;
        this.dealer_keyWords = dealer_keyWords;
        this.is_self = is_self;
    }

    /**
     * Prints all eight fields in declaration order under the label NewsDealers, which
     * AgentNewsDealers.toString also uses.
     */
    @Override
    public String toString() {
        return "NewsDealers{" +
                "dealer_href='" + dealer_href + '\'' +
                ", dealer_logoUrl='" + dealer_logoUrl + '\'' +
                ", dealer_statusTxt='" + dealer_statusTxt + '\'' +
                ", dealer_statusColor='" + dealer_statusColor + '\'' +
                ", dealer_name='" + dealer_name + '\'' +
                ", dealer_score='" + dealer_score + '\'' +
                ", dealer_keyWords='" + dealer_keyWords + '\'' +
                ", is_self=" + is_self +
                '}';
    }

    /**
     * Plain accessors: each returns or replaces its field as given, with no copy, trim or null
     * check.
     */
    public String getDealer_href() {
        return dealer_href;
    }

    public void setDealer_href(String dealer_href) {
        this.dealer_href = dealer_href;
    }

    public String getDealer_logoUrl() {
        return dealer_logoUrl;
    }

    public void setDealer_logoUrl(String dealer_logoUrl) {
        this.dealer_logoUrl = dealer_logoUrl;
    }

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
     * Named isIs_self because boolean getters add is in front of the field name is_self.
     */
    public boolean isIs_self() {
        return is_self;
    }

    public void setIs_self(boolean is_self) {
        this.is_self = is_self;
    }
}
