/*
 * Holds one nested bean whose only value is a trade_no string, reached through
 * getAlipay_trade_app_pay_response and then getTrade_no.
 */
package com.braredex.foreignexchangeeye.entity.collect;

import java.io.Serializable;

public class Ali_PayEntity implements Serializable {
    /**
     * The snake_case name is used as it stands, so anything that binds by field name depends on
     * this exact spelling; null until set.
     */
    private Alipay_trade_app_pay_responseBean alipay_trade_app_pay_response;

    public Alipay_trade_app_pay_responseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(Alipay_trade_app_pay_responseBean alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    public static class Alipay_trade_app_pay_responseBean implements Serializable {
        private String trade_no;

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }
    }
}
