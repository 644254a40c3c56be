/*
 * Holds a succeed flag and a result whose items list carries news entries. Each entry has
 * categoryId, categoryName, code, color, imgurl, pageurl, showname, showtime, souceicon and title,
 * all as strings. There is no Content wrapper. items is declared as ArrayList, so it accepts only
 * that class and its subclasses, and it serializes whenever its elements do.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;
import java.util.ArrayList;

public class TraderNewsListResponse implements Serializable {
    private ResultBean result;
    /**
     * succeed starts false and is independent of result, so result may be set while succeed still
     * reads false.
     */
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
        /**
         * items is null until setItems runs. Iterating getResult().getItems() on an unset object
         * throws NullPointerException rather than looping zero times.
         */
        private ArrayList<ItemsBean> items;

        public ArrayList<ItemsBean> getItems() {
            return items;
        }

        public void setItems(ArrayList<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Ten string fields with no numeric or URL checks. categoryId and code stay strings, so
         * comparing them is text comparison, where "10" sorts before "9".
         */
        public static class ItemsBean implements Serializable {
            private String categoryId;
            private String categoryName;
            private String code;
            /**
             * color is stored as given; nothing here checks its format.
             */
            private String color;
            private String imgurl;
            private String pageurl;
            private String showname;
            private String showtime;
            private String souceicon;
            private String title;

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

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

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getPageurl() {
                return pageurl;
            }

            public void setPageurl(String pageurl) {
                this.pageurl = pageurl;
            }

            public String getShowname() {
                return showname;
            }

            public void setShowname(String showname) {
                this.showname = showname;
            }

            public String getShowtime() {
                return showtime;
            }

            public void setShowtime(String showtime) {
                this.showtime = showtime;
            }

            public String getSouceicon() {
                return souceicon;
            }

            public void setSouceicon(String souceicon) {
                this.souceicon = souceicon;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
