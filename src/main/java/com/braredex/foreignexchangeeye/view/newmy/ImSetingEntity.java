/*
 * Holds a server reply as nested Serializable beans: the outer object wraps a data part with a
 * success flag and a result carrying one boolean setting, ishideworkexp. Either nested part can be
 * null when the reply omits it.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import java.io.Serializable;

public class ImSetingEntity implements Serializable {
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
             * Primitive, so it stays false when the reply omits it.
             */
            private boolean ishideworkexp;

            public boolean isIshideworkexp() {
                return ishideworkexp;
            }

            public void setIshideworkexp(boolean ishideworkexp) {
                this.ishideworkexp = ishideworkexp;
            }
        }
    }
}
