/*
 * Holds a nested result in three Serializable layers: the outer object keeps a ContentBean, which
 * keeps a succeed flag and a ResultBean carrying one url string. Callers reach the url through
 * getContent, then getResult, then getUrl, and each of these returns null until its setter has
 * run.
 */
package com.braredex.foreignexchangeeye.entity.agents;

import java.io.Serializable;

public class TraderDanBaoEntity implements Serializable {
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
         * Primitive, so it reads false both when never set and when set to false.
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
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
