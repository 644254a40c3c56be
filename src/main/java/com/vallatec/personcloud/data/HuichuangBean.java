/*
 * Holds one nested Content object with a success flag and a message; getContent stays null while
 * Content is unset, so callers check it before reading either value.
 */
package com.vallatec.personcloud.data;

/**
 * Answer of the cloud order call: {"Content":{"succeed","message"}}.
 */
public class HuichuangBean {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean {
        private boolean succeed;
        private String message;

        public boolean isSucceed() {
            return succeed;
        }

        public String getMessage() {
            return message;
        }
    }
}
