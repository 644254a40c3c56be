/*
 * Holds a list of entries, each made of a String key, an int type and a String value.
 */
package com.braredex.foreignexchangeeye.view.firstpage.help.model;

import java.io.Serializable;
import java.util.List;

public class GetHelpYouDestBean implements Serializable {
    /**
     * Null, not empty, when never set, so callers check it before iterating.
     */
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {
        private String destKey;
        /**
         * An int, so an unset type reads as 0.
         */
        private int destType;
        private String destValue;

        public String getDestKey() {
            return destKey;
        }

        public void setDestKey(String destKey) {
            this.destKey = destKey;
        }

        public int getDestType() {
            return destType;
        }

        public void setDestType(int destType) {
            this.destType = destType;
        }

        public String getDestValue() {
            return destValue;
        }

        public void setDestValue(String destValue) {
            this.destValue = destValue;
        }
    }
}
