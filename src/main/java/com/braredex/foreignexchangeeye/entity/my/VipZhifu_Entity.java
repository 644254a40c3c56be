/*
 * Holds a response shaped as Content, with a succeed flag, a message string, and a result carrying
 * content and orderNumber strings.
 */
package com.braredex.foreignexchangeeye.entity.my;

import java.io.Serializable;

public class VipZhifu_Entity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        /**
         * message sits beside result rather than inside it, so it stays readable when result is
         * null.
         */
        private String message;
        private ResultBean result;
        private boolean succeed;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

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

        /**
         * orderNumber is a string, so leading zeros and letters are kept exactly; compare it as
         * text rather than as a number.
         */
        public static class ResultBean implements Serializable {
            private String content;
            private String orderNumber;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }
        }
    }
}
