/*
 * Holds a message string and an int result under Content. The result code is stored as given, and
 * nothing here maps its values to meanings.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;

public class TraderEpcBuyResponse implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private String message;
        /**
         * result is a primitive int starting at 0, so a code that was never set and a code of 0
         * look alike.
         */
        private int result;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
