package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

/**
 * 分时数据：一个时间点的价格与成交量
 * Prices are kept as doubles because callers store either the raw scaled int or a price already
 * divided by the price unit; the volume is the per-point amount (callers subtract the running total).
 */
public class TimeShare {

    private double m_lNewPrice;		//最新价
    private double m_lTotal;		//成交量

    public double getM_lNewPrice() {
        return m_lNewPrice;
    }

    public void setM_lNewPrice(double m_lNewPrice) {
        this.m_lNewPrice = m_lNewPrice;
    }

    public double getM_lTotal() {
        return m_lTotal;
    }

    public void setM_lTotal(double m_lTotal) {
        this.m_lTotal = m_lTotal;
    }
}
