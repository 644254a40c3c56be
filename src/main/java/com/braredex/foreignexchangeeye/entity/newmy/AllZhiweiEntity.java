/*
 * Holds a two-level result in plain Serializable beans. The outer object wraps a DataBean, which
 * carries a succeed flag and a ResultBean. That ResultBean has two lists, first and second, whose
 * elements each pair a professionid with a professionname. Values only pass in and out through
 * setters and getters; no method computes, checks or links them.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class AllZhiweiEntity implements Serializable {
    /**
     * Null until setData is called, so a chain such as getData().getResult().getFirst() must
     * null-check each level on a fresh instance.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
        private ResultBean result;
        /**
         * A primitive that reads false both when set to false and when never set, so a missing
         * value looks the same as a failure.
         */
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
             * Both getters return the stored list references, so adding to a returned list changes
             * this bean; each list is null until set.
             */
            private List<FirstBean> first;
            private List<SecondBean> second;

            public List<FirstBean> getFirst() {
                return first;
            }

            public void setFirst(List<FirstBean> first) {
                this.first = first;
            }

            public List<SecondBean> getSecond() {
                return second;
            }

            public void setSecond(List<SecondBean> second) {
                this.second = second;
            }

            /**
             * FirstBean and SecondBean declare the same two fields but are distinct types. An
             * element of one list must be copied field by field to go into the other, and an unset
             * professionid reads as 0.
             */
            public static class FirstBean implements Serializable {
                private int professionid;
                private String professionname;

                public int getProfessionid() {
                    return professionid;
                }

                public void setProfessionid(int professionid) {
                    this.professionid = professionid;
                }

                public String getProfessionname() {
                    return professionname;
                }

                public void setProfessionname(String professionname) {
                    this.professionname = professionname;
                }
            }

            public static class SecondBean implements Serializable {
                private int professionid;
                private String professionname;

                public int getProfessionid() {
                    return professionid;
                }

                public void setProfessionid(int professionid) {
                    this.professionid = professionid;
                }

                public String getProfessionname() {
                    return professionname;
                }

                public void setProfessionname(String professionname) {
                    this.professionname = professionname;
                }
            }
        }
    }
}
