/*
 * Holds one tick row of a single instrument's trade detail as seven ints and one String, with a
 * getter and setter per field and a toString that lists every field.
 */
package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import protect.strings.StringDecoder;

/**
 * 单只股票成交明细 数据
 */
public class AnsStockTickDate {
    /**
     * Plain holder for one tick row. It holds no logic and checks nothing, so every value is
     * whatever the caller set. The time arrives as a short minute count; it is held as an int
     * because BaseDetailsViewWaihuiTianyan hands it over as an int.
     */
    private int m_nTime;
    /**
     * m_nBuyOrSell is the only String field; it stays null until set, while every int field reads
     * 0 until set.
     */
    private String m_nBuyOrSell;
    /**
     * Stored apart from m_nTime; the class never combines the two into one timestamp.
     */
    private int m_nSecond;
    /**
     * The price fields below are raw ints; this class applies no scale or conversion, so any
     * decimal placement is left to the code that reads them.
     */
    private int m_lNewPrice;
    private int m_lCurrent;
    private int m_lBuyPrice;
    private int m_lSellPrice;
    private int m_nChiCangLiang;

    public int getM_nTime() {
        return m_nTime;
    }

    public void setM_nTime(int m_nTime) {
        this.m_nTime = m_nTime;
    }

    public String getM_nBuyOrSell() {
        return m_nBuyOrSell;
    }

    public void setM_nBuyOrSell(String m_nBuyOrSell) {
        this.m_nBuyOrSell = m_nBuyOrSell;
    }

    public int getM_nSecond() {
        return m_nSecond;
    }

    public void setM_nSecond(int m_nSecond) {
        this.m_nSecond = m_nSecond;
    }

    public int getM_lNewPrice() {
        return m_lNewPrice;
    }

    public void setM_lNewPrice(int m_lNewPrice) {
        this.m_lNewPrice = m_lNewPrice;
    }

    public int getM_lCurrent() {
        return m_lCurrent;
    }

    public void setM_lCurrent(int m_lCurrent) {
        this.m_lCurrent = m_lCurrent;
    }

    public int getM_lBuyPrice() {
        return m_lBuyPrice;
    }

    public void setM_lBuyPrice(int m_lBuyPrice) {
        this.m_lBuyPrice = m_lBuyPrice;
    }

    public int getM_lSellPrice() {
        return m_lSellPrice;
    }

    public void setM_lSellPrice(int m_lSellPrice) {
        this.m_lSellPrice = m_lSellPrice;
    }

    public int getM_nChiCangLiang() {
        return m_nChiCangLiang;
    }

    public void setM_nChiCangLiang(int m_nChiCangLiang) {
        this.m_nChiCangLiang = m_nChiCangLiang;
    }

    /**
     * Concatenates StringDecoder.decode results on fixed arguments with all eight fields in
     * declaration order; a null m_nBuyOrSell prints as null instead of throwing.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("JAMYFBwjHhQcMxYDElcsGigZIx4aEko") + m_nTime + StringDecoder.decode("W1caKBk1Ag44BSQSGxtK") + m_nBuyOrSell
                + StringDecoder.decode("W1caKBkkEhQYGRNK") + m_nSecond + StringDecoder.decode("W1caKBs5EgAnBR4UEko") + m_lNewPrice
                + StringDecoder.decode("W1caKBs0AgUFEhkDSg") + m_lCurrent+StringDecoder.decode("W1caKBs1Ag4nBR4UEko") + m_lBuyPrice
                + StringDecoder.decode("W1caKBskEhsbJwUeFBJK") + m_lSellPrice+StringDecoder.decode("W1caKBk0Hx40FhkQOx4WGRBK") + m_nChiCangLiang
                + StringDecoder.decode("Kg");
    }
}
