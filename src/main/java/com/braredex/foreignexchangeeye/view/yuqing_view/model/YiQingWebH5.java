/*
 * Holds one set of text values as plain mutable state: each field is a String that starts as null,
 * and each setter stores its argument as given while the matching getter returns that same
 * reference. Nothing parses, trims or checks the values, and no field depends on another, so
 * callers may set them in any order and leave any of them unset.
 */
package com.braredex.foreignexchangeeye.view.yuqing_view.model;

public class YiQingWebH5 {

    /**
     * There are twelve private String fields and none is initialised, so an instance made with the
     * implicit no-argument constructor returns null from each getter until the matching setter
     * runs.
     */
    private String sum_pic;
    private String trader_code;
    private String trader_enname;
    private String trader_cnname;
    private String media_name;
    private String media_bg;
    /**
     * This is kept as text rather than a date type, so whatever format the caller supplies comes
     * back unchanged.
     */
    private String news_time;
    private String aritcal_tit;
    private String aritcal_summary;
    private String aritcal_info;
    private String trader_logo;                //交易商icon
    /**
     * This is stored as a String: a value such as "4.5" goes in and comes back as that same text,
     * so a caller that needs a number must parse it and handle null or non-numeric input itself.
     */
    private String star_num;
    public String getSum_pic() {
        return sum_pic;
    }

    public void setSum_pic(String sum_pic) {
        this.sum_pic = sum_pic;
    }

    public String getTrader_code() {
        return trader_code;
    }

    public void setTrader_code(String trader_code) {
        this.trader_code = trader_code;
    }

    public String getTrader_enname() {
        return trader_enname;
    }

    public void setTrader_enname(String trader_enname) {
        this.trader_enname = trader_enname;
    }

    public String getTrader_cnname() {
        return trader_cnname;
    }

    public void setTrader_cnname(String trader_cnname) {
        this.trader_cnname = trader_cnname;
    }

    public String getMedia_name() {
        return media_name;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    public String getMedia_bg() {
        return media_bg;
    }

    public void setMedia_bg(String media_bg) {
        this.media_bg = media_bg;
    }

    public String getNews_time() {
        return news_time;
    }

    public void setNews_time(String news_time) {
        this.news_time = news_time;
    }

    public String getAritcal_tit() {
        return aritcal_tit;
    }

    public void setAritcal_tit(String aritcal_tit) {
        this.aritcal_tit = aritcal_tit;
    }

    public String getAritcal_summary() {
        return aritcal_summary;
    }

    public void setAritcal_summary(String aritcal_summary) {
        this.aritcal_summary = aritcal_summary;
    }

    public String getAritcal_info() {
        return aritcal_info;
    }

    public void setAritcal_info(String aritcal_info) {
        this.aritcal_info = aritcal_info;
    }

    public String getStar_num() {
        return star_num;
    }

    public void setStar_num(String star_num) {
        this.star_num = star_num;
    }

    public String getTrader_logo() {
        return trader_logo;
    }

    public void setTrader_logo(String trader_logo) {
        this.trader_logo = trader_logo;
    }
}
