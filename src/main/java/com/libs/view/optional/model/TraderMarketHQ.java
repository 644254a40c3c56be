/*
 * Holds one quote record as six public strings stored unparsed and unchecked, so callers convert
 * buy, sell and diff themselves and may reassign any field.
 */
package com.libs.view.optional.model;

/**
 * One quote record of the spread socket: "tradecode,stockcode,buy,sell,diff,time".
 */
public class TraderMarketHQ {

    public String tradecode;
    public String stockcode;
    public String buy;
    public String sell;
    public String diff;
    public String time;

    public TraderMarketHQ(String tradecode, String stockcode, String buy, String sell, String diff, String time) {
        this.tradecode = tradecode;
        this.stockcode = stockcode;
        this.buy = buy;
        this.sell = sell;
        this.diff = diff;
        this.time = time;
    }
}
