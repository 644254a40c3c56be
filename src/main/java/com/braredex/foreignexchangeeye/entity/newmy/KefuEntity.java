/*
 * The outer object holds a Success flag and a DataBean, whose result list holds ResultBean entries
 * with imaccount, useravatar and username strings. The flag sits on the outer object, apart from
 * the list, so a Success of true says nothing about whether the list is null or empty.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class KefuEntity implements Serializable {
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
         * Null until set and returned as the same reference, so edits to the list from either side
         * are visible to both.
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
             * Kept as an opaque string, with no format or emptiness check here.
             */
            private String imaccount;
            private String useravatar;
            private String username;

            public String getImaccount() {
                return imaccount;
            }

            public void setImaccount(String imaccount) {
                this.imaccount = imaccount;
            }

            public String getUseravatar() {
                return useravatar;
            }

            public void setUseravatar(String useravatar) {
                this.useravatar = useravatar;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
