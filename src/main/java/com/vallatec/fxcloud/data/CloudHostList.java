/*
 * Holds a host-list response: an error code, a request id and a list of host entries, each
 * describing one host with its address, region, lifetime, state and usage counts. Both classes are
 * Serializable, so the list or a single entry can be passed on as one value. Getters return
 * exactly what was set, and nothing is validated or derived.
 */
package com.vallatec.fxcloud.data;

import java.io.Serializable;
import java.util.List;

public class CloudHostList implements Serializable {

    private int ErrorCode;
    private String requestId;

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

    public void setData(List<DataBean> data) {
        Data = data;
    }

    /**
     * Declared after its accessors but an ordinary field; null until set, so callers must check it
     * before iterating.
     */
    private List<DataBean> Data;

    /**
     * One host; most values, including times and amounts, are Strings that the caller must parse.
     */
    public static class DataBean implements Serializable{

        private String Amount;
        private String IP;
        private String Language;
        private String Region;
        private String Flag;
        private String CreateTime;
        private String ExpireTime;
        /**
         * An int, so it reads 0 both when unset and when the count really is zero; this field
         * alone cannot tell the two apart.
         */
        private int RemainderDays;
        private String ServerState;
        /**
         * Counts are longs that read 0 until set.
         */
        private long BindRealMTCount;
        private long MonthTradeCount;
        private String UHostId;
        private String RegionName;
        private String Color;
        private String AccountName;
        private String UHostPwd;
        private String NextTestTime;
        private String Config;
        private String brokerName;

        public String getBrokerName() {
            return brokerName;
        }

        public void setBrokerName(String brokerName) {
            this.brokerName = brokerName;
        }

        public String getConfig() {
            return Config;
        }

        public void setConfig(String config) {
            Config = config;
        }

        public String getNextTestTime() {
            return NextTestTime;
        }

        public void setNextTestTime(String nextTestTime) {
            NextTestTime = nextTestTime;
        }

        public String getUHostPwd() {
            return UHostPwd;
        }

        public void setUHostPwd(String UHostPwd) {
            this.UHostPwd = UHostPwd;
        }

        public String getAccountName() {
            return AccountName;
        }

        public void setAccountName(String accountName) {
            AccountName = accountName;
        }

        public String getColor() {
            return Color;
        }

        public void setColor(String color) {
            Color = color;
        }

        public String getRegionName() {
            return RegionName;
        }

        public void setRegionName(String regionName) {
            RegionName = regionName;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public String getUHostId() {
            return UHostId;
        }

        public void setUHostId(String UHostId) {
            this.UHostId = UHostId;
        }

        public String getIP() {
            return IP;
        }

        public void setIP(String IP) {
            this.IP = IP;
        }

        public String getLanguage() {
            return Language;
        }

        public void setLanguage(String Language) {
            this.Language = Language;
        }

        public String getRegion() {
            return Region;
        }

        public void setRegion(String Region) {
            this.Region = Region;
        }

        public String getFlag() {
            return Flag;
        }

        public void setFlag(String Flag) {
            this.Flag = Flag;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getExpireTime() {
            return ExpireTime;
        }

        public void setExpireTime(String ExpireTime) {
            this.ExpireTime = ExpireTime;
        }

        public int getRemainderDays() {
            return RemainderDays;
        }

        public void setRemainderDays(int RemainderDays) {
            this.RemainderDays = RemainderDays;
        }

        public String getServerState() {
            return ServerState;
        }

        public void setServerState(String ServerState) {
            this.ServerState = ServerState;
        }

        public long getBindRealMTCount() {
            return BindRealMTCount;
        }

        public void setBindRealMTCount(long BindRealMTCount) {
            this.BindRealMTCount = BindRealMTCount;
        }

        public long getMonthTradeCount() {
            return MonthTradeCount;
        }

        public void setMonthTradeCount(long MonthTradeCount) {
            this.MonthTradeCount = MonthTradeCount;
        }

        /**
         * Declared apart from the other fields but serialized like them, since it is a
         * non-transient instance field.
         */
        private String LastServerSyncTime;

        public String getLastServerSyncTime() {
            return LastServerSyncTime;
        }

        public void setLastServerSyncTime(String lastServerSyncTime) {
            LastServerSyncTime = lastServerSyncTime;
        }
    }
}
