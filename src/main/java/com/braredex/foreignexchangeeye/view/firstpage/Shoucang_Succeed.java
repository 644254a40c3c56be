/*
 * Holds a result reply: a Content part with a succeed flag and a message text. Both classes are
 * plain Serializable beans with a getter and setter for each field and no logic of their own.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import java.io.Serializable;

public class Shoucang_Succeed implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private String message;
        private boolean succeed;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }
    }
}
