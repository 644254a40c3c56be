/*
 * Plain data holder for a response made of Content, RequestId and Timestamp. Content nests a
 * message, a succeed flag and a ResultBean that carries a code and an isenabled flag. The fields
 * are only stored and read through getters and setters, with no checks. Until they are set,
 * booleans read false, and objects and strings read null.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide.model;

public class GetGJSweepResponse {


    /**
     * Field names are capitalised at this level and lowercase in the nested classes, so any
     * mapping by field name must use these exact spellings.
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

        private String message;
        private ResultBean result;
        private boolean succeed;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * Returns false both when the request failed and when no value was ever set, because
         * boolean fields default to false.
         */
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

            private String code;
            private boolean isenabled;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            /**
             * The getter repeats the "is" prefix because the field itself is named isenabled.
             */
            public boolean isIsenabled() {
                return isenabled;
            }

            public void setIsenabled(boolean isenabled) {
                this.isenabled = isenabled;
            }
        }
    }
}
