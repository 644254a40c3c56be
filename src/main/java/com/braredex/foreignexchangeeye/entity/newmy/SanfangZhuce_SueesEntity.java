/*
 * Holds a reply whose Content carries a result with one userId, a succeed flag and a message.
 * Content and result are null until set, so check each before reading the user id.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class SanfangZhuce_SueesEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private ResultBean result;
        private boolean succeed;
        /**
         * message has a getter but no setter, so within this class it keeps its default null. Only
         * code that writes the private field directly, such as reflection, can give it a value.
         */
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

        public static class ResultBean implements Serializable {
            /**
             * userId starts null and changes only through setUserId; nothing here checks its
             * format.
             */
            private String userId;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
