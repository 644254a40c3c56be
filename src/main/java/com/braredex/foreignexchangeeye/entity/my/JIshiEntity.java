/*
 * Holds a response with a top-level Success flag and Data carrying one boolean result.
 */
package com.braredex.foreignexchangeeye.entity.my;

import java.io.Serializable;

public class JIshiEntity implements Serializable {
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
         * Both booleans default to false. Success true with result false is therefore distinct
         * from an absent Data, which makes getData return null.
         */
        private boolean result;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }
    }
}
