/*
 * Wraps a list of rows of three whole numbers in a Data object, with an outer Success flag; unlike
 * YuQingHeadBean, Data carries no flag of its own.
 */
package com.braredex.foreignexchangeeye.view.yuqing_view.model;

import java.io.Serializable;
import java.util.List;

public class YuQingMonitoring implements Serializable {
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
        /**
         * Null until setResult runs; the getter returns the list itself, not a copy.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            /**
             * Primitive ints read 0 when never set, so an unset value cannot be told apart from a
             * real zero.
             */
            private int month;
            private int quarter;
            private int week;

            public int getMonth() {
                return month;
            }

            public void setMonth(int month) {
                this.month = month;
            }

            public int getQuarter() {
                return quarter;
            }

            public void setQuarter(int quarter) {
                this.quarter = quarter;
            }

            public int getWeek() {
                return week;
            }

            public void setWeek(int week) {
                this.week = week;
            }
        }
    }
}
