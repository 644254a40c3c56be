/*
 * Holds a two-level reply in which Content wraps a succeed flag and a list of integers, read as
 * getContent().getResult(). Content stays null until set, so check it before reaching into it.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class PayListEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        /**
         * The list may be null, empty or filled whatever succeed says, because nothing here ties
         * the two together.
         */
        private List<Integer> result;
        private boolean succeed;

        public List<Integer> getResult() {
            return result;
        }

        public void setResult(List<Integer> result) {
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }
    }
}
