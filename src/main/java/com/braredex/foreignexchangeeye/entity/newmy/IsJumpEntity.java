/*
 * Holds a DataBean with two independent flags, result and succeed.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class IsJumpEntity implements Serializable {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
        /**
         * Defaults to false and is stored separately from succeed. A caller needing both must read
         * each one, since for example succeed can be true while result is false.
         */
        private boolean result;
        private boolean succeed;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public boolean isSucceed() {
            return succeed;
        }

        public void setSucceed(boolean succeed) {
            this.succeed = succeed;
        }
    }
}
