/*
 * Holds one symbol's daily heat details as plain fields with getters and setters: its code, name,
 * date and close price, plus day and month RTS values, their changes and their rank up/down.
 * Nothing here validates or converts values. toString is the only method with logic: it
 * concatenates decoded label pieces with every field, in a fixed order, for logging.
 */
package com.libs.view.optional.model;

import protect.strings.StringDecoder;

public class HeatDetailsDayResponse {

    private String Code;
    private String Name;
    /**
     * The date stays as the raw text it arrived as; no parsing or format check happens here.
     */
    private String Date;
    /**
     * Every number is a boxed Double, so a value that was never set reads back as null. Unboxing
     * it into a double at a call site then throws NullPointerException.
     */
    private Double ClosePrice;
    private Double RTSDay;
    private Double RTSDayChg;
    private Double RTSDayRankUpDown;
    private Double RTSMonth;
    private Double RTSMonthChg;
    private Double RTSMonthRankUpDown;

    @Override
    public String toString() {
        // The labels are decoded at each call and joined to the field values by string
        // concatenation. Concatenation turns a null field into the text "null" rather than
        // failing.
        return StringDecoder.decode("PxIWAzMSAxYeGwQlEgQHGBkEElcsNBgTEko") + Code + 
                StringDecoder.decode("W1c5FhoSSg") + Name + 
                StringDecoder.decode("W1c0GxgEEicFHhQSSg") + ClosePrice + 
                StringDecoder.decode("W1czFgMSSg") + Date + 
                StringDecoder.decode("W1clIyQzFg5K") + RTSDay +
                StringDecoder.decode("W1clIyQzFg40HxBK") + RTSDayChg +
                StringDecoder.decode("W1clIyQzFg4lFhkcIgczGAAZSg") + RTSDayRankUpDown +
                StringDecoder.decode("W1clIyQ6GBkDH0o") + RTSMonth + 
                StringDecoder.decode("W1clIyQ6GBkDHzQfEEo") + RTSMonthChg +
                StringDecoder.decode("W1clIyQ6GBkDHyUWGRwiBzMYABlK") + RTSMonthRankUpDown +
                StringDecoder.decode("Kg");
    }

    /**
     * 日排名升降
     *
     * @return rTSDayRankUpDown
     */
    public Double getRTSDayRankUpDown() {
        return RTSDayRankUpDown;
    }

    /**
     * 日排名升降
     *
     * @param rTSDayRankUpDown 日排名升降
     */
    public void setRTSDayRankUpDown(Double rTSDayRankUpDown) {
        RTSDayRankUpDown = rTSDayRankUpDown;
    }

    /**
     * 月排名升降
     *
     * @return rTSMonthRankUpDown
     */
    public Double getRTSMonthRankUpDown() {
        return RTSMonthRankUpDown;
    }

    /**
     * 月排名升降
     *
     * @param rTSMonthRankUpDown 月排名升降
     */
    public void setRTSMonthRankUpDown(Double rTSMonthRankUpDown) {
        RTSMonthRankUpDown = rTSMonthRankUpDown;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Double getClosePrice() {
        return ClosePrice;
    }

    public void setClosePrice(Double ClosePrice) {
        this.ClosePrice = ClosePrice;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public Double getRTSDay() {
        return RTSDay;
    }

    public void setRTSDay(Double RTSDay) {
        this.RTSDay = RTSDay;
    }

    public Double getRTSDayChg() {
        return RTSDayChg;
    }

    public void setRTSDayChg(Double RTSDayChg) {
        this.RTSDayChg = RTSDayChg;
    }

    public Double getRTSMonth() {
        return RTSMonth;
    }

    public void setRTSMonth(Double RTSMonth) {
        this.RTSMonth = RTSMonth;
    }

    public Double getRTSMonthChg() {
        return RTSMonthChg;
    }

    public void setRTSMonthChg(Double RTSMonthChg) {
        this.RTSMonthChg = RTSMonthChg;
    }
}
