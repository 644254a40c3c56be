/*
 * Holds a single result string under Content. Here result is a plain String rather than a nested
 * bean, and it is returned exactly as set, null included.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;

public class SubmitUpdatingResponse implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
