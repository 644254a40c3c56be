/*
 * Carries a list of display entries: the outer object wraps a ContentBean with a message, a
 * success flag and a list of ResultBean entries, each described by an image, a url, a color, a
 * slogan and several numeric and boolean settings. Fields are only stored and returned, and no
 * method here orders, filters or validates the entries.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeAdsBean implements Serializable {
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
         * Declared as ArrayList rather than List, so setResult accepts only an ArrayList, and any
         * other List implementation must be copied into one first.
         */
        private ArrayList<ResultBean> result;
        /**
         * False until set, while message and result stay null.
         */
        private boolean succeed;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public ArrayList<ResultBean> getResult() {
            return result;
        }

        public void setResult(ArrayList<ResultBean> result) {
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
            private String color;
            /**
             * Both fixed and fixedFans read false when never set.
             */
            private boolean fixed;
            private boolean fixedFans;
            private String image;
            /**
             * interval and jump are primitive ints and read 0 when never set, whereas weight is an
             * Integer and reads null.
             */
            private int interval;
            private int jump;
            private String slogan;
            private String url;
            /**
             * Unboxing a null weight, for example by adding it to an int or comparing it with one,
             * throws NullPointerException, so callers must check for null first.
             */
            private Integer weight;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public boolean isFixed() {
                return fixed;
            }

            public void setFixed(boolean fixed) {
                this.fixed = fixed;
            }

            public boolean isFixedFans() {
                return fixedFans;
            }

            public void setFixedFans(boolean fixedFans) {
                this.fixedFans = fixedFans;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getInterval() {
                return interval;
            }

            public void setInterval(int interval) {
                this.interval = interval;
            }

            public int getJump() {
                return jump;
            }

            public void setJump(int jump) {
                this.jump = jump;
            }

            public String getSlogan() {
                return slogan;
            }

            public void setSlogan(String slogan) {
                this.slogan = slogan;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public Integer getWeight() {
                return weight;
            }

            public void setWeight(Integer weight) {
                this.weight = weight;
            }
        }
    }
}
