/*
 * Nests a single url string two levels deep, read through getData().getResult().getUrl(), beside
 * an outer Success flag that defaults to false.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class CircleEntity implements Serializable {
    private DataBean Data;
    /**
     * Stored separately from Data, so a true value does not guarantee that Data or its result is
     * non-null.
     */
    private boolean Success;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public static class DataBean implements Serializable {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * Static, so it needs no enclosing DataBean to be constructed.
         */
        public static class ResultBean implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
