/*
 * Holds a title and a content string two levels down, reached as
 * getContent().getResult().getContent(). Each level is a plain getter/setter pair with no checks.
 * An unset level is null, so the chained call throws NullPointerException at the first null link.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;

public class GetTraderTipsResponse implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * Here content is a String, not a ContentBean, even though it shares its name with the
         * outer getContent.
         */
        public static class ResultBean implements Serializable {
            private String content;
            private String title;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
