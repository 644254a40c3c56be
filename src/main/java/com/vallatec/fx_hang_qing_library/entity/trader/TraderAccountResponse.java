/*
 * Holds a response with RequestId and Timestamp at the top and a single ContentBean that reports a
 * succeed flag, a message and a list of ResultBean records. Each ResultBean is a flat record of
 * string fields, three allow flags and an isShow flag, all reached through plain getters and
 * setters. Every level implements Serializable, so the full object graph can go through Java
 * serialization provided the list stored in result is itself serializable. Nothing is checked on
 * set: unset strings stay null and unset booleans stay false.
 */
package com.vallatec.fx_hang_qing_library.entity.trader;

import java.io.Serializable;
import java.util.List;

import protect.strings.StringDecoder;

public class TraderAccountResponse implements Serializable {

    /**
     * One ContentBean, not a list; it is null until setContent is called, and toString then prints
     * null.
     */
    private ContentBean Content;
    private String RequestId;
    private String Timestamp;

    @Override
    public String toString() {
        // Label text is produced by StringDecoder.decode on each call; RequestId and Timestamp are
        // single-quoted, while Content is expanded through its own toString.
        return StringDecoder.decode("IwUWExIFNhQUGAIZAyUSBAcYGQQSDDQYGQMSGQNK") + Content +
                StringDecoder.decode("W1clEgYCEgQDPhNKUA") + RequestId + '\'' +
                StringDecoder.decode("W1cjHhoSBAMWGgdKUA") + Timestamp + '\'' +
                '}';
    }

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
     * Static and Serializable, so it can be built on its own and serialized as part of the outer
     * response.
     */
    public static class ContentBean implements Serializable {

        /**
         * Defaults to false, so a ContentBean that was never given a value reads as not succeeded.
         */
        private boolean succeed;
        private String message;
        /**
         * May be null if never set, so callers that iterate getResult need to handle that case.
         */
        private List<ResultBean> result;

        @Override
        public String toString() {
            // result is printed through List.toString, which calls ResultBean.toString for each
            // element, so one call dumps every record.
            return StringDecoder.decode("NBgZAxIZAzUSFhkMBAIUFBISE0o") + succeed +
                    StringDecoder.decode("W1caEgQEFhASSlA") + message + '\'' +
                    StringDecoder.decode("W1cFEgQCGwNK") + result +
                    '}';
        }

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

        /**
         * Returns the stored list itself, so edits by the caller change this bean.
         */
        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {

            /**
             * Exposed as isShow() and setShow(boolean), the JavaBeans accessor pair for a boolean
             * property named show.
             */
            private boolean isShow;
            private String accountName;
            private String category;
            /**
             * spread, maxLever, minCash and outStockRatio are kept as strings, so any numeric use
             * needs the caller to parse them and to handle null or non-numeric text.
             */
            private String spread;
            private String maxLever;
            private String outStockRatio;
            private String entryCondition;
            private String spreadType;
            private String minCash;
            private boolean allowLockPosition;
            private boolean allowScalping;
            private boolean allowEA;

            @Override
            public String toString() {
                // outStockRatio and the three allow flags are appended without quotes, while the
                // other strings sit inside single quotes.
                return StringDecoder.decode("JRIEAhsDNRIWGQwWFBQYAhkDORYaEkpQ") + accountName + '\'' +
                        StringDecoder.decode("W1cUFgMSEBgFDkpQ") + category + '\'' +
                        StringDecoder.decode("W1cEBwUSFhNKUA") + spread + '\'' +
                        StringDecoder.decode("W1caFg87EgESBUpQ") + maxLever + '\'' +
                        StringDecoder.decode("W1cYAgMkAxgUHCUWAx4YSg") + outStockRatio +
                        StringDecoder.decode("W1cSGQMFDjQYGRMeAx4YGUpQ") + entryCondition + '\'' +
                        StringDecoder.decode("W1cEBwUSFhMjDgcSSlA") + spreadType + '\'' +
                        StringDecoder.decode("W1caHhk0FgQfSlA") + minCash + '\'' +
                        StringDecoder.decode("W1cWGxsYADsYFBwnGAQeAx4YGUo") + allowLockPosition +
                        StringDecoder.decode("W1cWGxsYACQUFhsHHhkQSg") + allowScalping +
                        StringDecoder.decode("W1cWGxsYADI2Sg") + allowEA +
                        '}';
            }

            public boolean isShow() {
                return isShow;
            }

            public void setShow(boolean show) {
                // The parameter show differs from the field name isShow, so the plain assignment
                // writes the field without this.
                isShow = show;
            }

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
