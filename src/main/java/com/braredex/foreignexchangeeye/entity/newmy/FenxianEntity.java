/*
 * Nests an int interval and a String path in ResultBean under DataBean, beside an outer Success
 * flag, all read through getData().getResult().
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class FenxianEntity implements Serializable {
    private DataBean Data;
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

        public static class ResultBean implements Serializable {
            /**
             * Stored as a raw int with no unit attached and no range check, so 0 and negative
             * values pass through unchanged; it reads 0 when unset.
             */
            private int interval;
            /**
             * Null until set, and kept as given with no joining or normalising.
             */
            private String path;

            public int getInterval() {
                return interval;
            }

            public void setInterval(int interval) {
                this.interval = interval;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
