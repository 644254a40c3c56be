/*
 * Holds a nested response: a RequestId and Timestamp envelope around a ContentBean, whose succeed
 * flag and message sit beside a ResultBean of seven int counters. There is no logic, since getters
 * return what setters last stored and Timestamp stays a raw String. Any unset int reads as 0, so a
 * missing counter looks the same as a real zero.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

public class DataValuesEntity {

    private ContentBean Content;
    private String RequestId;
    /**
     * Kept as text exactly as received; no parsing happens here.
     */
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

    public static class ContentBean {

        /**
         * Null until setResult runs, so getContent().getResult() needs a null check at both levels
         * before any counter is read.
         */
        private ResultBean result;
        /**
         * Defaults to false; nothing here ties it to message or to the counters.
         */
        private boolean succeed;
        private String message;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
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
         * Seven independent counters with no totals or cross-checks; for example, publishcount 3
         * and collectcount 7 are stored side by side and nothing adds them.
         */
        public static class ResultBean {

            private int exposurecount;
            private int invitationcount;
            private int collectcount;
            private int publishcount;
            private int traderaccountcount;
            private int ordercount;
            private int onetoonecount;

            /**
             * The accessors are declared in a different order from the fields, which has no effect
             * on behaviour.
             */
            public int getOnetoonecount() {
                return onetoonecount;
            }

            public void setOnetoonecount(int onetoonecount) {
                this.onetoonecount = onetoonecount;
            }

            public int getTraderaccountcount() {
                return traderaccountcount;
            }

            public void setTraderaccountcount(int traderaccountcount) {
                this.traderaccountcount = traderaccountcount;
            }

            public int getPublishcount() {
                return publishcount;
            }

            public void setPublishcount(int publishcount) {
                this.publishcount = publishcount;
            }

            public int getExposurecount() {
                return exposurecount;
            }

            public void setExposurecount(int exposurecount) {
                this.exposurecount = exposurecount;
            }

            public int getCollectcount() {
                return collectcount;
            }

            public void setCollectcount(int collectcount) {
                this.collectcount = collectcount;
            }

            public int getOrdercount() {
                return ordercount;
            }

            public void setOrdercount(int ordercount) {
                this.ordercount = ordercount;
            }

            public int getInvitationcount() {
                return invitationcount;
            }

            public void setInvitationcount(int invitationcount) {
                this.invitationcount = invitationcount;
            }
        }
    }
}
