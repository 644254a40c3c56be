/*
 * Holds a response made of an error code, a request id and a list of DataBean records. Each record
 * describes one host with an id, an address, a language, a region, a flag, time strings, a days
 * count, a state string and two counters. Both classes implement Serializable and contain only
 * getters and setters, so no value is parsed, checked or derived.
 */
package com.vallatec.personcloud.data;

import java.io.Serializable;
import java.util.List;

public class ServerListBean implements Serializable {

    private int ErrorCode;
    private String requestId;
    /**
     * Null until set and returned by reference; an empty list and a null list are different states
     * that callers must both handle.
     */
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

    public static class DataBean implements Serializable{

        /**
         * UHostId and IP start with two capitals, so under JavaBeans naming the properties from
         * getUHostId and getIP keep those exact names. This is unlike ErrorCode, whose property is
         * errorCode.
         */
        private String UHostId;
        private String IP;
        private String Language;
        /**
         * CreateTime, ExpireTime and LastServerSyncTime are kept as raw strings. Nothing here
         * parses them, so date handling and format checks fall to callers.
         */
        private String CreateTime;
        private String Region;
        private String Flag;
        private String ExpireTime;
        /**
         * Stored as given, not computed from ExpireTime, so it can disagree with that string. Like
         * every int field here it reads 0 when never set, the same as an explicit zero.
         */
        private int RemainderDays;
        private String ServerState;
        private int BindRealMTCount;
        private int MonthTradeCount;
        private String LastServerSyncTime;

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

        public int getBindRealMTCount() {
            return BindRealMTCount;
        }

        public void setBindRealMTCount(int BindRealMTCount) {
            this.BindRealMTCount = BindRealMTCount;
        }

        public int getMonthTradeCount() {
            return MonthTradeCount;
        }

        public void setMonthTradeCount(int MonthTradeCount) {
            this.MonthTradeCount = MonthTradeCount;
        }

        public String getLastServerSyncTime() {
            return LastServerSyncTime;
        }

        public void setLastServerSyncTime(String LastServerSyncTime) {
            this.LastServerSyncTime = LastServerSyncTime;
        }
    }
}
