/*
 * Holds a bare list of ResultBean titles with no Content wrapper or succeed flag, unlike the other
 * response beans here.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class MyBookShopRespone implements Serializable {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String title;

        /**
         * Needed because declaring the title constructor removes Java's implicit no-argument one.
         */
        public ResultBean() {
        }
        
        public ResultBean(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
