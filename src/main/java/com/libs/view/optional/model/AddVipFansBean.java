package com.libs.view.optional.model;

/**
 * Answer of sharing a VIP gift: result is the text shown.
 */
public class AddVipFansBean {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean {
        private boolean succeed;
        private String message;
        private String result;

        public boolean isSucceed() {
            return succeed;
        }

        public String getMessage() {
            return message;
        }

        public String getResult() {
            return result;
        }
    }
}
