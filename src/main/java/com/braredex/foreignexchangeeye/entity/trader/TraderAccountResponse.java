/*
 * Holds a trading-account lookup response as plain getter/setter beans in three layers: an outer
 * envelope with a request id and timestamp, a ContentBean with a success flag, a message and a
 * list of results, and one ResultBean per account type. Nothing here validates or parses values;
 * every field keeps whatever was set, and object fields left unset stay null. toString walks the
 * whole tree: the envelope prints Content, ContentBean prints its list, and List.toString prints
 * each ResultBean in turn.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;
import java.util.List;

public class TraderAccountResponse implements Serializable {
    /**
     * String concatenation prints a null Content, RequestId or Timestamp as the text null rather
     * than throwing, so a half-filled response can still be logged.
     */
    @Override
    public String toString() {
        return "TraderAccountResponse{" +
                "Content=" + Content +
                ", RequestId='" + RequestId + '\'' +
                ", Timestamp='" + Timestamp + '\'' +
                '}';
    }

    /**
     * Content is the only nested part; RequestId and Timestamp stay raw Strings, with no date or
     * format checks made here.
     */
    private ContentBean Content;
    private String RequestId;
    private String Timestamp;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public String getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(String Timestamp) {
        this.Timestamp = Timestamp;
    }

    /**
     * Wraps the outcome of the call: succeed and message describe it and result carries the rows;
     * succeed defaults to false until set.
     */
    public static class ContentBean implements Serializable {
        @Override
        public String toString() {
            return "ContentBean{" +
                    "succeed=" + succeed +
                    ", message='" + message + '\'' +
                    ", result=" + result +
                    '}';
        }

        private boolean succeed;
        private String message;
        /**
         * May be null or empty; callers iterating getResult() must handle both, since no empty
         * list is created by default.
         */
        private List<ResultBean> result;

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * Describes one account type; every trading term except the three allow flags is a String,
         * so numeric-looking values such as a spread or leverage arrive as text and must be parsed
         * by the caller.
         */
        public static class ResultBean implements Serializable {
            /**
             * isShow is left out of toString, so two rows that differ only in this flag print
             * identically; its accessors are isShow() and setShow(), without a get prefix.
             */
            private boolean isShow;

            @Override
            public String toString() {
                // outStockRatio is printed without quotes although it is a String, unlike the
                // other String fields; the three booleans print as true or false.
                return "ResultBean{" +
                        "accountName='" + accountName + '\'' +
                        ", category='" + category + '\'' +
                        ", spread='" + spread + '\'' +
                        ", maxLever='" + maxLever + '\'' +
                        ", outStockRatio=" + outStockRatio +
                        ", entryCondition='" + entryCondition + '\'' +
                        ", spreadType='" + spreadType + '\'' +
                        ", minCash='" + minCash + '\'' +
                        ", allowLockPosition=" + allowLockPosition +
                        ", allowScalping=" + allowScalping +
                        ", allowEA=" + allowEA +
                        '}';
            }

            public boolean isShow() {
                return isShow;
            }

            public void setShow(boolean show) {
                isShow = show;
            }

            private String accountName;
            private String category;
            private String spread;
            private String maxLever;
            private String outStockRatio;
            private String entryCondition;
            private String spreadType;
            private String minCash;
            /**
             * The three allow flags default to false, so a row whose setters were never called
             * reports every feature as not allowed.
             */
            private boolean allowLockPosition;
            private boolean allowScalping;
            private boolean allowEA;

            public String getAccountName() {
                return accountName;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getSpread() {
                return spread;
            }

            public void setSpread(String spread) {
                this.spread = spread;
            }

            public String getMaxLever() {
                return maxLever;
            }

            public void setMaxLever(String maxLever) {
                this.maxLever = maxLever;
            }

            public String getOutStockRatio() {
                return outStockRatio;
            }

            public void setOutStockRatio(String outStockRatio) {
                this.outStockRatio = outStockRatio;
            }

            public String getEntryCondition() {
                return entryCondition;
            }

            public void setEntryCondition(String entryCondition) {
                this.entryCondition = entryCondition;
            }

            public String getSpreadType() {
                return spreadType;
            }

            public void setSpreadType(String spreadType) {
                this.spreadType = spreadType;
            }

            public String getMinCash() {
                return minCash;
            }

            public void setMinCash(String minCash) {
                this.minCash = minCash;
            }

            public boolean isAllowLockPosition() {
                return allowLockPosition;
            }

            public void setAllowLockPosition(boolean allowLockPosition) {
                this.allowLockPosition = allowLockPosition;
            }

            public boolean isAllowScalping() {
                return allowScalping;
            }

            public void setAllowScalping(boolean allowScalping) {
                this.allowScalping = allowScalping;
            }

            public boolean isAllowEA() {
                return allowEA;
            }

            public void setAllowEA(boolean allowEA) {
                this.allowEA = allowEA;
            }
        }
    }
}
