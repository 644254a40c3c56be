/*
 * Integer codes that tag each kind of cloud request or subscription, so a handler can dispatch on
 * them, for example as switch cases; all twelve values differ from one another.
 */
package com.vallatec.fxcloud.controller;

/**
 * @Description: 消息类;
 */
public class CloudMsgCons {
    /**订阅账户信息**/
    public final static int CLOUD_ACCOUNT_MSG                                = 275;
    /** 获得主机列表 */
    public final static int CLOUD_HOST_LIST                                   = 276;
    /**获得当前持仓*/
    public final static int CLOUD_CURRENT_HOLD                                = 277;
    /**订阅历史持仓**/
    public final static int CLOUD_HISTORY_HOLD                                = 22;
    /**订阅单量点差**/
    public final static int CLOUD_ORDER_SPREAD                                = 24;
    /**
     * Has no description of its own; like every code here it must stay unique, since two equal
     * codes would send two message kinds to one branch.
     */
    public final static int CLOUD_TRADER_COLLECT                              = 33;
    /**成本去向**/
    public final static int CLOUD_TRADER_COST                                 = 32;
    /**全真账户交易速度**/
    public final static int CLOUD_TRADER_SPEED                                = 34;
    /**订单执行速度*/
    public final static int CLOUD_EXECUTE_SPEED                               = 35;
    /**订单状态*/
    public final static int CLOUD_ORDER_STATUS                                = 36;
    /**账户净值曲线-月*/
    public final static int CLOUD_EQUITY_MOUTH                               = 37;
    /**账户净值曲线-日*/
    public final static int CLOUD_EQUITY_DAY                                = 38;
}
