/*
 * Wraps a ContentBean that holds a succeed flag and a ResultBean of four booleans named facebook,
 * QQ, twitter and weiXin. Each flag is set and read on its own with no rule linking them. All four
 * default to false, so a fresh ResultBean reports every one as off.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class IsShowEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Null until set, so getContent().getResult() must be non-null before any of the four
         * flags can be read.
         */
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
            private boolean facebook;
            /**
             * The field name is upper-case, so its accessors are isQQ and setQQ and keep the
             * field's capitals.
             */
            private boolean QQ;
            private boolean twitter;
            private boolean weiXin;

            public boolean isFacebook() {
                return facebook;
            }

            public void setFacebook(boolean facebook) {
                this.facebook = facebook;
            }

            public boolean isQQ() {
                return QQ;
            }

            public void setQQ(boolean QQ) {
                this.QQ = QQ;
            }

            public boolean isTwitter() {
                return twitter;
            }

            public void setTwitter(boolean twitter) {
                this.twitter = twitter;
            }

            public boolean isWeiXin() {
                return weiXin;
            }

            public void setWeiXin(boolean weiXin) {
                this.weiXin = weiXin;
            }
        }
    }
}
