package com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity;

import struct.StructClass;
import struct.StructField;

/**
 * 股票实时行情返回包的实体类, 144 bytes: the same 32-byte lead as RealDateByte (code type, code,
 * 24 bytes of other data), six quote fields, five buy and five sell price/count pairs, then m_nHand
 * and m_lNationalDebtRatio.
 */
@StructClass
public class StockEntityByte {

    @StructField(order = 0)
    public byte[] m_cCodeType = new byte[2];//市场类型
    @StructField(order = 1)
    public byte[] m_cCode = new byte[6];//商品代码
    @StructField(order = 2)
    public byte[] m_othData = new byte[24];//其他数据：[0..2)分钟 [2..4)秒 [8..12)外盘量 [12..16)内盘量
    @StructField(order = 3)
    public byte[] m_lOpen = new byte[4];//开盘价
    @StructField(order = 4)
    public byte[] m_lMaxPrice = new byte[4];//最高价
    @StructField(order = 5)
    public byte[] m_lMinPrice = new byte[4];//最低价
    @StructField(order = 6)
    public byte[] m_lNewPrice = new byte[4];//最新价
    @StructField(order = 7)
    public byte[] m_lTotal = new byte[4];//总成交量
    @StructField(order = 8)
    public byte[] m_fAvgPrice = new byte[4];//成交金额(float)
    @StructField(order = 9)
    public byte[] m_lBuyPrice1 = new byte[4];//买入价格一
    @StructField(order = 10)
    public byte[] m_lBuyCount1 = new byte[4];//买入数量一
    @StructField(order = 11)
    public byte[] m_lBuyPrice2 = new byte[4];//买入价格二
    @StructField(order = 12)
    public byte[] m_lBuyCount2 = new byte[4];//买入数量二
    @StructField(order = 13)
    public byte[] m_lBuyPrice3 = new byte[4];//买入价格三
    @StructField(order = 14)
    public byte[] m_lBuyCount3 = new byte[4];//买入数量三
    @StructField(order = 15)
    public byte[] m_lBuyPrice4 = new byte[4];//买入价格四
    @StructField(order = 16)
    public byte[] m_lBuyCount4 = new byte[4];//买入数量四
    @StructField(order = 17)
    public byte[] m_lBuyPrice5 = new byte[4];//买入价格五
    @StructField(order = 18)
    public byte[] m_lBuyCount5 = new byte[4];//买入数量五
    @StructField(order = 19)
    public byte[] m_lSellPrice1 = new byte[4];//卖出价格一
    @StructField(order = 20)
    public byte[] m_lSellCount1 = new byte[4];//卖出数量一
    @StructField(order = 21)
    public byte[] m_lSellPrice2 = new byte[4];//卖出价格二
    @StructField(order = 22)
    public byte[] m_lSellCount2 = new byte[4];//卖出数量二
    @StructField(order = 23)
    public byte[] m_lSellPrice3 = new byte[4];//卖出价格三
    @StructField(order = 24)
    public byte[] m_lSellCount3 = new byte[4];//卖出数量三
    @StructField(order = 25)
    public byte[] m_lSellPrice4 = new byte[4];//卖出价格四
    @StructField(order = 26)
    public byte[] m_lSellCount4 = new byte[4];//卖出数量四
    @StructField(order = 27)
    public byte[] m_lSellPrice5 = new byte[4];//卖出价格五
    @StructField(order = 28)
    public byte[] m_lSellCount5 = new byte[4];//卖出数量五
    @StructField(order = 29)
    public byte[] m_nHand = new byte[4];//每手股数
    @StructField(order = 30)
    public byte[] m_lNationalDebtRatio = new byte[4];//国债利率/总持仓
}
