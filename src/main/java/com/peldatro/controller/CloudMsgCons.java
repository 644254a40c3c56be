/*
 * Defines integer codes for cloud-service charts, account information, current holdings and the
 * host list, each equal to the number in its comment.
 */
package com.peldatro.controller;

/**
 * Holds only static constants and no state, so it is never instantiated.
 */
public class CloudMsgCons {
    //交易员成本走势 32
    public static final int CLOUD_TRADER_COST = 32;
    //交易员盈亏走势33
    public static final int CLOUD_TRADER_COLLECT = 33;
    //交易员执行速度图34
    public static final int CLOUD_TRADER_SPEED = 34;
    //订单执行速度图 35
    public static final int CLOUD_EXECUTE_SPEED = 35;
    //订单分布图 24
    public static final int CLOUD_ORDER_SPREAD = 24;
    //订单执行结果 36
    public static final int CLOUD_ORDER_STATUS = 36;
    //交易员净值折线图 月37
    public static final int CLOUD_EQUITY_MOUTH = 37;
    //交易员净值折线图 日38
    public static final int CLOUD_EQUITY_DAY = 38;
     //交易员分布图22
    public static final int CLOUD_HISTORY_HOLD = 22;
     //订购页面账户信息275
    public static final int CLOUD_ACCOUNT_MSG = 275;
     //当前持仓277
    public static final int CLOUD_CURRENT_HOLD = 277;
    //云服务器列表276
    public static final int CLOUD_HOST_LIST = 276;
}
