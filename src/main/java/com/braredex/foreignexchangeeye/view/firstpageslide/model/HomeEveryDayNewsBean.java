/*
 * Serializable data holder for a response made of a succeed flag and a result, where the result
 * holds a total and a list of items, each with a code and an image string. It has only getters and
 * setters, with no checks.
 */
package com.braredex.foreignexchangeeye.view.firstpageslide.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeEveryDayNewsBean implements Serializable {
    /**
     * This has no default, so it stays null until setResult is called; readers must check it
     * before reaching items.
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
        private ArrayList<ItemsBean> items;
        /**
         * Stored as given; nothing ties it to items.size(), and items may be null while total is
         * non-zero.
         */
        private int total;

        public ArrayList<ItemsBean> getItems() {
            return items;
        }

        public void setItems(ArrayList<ItemsBean> items) {
            this.items = items;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ItemsBean implements Serializable {
            private String code;
            private String image;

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
        }
    }
}
