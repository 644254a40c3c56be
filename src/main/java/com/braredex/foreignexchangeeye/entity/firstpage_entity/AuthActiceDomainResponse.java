/*
 * Holds a response envelope: a RequestId string, a Timestamp string and a Content block. Content
 * carries result and succeed flags and a message, each stored on its own. Every method only stores
 * or returns a field.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

public class AuthActiceDomainResponse {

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

        private boolean result;
        private boolean succeed;
        private String message;

        /**
         * This boolean accessor uses the get prefix rather than is, so code that looks up the
         * result property by accessor name must use getResult.
         */
        public boolean getResult() {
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
