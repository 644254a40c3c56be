/*
 * Holds one spread record as four public strings; the constructor only copies its arguments, and
 * nothing checks or parses them.
 */
package com.libs.view.optional.model;

/**
 * One spread record of the spread socket: "tradecode,stockcode,diff,time".
 */
public class TraderMarketSP {

    public String tradecode;
    public String stockcode;
    public String diff;
    public String time;

    public TraderMarketSP(String tradecode, String stockcode, String diff, String time) {
        this.tradecode = tradecode;
        this.stockcode = stockcode;
        this.diff = diff;
        this.time = time;
    }
}
