/*
 * Holds a DataBean with a succeed flag and a ResultBean that pairs an integer count with an isTrue
 * flag. The outer object carries only the DataBean.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class IszanEntity implements Serializable {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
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
            /**
             * Starts at 0 and is stored as given. Nothing keeps it in step with isTrue, so setting
             * one does not change the other.
             */
            private int count;
            private boolean isTrue;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            /**
             * The reader is named isIsTrue because the field name itself begins with is.
             */
            public boolean isIsTrue() {
                return isTrue;
            }

            public void setIsTrue(boolean isTrue) {
                this.isTrue = isTrue;
            }
        }
    }
}
