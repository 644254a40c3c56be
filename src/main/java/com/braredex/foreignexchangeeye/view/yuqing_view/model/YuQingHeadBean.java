/*
 * Wraps a list of Result rows in a Data object and has two separate flags: Success on the outer
 * object and succeed inside Data. Both read false until set, and nothing ties one to the other.
 */
package com.braredex.foreignexchangeeye.view.yuqing_view.model;

import java.io.Serializable;
import java.util.ArrayList;

public class YuQingHeadBean implements Serializable {
    private DataBean Data;
    /**
     * The field is named Success with a capital letter, while its accessors are isSuccess and
     * setSuccess.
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
        /**
         * Kept as an ArrayList, and the getter hands back that same list.
         */
        private ArrayList<Result> result;
        private boolean succeed;

        public ArrayList<Result> getResult() {
            return result;
        }

        public void setResult(ArrayList<Result> result) {
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }
    }

    /**
     * Adds three text values to the fields of YuQingEntity; in YuQingMonitoring the same three
     * names are whole numbers.
     */
    public static class Result extends YuQingEntity implements Serializable {
        private String month;
        private String quarter;
        private String week;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getQuarter() {
            return quarter;
        }

        public void setQuarter(String quarter) {
            this.quarter = quarter;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }
}
