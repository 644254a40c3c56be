/*
 * Holds one childs string, reached as getContent().getResult().getChilds(). Each link is null
 * until its setter runs.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;

public class TraderFamilyResponse implements Serializable {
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

        public static class ResultBean implements Serializable {
            /**
             * childs is a single String, not a list. Any splitting into separate items happens in
             * the code that reads it.
             */
            private String childs;

            public String getChilds() {
                return childs;
            }

            public void setChilds(String childs) {
                this.childs = childs;
            }
        }
    }
}
