/*
 * Carries a DataBean with a succeed flag and one ResultBean holding an avatar string and an
 * integer count. The outer object holds only the DataBean, and each getter returns what its setter
 * stored.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class InFortionEntity implements Serializable {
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
            private String avatar;
            /**
             * A primitive int defaulting to 0, so an unset count reads as zero rather than null.
             * Values are stored as given with no range check, negatives included.
             */
            private int count;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
