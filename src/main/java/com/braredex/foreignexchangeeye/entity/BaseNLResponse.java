/*
 * Serializable bean for a reply shaped {Content:{succeed, result:{id, newTime}}}, which is the
 * shape the home-page controller documents for the newest-issue request. It only stores values
 * through getters and setters.
 */
package com.braredex.foreignexchangeeye.entity;

import java.io.Serializable;

public class BaseNLResponse implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private ResultBean result;
        /**
         * A primitive boolean, so it reads false when no value was ever set.
         */
        private boolean succeed;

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

        public static class ResultBean implements Serializable {
            /**
             * id and newTime are kept as text. Any date parsing or comparison of newTime happens
             * wherever it is used.
             */
            private String id;
            private String newTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNewTime() {
                return newTime;
            }

            public void setNewTime(String newTime) {
                this.newTime = newTime;
            }
        }
    }
}
