/*
 * Wraps a ContentBean holding a succeed flag and one ResultBean of three strings. Reading the
 * strings means calling getContent(), then getResult(), then the field getter, and either of the
 * first two may return null if unset. No field is derived from another, and no setter checks its
 * input.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class WanshanEntity implements Serializable {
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
         * succeed and result are set separately, so a true flag does not guarantee that result is
         * non-null; callers should check both.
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
            private String chineseshortnaame;
            private String englishshortname;
            private String ico;

            public String getChineseshortnaame() {
                return chineseshortnaame;
            }

            public void setChineseshortnaame(String chineseshortnaame) {
                this.chineseshortnaame = chineseshortnaame;
            }

            public String getEnglishshortname() {
                return englishshortname;
            }

            public void setEnglishshortname(String englishshortname) {
                this.englishshortname = englishshortname;
            }

            public String getIco() {
                return ico;
            }

            public void setIco(String ico) {
                this.ico = ico;
            }
        }
    }
}
