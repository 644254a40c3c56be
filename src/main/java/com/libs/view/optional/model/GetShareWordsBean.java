/*
 * Wraps a reply holding a succeed flag, a message and one result with a share title and text,
 * exposed through getters only.
 */
package com.libs.view.optional.model;

/**
 * Title and text used when sharing.
 */
public class GetShareWordsBean {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean {
        private boolean succeed;
        private String message;
        /**
         * A single object rather than a list.
         */
        private ResultBean result;

        public boolean isSucceed() {
            return succeed;
        }

        public String getMessage() {
            return message;
        }

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
