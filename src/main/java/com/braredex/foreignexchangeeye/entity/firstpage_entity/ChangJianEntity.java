/*
 * Carries a success flag and a DataBean with a list of strings and a total held as text. Here the
 * flag sits on the outer object, not inside a nested bean as in the Content-based entities.
 */
package com.braredex.foreignexchangeeye.entity.firstpage_entity;

import java.io.Serializable;
import java.util.List;

public class ChangJianEntity implements Serializable {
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
        private List<String> result;
        /**
         * Kept as a String, so any numeric use needs parsing by the caller, and nothing ties it to
         * result.size().
         */
        private String total;

        public List<String> getResult() {
            return result;
        }

        public void setResult(List<String> result) {
            this.result = result;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
