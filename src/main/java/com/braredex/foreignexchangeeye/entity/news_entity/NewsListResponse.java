/*
 * Holds a list result under a success flag: ResultBean carries a category code, two int counts
 * (refreshtotal and total) and an ArrayList of ItemsBean, each item being text fields plus three
 * boolean flags. The counts are stored as given and are not derived from items, so total can
 * differ from items.size(). Getters return the stored references, and every class here implements
 * Serializable.
 */
package com.braredex.foreignexchangeeye.entity.news_entity;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsListResponse implements Serializable {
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
        private String categorycode;
        /**
         * Concrete ArrayList type: setItems accepts no other List implementation at compile time,
         * and the list is null rather than empty until set.
         */
        private ArrayList<ItemsBean> items;
        /**
         * Both counts are plain ints defaulting to zero; nothing here checks them against each
         * other or against the item list.
         */
        private int refreshtotal;
        private int total;

        public String getCategorycode() {
            return categorycode;
        }

        public void setCategorycode(String categorycode) {
            this.categorycode = categorycode;
        }

        public ArrayList<ItemsBean> getItems() {
            return items;
        }

        public void setItems(ArrayList<ItemsBean> items) {
            this.items = items;
        }

        public int getRefreshtotal() {
            return refreshtotal;
        }

        public void setRefreshtotal(int refreshtotal) {
            this.refreshtotal = refreshtotal;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ItemsBean implements Serializable {
            private String categoryId;
            private String categoryName;
            private String code;
            /**
             * exposure, istop and reCommend are primitive booleans, so an item read before their
             * setters run reports all three as false.
             */
            private boolean exposure;
            private String imgurl;
            private boolean istop;
            private String link;
            /**
             * originTitle is held apart from title; this class does not fill one from the other,
             * so either may be null on its own.
             */
            private String originTitle;
            private boolean reCommend;
            private String showname;
            /**
             * showtime is kept as text; no date parsing happens here.
             */
            private String showtime;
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

            public boolean isExposure() {
                return exposure;
            }

            public void setExposure(boolean exposure) {
                this.exposure = exposure;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public boolean isIstop() {
                return istop;
            }

            public void setIstop(boolean istop) {
                this.istop = istop;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getOriginTitle() {
                return originTitle;
            }

            public void setOriginTitle(String originTitle) {
                this.originTitle = originTitle;
            }

            /**
             * The accessor follows the field's casing, isReCommend, so bean introspection sees the
             * property as reCommend.
             */
            public boolean isReCommend() {
                return reCommend;
            }

            public void setReCommend(boolean reCommend) {
                this.reCommend = reCommend;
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
