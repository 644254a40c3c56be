/*
 * Wraps a ContentBean that holds a message string and two flags, result and succeed. The outer
 * object only stores and returns that ContentBean.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class GouMaiYanzhengEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private String message;
        private boolean result;
        /**
         * Defaults to false and is separate from result, so the two flags can differ.
         */
        private boolean succeed;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Returns the same field as isResult below, and setResult updates the value both accessors
         * read.
         */
        public boolean getResult() {
            return result;
        }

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
    }
}
