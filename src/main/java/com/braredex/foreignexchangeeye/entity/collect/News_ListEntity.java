/*
 * Models a list response without the Content wrapper used by the neighbouring entities: the top
 * level holds result and succeed directly. result holds a list of ItemsBean entries with seven
 * string fields. A caller reads getResult().getItems() and then each item. Every level is
 * Serializable, and references stay null until set.
 */
package com.braredex.foreignexchangeeye.entity.collect;

import java.io.Serializable;
import java.util.List;

public class News_ListEntity implements Serializable {
    private ResultBean result;
    /**
     * This primitive defaults to false, so an unset flag looks the same as a failure.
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
        private List<ItemsBean> items;

        /**
         * Returns the stored list reference, not a copy, and null if setItems was never called.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * All fields are strings stored without checks, so a link or imgurl is not validated as an
         * address here.
         */
        public static class ItemsBean implements Serializable {
            private String artcode;
            private String browsecode;
            private String imgurl;
            private String link;
            private String showname;
            /**
             * Stored as raw text; it is never parsed into a date by this class.
             */
            private String showtime;
            private String title;

            public String getArtcode() {
                return artcode;
            }

            public void setArtcode(String artcode) {
                this.artcode = artcode;
            }

            public String getBrowsecode() {
                return browsecode;
            }

            public void setBrowsecode(String browsecode) {
                this.browsecode = browsecode;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
