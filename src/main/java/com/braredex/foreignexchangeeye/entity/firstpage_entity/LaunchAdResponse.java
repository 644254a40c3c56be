/*
 * Holds one entry rather than a list: the outer object wraps a ContentBean whose succeed flag sits
 * beside a single ResultBean carrying a code, an image, an int jump and a link. Everything is
 * stored and returned through accessors without checks.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;

public class LaunchAdResponse implements Serializable {
    private ContentBean Content;

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public static class ContentBean implements Serializable {
        /**
         * Null until set and succeed is false by default, so getResult() on an unfilled
         * ContentBean returns null.
         */
        private ResultBean result;
        private boolean succeed;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }

        public static class ResultBean implements Serializable {
            private String code;
            private String image;
            /**
             * A primitive int, so it reads 0 when never set, which cannot be told apart from an
             * explicit 0.
             */
            private int jump;
            private String link;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getJump() {
                return jump;
            }

            public void setJump(int jump) {
                this.jump = jump;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
