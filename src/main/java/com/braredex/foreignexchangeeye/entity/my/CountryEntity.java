/*
 * Holds a response shaped as Content, with a succeed flag and a single result whose defaultX
 * carries a twoChar string. Reaching the string means walking getContent, getResult, getDefaultX
 * and getTwoChar, and each of these returns null if its level was never set.
 */
package com.braredex.foreignexchangeeye.entity.my;

import java.io.Serializable;

public class CountryEntity implements Serializable {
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
         * Primitive boolean, so it reads false when never set; a missing flag and an explicit
         * false look the same to a reader.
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
            private DefaultXBean defaultX;

            public DefaultXBean getDefaultX() {
                return defaultX;
            }

            public void setDefaultX(DefaultXBean defaultX) {
                this.defaultX = defaultX;
            }

            public static class DefaultXBean implements Serializable {
                private String twoChar;

                public String getTwoChar() {
                    return twoChar;
                }

                public void setTwoChar(String twoChar) {
                    this.twoChar = twoChar;
                }
            }
        }
    }
}
