/*
 * Holds one record of five text values inside a DataBean, paired with a top-level Success flag.
 * Unlike the list-based entities beside it, result here is a single ResultBean, not a list.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;

public class AddGongsiEntity implements Serializable {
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
         * Null until set, so check it before reading code, name, type, userDefinedType or website.
         */
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private String code;
            private String name;
            /**
             * type is a String here, so it is compared as text, not as a number; a value "01" is
             * not equal to "1".
             */
            private String type;
            /**
             * Stored beside type with no link between them; setting one leaves the other
             * unchanged.
             */
            private String userDefinedType;
            private String website;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUserDefinedType() {
                return userDefinedType;
            }

            public void setUserDefinedType(String userDefinedType) {
                this.userDefinedType = userDefinedType;
            }

            public String getWebsite() {
                return website;
            }

            public void setWebsite(String website) {
                this.website = website;
            }
        }
    }
}
