/*
 * Holds a parsed reply in three nested levels: Content carries a success flag, a message and a
 * result, and the result holds the two lists of picture strings. Only getters exist, so each value
 * reads null or false until something fills the fields.
 */
package com.norrono.zhongjinwang.entitiy.dataquick;

import java.util.List;

/**
 * Pictures framing a shared flash-news screenshot: top and bottom images.
 */
public class DataQuickScreenshotAdResponse {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public static class ContentBean {
        private boolean succeed;
        private String message;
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
            private List<String> adtops;
            private List<String> bottom;

            public List<String> getAdtops() {
                return adtops;
            }

            public List<String> getBottom() {
                return bottom;
            }
        }
    }
}
