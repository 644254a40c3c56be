/*
 * Unlike the other envelopes, the succeed flag and result sit directly on the outer object with no
 * Data or Content wrapper. ResultBean holds an int total and a list of ItemsBean entries, each
 * with showtime, title and url strings.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class JieshaoEntity implements Serializable {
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
        private List<ItemsBean> items;
        /**
         * Stored independently of items, so it need not equal items.size(). For example, items
         * could hold 10 entries while total is 57, and nothing here compares them.
         */
        private int total;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ItemsBean implements Serializable {
            /**
             * Kept as a raw string with no parsing, so its format reaches callers unchanged.
             */
            private String showtime;
            private String title;
            private String url;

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

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
