/*
 * Carries a succeed flag and a result that is a plain String rather than a nested bean, unlike the
 * other Content-based entities, so no further null-checked walk is needed past getResult().
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;

public class DialogEntity implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        private String result;
        private boolean succeed;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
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
