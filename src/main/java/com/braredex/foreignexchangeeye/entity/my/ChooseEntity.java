/*
 * Holds a response shaped as Data, whose result is a list of code and value pairs. Each level is a
 * plain mutable holder, filled through setters and read through getters.
 */
package com.braredex.foreignexchangeeye.entity.my;

import java.io.Serializable;
import java.util.List;

public class ChooseEntity implements Serializable {
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * The nested holders implement Serializable too. Serializing a ChooseEntity with a non-null
     * Data walks into them and would throw NotSerializableException if they did not.
     */
    public static class DataBean implements Serializable {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            // Returns the stored list itself rather than a copy, so a caller's changes show up in
            // this object. It is null until setResult is called.
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean implements Serializable {
            private String code;
            private String value;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
