/*
 * Holds a two-level result: the outer object wraps a ContentBean with a success flag, and that
 * bean wraps a ResultBean of two text values. Every level is Serializable, so serializing the
 * outer object walks the whole chain.
 */
package com.braredex.foreignexchangeeye.entity.my;

import java.io.Serializable;

public class YaoqingEntity implements Serializable {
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
             * Kept as a String, so no number parsing happens here; a caller that wants arithmetic
             * must parse it, e.g. Integer.parseInt("12") gives 12, while non-digit text throws
             * NumberFormatException.
             */
            private String count;
            private String days;

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }
        }
    }
}
