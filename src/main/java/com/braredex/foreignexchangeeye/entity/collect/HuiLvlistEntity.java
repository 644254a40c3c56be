/*
 * Holds a three-level response. The outer object keeps a request id and a timestamp and wraps
 * ContentBean, which carries a success flag, a message and a ResultBean with the current interbank
 * rate and its fetch time. Every value, including the rate and the times, is kept as a String, so
 * callers must parse them themselves. With no constructor declared, instances start empty and are
 * filled through the setters.
 */
package com.braredex.foreignexchangeeye.entity.collect;

public class HuiLvlistEntity {

    /**
     * Stays null until setContent is called, so getContent().getResult() needs a null check at
     * each level.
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

    public static class ContentBean {

        private ResultBean result;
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

        public static class ResultBean {

            /**
             * Kept as text, not a number; parsing and any format errors are left to the caller.
             */
            private String CurrentInterbankRate;
            private String fetchTime;

            public String getCurrentInterbankRate() {
                return CurrentInterbankRate;
            }

            public void setCurrentInterbankRate(String CurrentInterbankRate) {
                this.CurrentInterbankRate = CurrentInterbankRate;
            }

            public String getFetchTime() {
                return fetchTime;
            }

            public void setFetchTime(String fetchTime) {
                this.fetchTime = fetchTime;
            }
        }
    }
}
