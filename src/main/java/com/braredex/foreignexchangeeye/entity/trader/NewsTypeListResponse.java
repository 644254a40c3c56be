/*
 * Holds a succeed flag and a list of code/name pairs at the top level. Unlike most response types
 * beside it, it has no Content wrapper.
 */
package com.braredex.foreignexchangeeye.entity.trader;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsTypeListResponse implements Serializable {
    private ArrayList<ResultBean> result;
    /**
     * succeed starts false, so an object whose flag was never set reads as failed. In that case
     * result stays null rather than empty.
     */
    private boolean succeed;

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
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
