/*
 * Holds a parsed response: a ContentBean with two boolean flags and a message, plus request id and
 * timestamp strings at the top level. Every member is a plain getter or setter over one field, and
 * unset fields stay null or false.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

public class Shoucang_Zhuangtai {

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

        /**
         * result and succeed are separate flags that default to false, so a flag that was never
         * set reads the same as one set to false.
         */
        private boolean result;
        private boolean succeed;
        private String message;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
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
    }
}
