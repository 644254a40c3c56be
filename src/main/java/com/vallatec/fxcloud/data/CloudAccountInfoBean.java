/*
 * Holds one account-information response: an error code and request id at the top, a summary of
 * totals with its currency, and a list of per-account details. Every class here is Serializable,
 * so a whole response, its summary or any single account can be passed as one serialized value.
 * Money values are kept as Strings, so a caller must parse them before doing arithmetic, and a
 * null or non-numeric value will fail that parse. Nothing here checks or derives values; each
 * getter returns exactly what was last set.
 */
package com.vallatec.fxcloud.data;

import java.io.Serializable;
import java.util.List;

public class CloudAccountInfoBean implements Serializable{

    /**
     * Stays 0 until set, since int fields default to 0; the class itself never checks it against
     * Data.
     */
    private int ErrorCode;
    /**
     * Null until set; callers must check it before reading the totals.
     */
    private DataBean Data;
    private String requestId;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Summary block: all totals share the single Currency field, and accounts holds the
     * per-account breakdown.
     */
    public static class DataBean implements Serializable{

        private String Currency;
        private String TotalFloatingPL;
        private String TotalBalance;
        private String TotalEquity;
        private String TotalFreeMargin;
        /**
         * Null until set, and may also be empty; the totals are separate fields and are never
         * recomputed from this list, so they can differ from a sum over it.
         */
        private List<AccountsBean> accounts;

        public String getCurrency() {
            return Currency;
        }

        public void setCurrency(String Currency) {
            this.Currency = Currency;
        }

        public String getTotalBalance() {
            return TotalBalance;
        }

        public void setTotalBalance(String TotalBalance) {
            this.TotalBalance = TotalBalance;
        }

        public String getTotalEquity() {
            return TotalEquity;
        }

        public void setTotalEquity(String TotalEquity) {
            this.TotalEquity = TotalEquity;
        }

        public String getTotalFreeMargin() {
            return TotalFreeMargin;
        }

        public void setTotalFreeMargin(String TotalFreeMargin) {
            this.TotalFreeMargin = TotalFreeMargin;
        }

        public String getTotalFloatingPL() {
            return TotalFloatingPL;
        }

        public void setTotalFloatingPL(String TotalFloatingPL) {
            this.TotalFloatingPL = TotalFloatingPL;
        }

        public List<AccountsBean> getAccounts() {
            return accounts;
        }

        public void setAccounts(List<AccountsBean> accounts) {
            this.accounts = accounts;
        }

        /**
         * One account entry; MTId and MTAccount are longs, so they compare numerically, while most
         * other values are Strings.
         */
        public static class AccountsBean implements Serializable{

            private String Balance;
            private String Equity;
            private String Margin;
            private String FreeMargin;
            private String CreditFacility;
            private String CloseTradePL;
            private String FloatingPL;

            private String Currency;
            /**
             * A whole number that is 0 until set, so a caller dividing by it must handle that
             * case.
             */
            private long leverage;
            private String dealerLogo;
            private String dealerName;
            private String AccountType;
            private String AccountName;
            private long MTId;// 账户ID
            private long MTAccount;
            private String Server;// 交易服务器
            private String ServerType;
            /**
             * Held as a String with no format enforced here; any parsing of the time happens in
             * the caller.
             */
            private String LastServerSyncTime;// 最后一次同步时间
            private String bigDealerLogo;
            private int LoginStatus;// 1 代表断线 0 代表正常登录
            private String LoginType;

            public String getLoginType() {
                return LoginType;
            }

            public void setLoginType(String loginType) {
                LoginType = loginType;
            }

            /**
             * Returns the raw int; nothing limits it to the two values named at the field.
             */
            public int getLoginStatus() {
                return LoginStatus;
            }

            public void setLoginStatus(int loginStatus) {
                LoginStatus = loginStatus;
            }

            public String getBigDealerLogo() {
                return bigDealerLogo;
            }

            public void setBigDealerLogo(String bigDealerLogo) {
                this.bigDealerLogo = bigDealerLogo;
            }

            public long getMTId() {
                return MTId;
            }

            public void setMTId(long MTId) {
                this.MTId = MTId;
            }

            public long getMTAccount() {
                return MTAccount;
            }

            public void setMTAccount(long MTAccount) {
                this.MTAccount = MTAccount;
            }

            public String getServer() {
                return Server;
            }

            public void setServer(String server) {
                Server = server;
            }

            public String getServerType() {
                return ServerType;
            }

            public void setServerType(String serverType) {
                ServerType = serverType;
            }

            public String getLastServerSyncTime() {
                return LastServerSyncTime;
            }

            public void setLastServerSyncTime(String lastServerSyncTime) {
                LastServerSyncTime = lastServerSyncTime;
            }

            public String getAccountType() {
                return AccountType;
            }

            public void setAccountType(String accountType) {
                AccountType = accountType;
            }

            public String getAccountName() {
                return AccountName;
            }

            public void setAccountName(String accountName) {
                AccountName = accountName;
            }

            public String getDealerName() {
                return dealerName;
            }

            public void setDealerName(String dealerName) {
                this.dealerName = dealerName;
            }

            public String getDealerLogo() {
                return dealerLogo;
            }

            public void setDealerLogo(String dealerLogo) {
                this.dealerLogo = dealerLogo;
            }

            public String getCurrency() {
                return Currency;
            }

            public void setCurrency(String currency) {
                Currency = currency;
            }

            public long getLeverage() {
                return leverage;
            }

            public void setLeverage(long leverage) {
                this.leverage = leverage;
            }

            /**
             * Returns the text as stored, for example "1000.50"; Double.parseDouble turns that
             * into 1000.5, while a null value makes it throw a NullPointerException.
             */
            public String getBalance() {
                return Balance;
            }

            public void setBalance(String balance) {
                Balance = balance;
            }

            public String getEquity() {
                return Equity;
            }

            public void setEquity(String equity) {
                Equity = equity;
            }

            public String getMargin() {
                return Margin;
            }

            public void setMargin(String margin) {
                Margin = margin;
            }

            public String getFreeMargin() {
                return FreeMargin;
            }

            public void setFreeMargin(String freeMargin) {
                FreeMargin = freeMargin;
            }

            public String getCreditFacility() {
                return CreditFacility;
            }

            public void setCreditFacility(String creditFacility) {
                CreditFacility = creditFacility;
            }

            public String getCloseTradePL() {
                return CloseTradePL;
            }

            public void setCloseTradePL(String closeTradePL) {
                CloseTradePL = closeTradePL;
            }

            public String getFloatingPL() {
                return FloatingPL;
            }

            public void setFloatingPL(String floatingPL) {
                FloatingPL = floatingPL;
            }
        }
    }
}
