/*
 * Holds a DataBean whose only field is a succeed flag, which stays false until set.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class JubaoSucceedEntity implements Serializable {
    /**
     * Null until setData runs, so calling getData().isSucceed() needs a null check first.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
        private boolean succeed;

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }
    }
}
