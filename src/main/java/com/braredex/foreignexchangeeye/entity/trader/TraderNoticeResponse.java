/*
 * Holds one notice as intro, noticeId, title and url strings under a top-level result, with no
 * Content wrapper and no succeed flag.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;

public class TraderNoticeResponse implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * All four fields start null and are returned as set. noticeId is a String, so comparing two
     * notices by id is a text comparison.
     */
    public static class ResultBean implements Serializable {
        private String intro;
        private String noticeId;
        private String title;
        private String url;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getNoticeId() {
            return noticeId;
        }

        public void setNoticeId(String noticeId) {
            this.noticeId = noticeId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
