/*
 * Holds a ContentBean whose only field is a succeed flag.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class ImageEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        /**
         * A primitive boolean can never be null, so an unset value cannot be told apart from
         * false.
         */
        private boolean succeed;

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }
    }
}
