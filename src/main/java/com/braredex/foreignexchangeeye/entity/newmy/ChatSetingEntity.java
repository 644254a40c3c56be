/*
 * Carries six independent boolean switches in ResultBean, nested under DataBean with a succeed
 * flag and reached through getData().getResult(). Every switch is a primitive, so an unset one
 * reads false rather than null, and no code here ties one switch to another.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class ChatSetingEntity implements Serializable {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until setResult is called; calling any isCan accessor through it without a check
         * throws NullPointerException.
         */
        private ResultBean result;
        /**
         * Stored separately from result, so result may be present or absent whatever this flag
         * holds.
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

        /**
         * Static, so it can be created without a DataBean instance, and Serializable, so it is
         * written along with the enclosing objects by Java serialization.
         */
        public static class ResultBean implements Serializable {
            private boolean canaddcard;
            private boolean canaddgroup;
            private boolean cannotify;
            private boolean cansearchemail;
            private boolean cansearchname;
            private boolean cansearchphone;

            public boolean isCanaddcard() {
                return canaddcard;
            }

            public void setCanaddcard(boolean canaddcard) {
                this.canaddcard = canaddcard;
            }

            public boolean isCanaddgroup() {
                return canaddgroup;
            }

            public void setCanaddgroup(boolean canaddgroup) {
                this.canaddgroup = canaddgroup;
            }

            public boolean isCannotify() {
                return cannotify;
            }

            public void setCannotify(boolean cannotify) {
                this.cannotify = cannotify;
            }

            public boolean isCansearchemail() {
                return cansearchemail;
            }

            public void setCansearchemail(boolean cansearchemail) {
                this.cansearchemail = cansearchemail;
            }

            public boolean isCansearchname() {
                return cansearchname;
            }

            public void setCansearchname(boolean cansearchname) {
                this.cansearchname = cansearchname;
            }

            public boolean isCansearchphone() {
                return cansearchphone;
            }

            public void setCansearchphone(boolean cansearchphone) {
                this.cansearchphone = cansearchphone;
            }
        }
    }
}
