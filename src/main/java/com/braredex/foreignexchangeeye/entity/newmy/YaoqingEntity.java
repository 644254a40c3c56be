/*
 * Wraps a DataBean holding a success flag and a list of ResultBean entries, each carrying only a
 * phone number string; the outer object exists only to hold Data.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class YaoqingEntity implements Serializable {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until setResult runs, and the getter hands back the stored list itself, so a
         * caller's edits to it show up in this bean.
         */
        private List<ResultBean> result;
        private boolean succeed;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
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
             * Kept as text, so leading zeros or a plus sign stay exactly as set.
             */
            private String phoneNumber;

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }
        }
    }
}
