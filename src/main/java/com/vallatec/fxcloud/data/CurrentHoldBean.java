/*
 * Holds a response listing positions: an error code, a request id and a list of entries. Each
 * entry carries a ticket, symbol, direction, lots, prices, stop and target levels, costs and
 * profit, plus a close time, a close price and a local expand flag. The entry class is
 * Serializable, so a single entry can travel as a serialized value on its own.
 */
package com.vallatec.fxcloud.data;

import java.io.Serializable;
import java.util.List;

public class CurrentHoldBean {

    private int ErrorCode;
    private String requestId;
    private List<DataBean> Data;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {

        /**
         * Ticket is a long, so it can serve as a numeric key for an entry; prices and amounts
         * below are Strings left for the caller to parse.
         */
        private long Ticket;
        private String OpenTime;
        private String Lots;
        private String Symbol;
        private String OpenPrice;
        private String CurPrice;
        private String StopLoss;
        private String TakeProfit;
        private String Swap;
        private String Commission;
        private String Profit;

        public String getCloseTime() {
            return CloseTime;
        }

        public void setCloseTime(String closeTime) {
            CloseTime = closeTime;
        }

        public String getClosePrice() {
            return ClosePrice;
        }

        public void setClosePrice(String closePrice) {
            ClosePrice = closePrice;
        }

        /**
         * Declared after their accessors, like several fields in this class; field order makes no
         * difference to the accessors.
         */
        private String CloseTime;
        private String ClosePrice ;


        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        /**
         * Starts false for each new entry, and setExpand is the only way to change it, so the flag
         * reflects whatever a caller last assigned.
         */
        private boolean isExpand = false;

        public long getTicket() {
            return Ticket;
        }

        public void setTicket(long Ticket) {
            this.Ticket = Ticket;
        }

        public String getOpenTime() {
            return OpenTime;
        }

        public void setOpenTime(String OpenTime) {
            this.OpenTime = OpenTime;
        }

        public String getLots() {
            return Lots;
        }

        public void setLots(String Lots) {
            this.Lots = Lots;
        }

        public String getSymbol() {
            return Symbol;
        }

        public void setSymbol(String Symbol) {
            this.Symbol = Symbol;
        }

        public String getOpenPrice() {
            return OpenPrice;
        }

        public void setOpenPrice(String OpenPrice) {
            this.OpenPrice = OpenPrice;
        }

        public String getCurPrice() {
            return CurPrice;
        }

        public void setCurPrice(String curPrice) {
            CurPrice = curPrice;
        }

        public String getStopLoss() {
            return StopLoss;
        }

        public void setStopLoss(String StopLoss) {
            this.StopLoss = StopLoss;
        }

        public String getTakeProfit() {
            return TakeProfit;
        }

        public void setTakeProfit(String TakeProfit) {
            this.TakeProfit = TakeProfit;
        }

        public String getSwap() {
            return Swap;
        }

        public void setSwap(String Swap) {
            this.Swap = Swap;
        }

        public String getCommission() {
            return Commission;
        }

        public void setCommission(String Commission) {
            this.Commission = Commission;
        }

        public String getProfit() {
            return Profit;
        }

        public String getSpreadCost() {
            return SpreadCost;
        }

        public void setSpreadCost(String spreadCost) {
            SpreadCost = spreadCost;
        }

        /**
         * SpreadCost and SilpCost are kept as separate Strings; the class never adds them to
         * Profit or to each other.
         */
        private String SpreadCost;

        public String getSilpCost() {
            return SilpCost;
        }

        public void setSilpCost(String silpCost) {
            SilpCost = silpCost;
        }

        private String SilpCost;

        public void setProfit(String Profit) {
            this.Profit = Profit;
        }

        /**
         * Returns the direction text as stored; no set of allowed values is enforced here.
         */
        public String getDirect() {
            return Direct;
        }

        public void setDirect(String direct) {
            Direct = direct;
        }

        private String Direct;// 买卖方向
    }
}
