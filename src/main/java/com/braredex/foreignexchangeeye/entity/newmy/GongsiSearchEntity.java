/*
 * Holds a response as a three-level tree: a Success flag and a DataBean on the outer object, and a
 * result list of ResultBean entries inside the DataBean. Each entry carries code, ico, name, type
 * and userDefinedType strings plus a select flag. Nothing here fetches or checks data. A caller
 * fills the tree through setters or a reflection-based mapper and reads it back through getters,
 * so every level can be null until set.
 */
package com.braredex.foreignexchangeeye.entity.newmy;

import java.io.Serializable;
import java.util.List;

public class GongsiSearchEntity implements Serializable {
    /**
     * Data starts null and Success starts false, so getData() must be null-checked before calling
     * getResult(). The capital letters are part of the field names a reflection-based mapper sees.
     */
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
         * The setter stores the given reference without copying, so later changes the caller makes
         * to the list show up here.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private String code;
            private String ico;
            private String name;
            /**
             * Defaults to false and changes only through setSelect. It is the one field in an
             * entry that is not a string.
             */
            private boolean select;
            private String type;
            private String userDefinedType;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getIco() {
                return ico;
            }

            public void setIco(String ico) {
                this.ico = ico;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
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
        }
    }
}
